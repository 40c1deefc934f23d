// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.common.RtspExtInfo;

public class RTSPPBCamera implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public RTSPPBCamera() {}
    /** Sizes the arrays of structures to the first count. */
    public RTSPPBCamera(int n0) {
    }
    public static RtspExtInfo getCameraParam() { return null; }
    public void setThrowP2PAuthErr(boolean arg0) {}
    public static class RtspExtInfo implements java.io.Serializable {
        public static boolean getRtspExtInfo() { return false; }
        public static int getStreamType() { return 0; }
        public static boolean setFileId(String arg0) { return false; }
        public static boolean setStreamType(int arg0) { return false; }
    }
}
