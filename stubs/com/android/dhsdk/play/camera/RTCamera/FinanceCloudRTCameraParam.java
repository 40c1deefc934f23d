// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.FinanceCloudRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.RTCamera;

public class FinanceCloudRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int getChannelSeq() { return 0; }
    public String getDeviceId() { return null; }
    public void setRequestId(String arg0) {}
}
