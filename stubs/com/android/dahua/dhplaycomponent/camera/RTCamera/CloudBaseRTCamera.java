// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public Camera getCameraParam() { return null; }
    public static int getStreamType() { return 0; }
    public static CloudBaseRTCamera isLocalCamera() { return null; }
}
