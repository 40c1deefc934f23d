// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;

public class HttpRTCamera implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public HttpRTCamera() {}
    /** Sizes the arrays of structures to the first count. */
    public HttpRTCamera(int n0) {
    }
    public static HttpExtInfo getCameraParam() { return null; }
    public static int getStreamType() { return 0; }
    public void setPlayCacheMode(int arg0) {}
    public void setThrowP2PAuthErr(boolean arg0) {}
}
