// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class DirectRTCamera implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public DirectRTCamera() {}
    /** Sizes the arrays of structures to the first count. */
    public DirectRTCamera(int n0) {
    }
    public int getCameraParam() { return 0; }
    public static int getStreamType() { return 0; }
}
