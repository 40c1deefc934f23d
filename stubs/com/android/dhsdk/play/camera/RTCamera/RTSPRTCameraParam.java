// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.common.RtspExtInfo;

public class RTSPRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int Url;
    public CharSequence deviceId;
    public int getChannelId() { return 0; }
    public String getDeviceId() { return null; }
    public RtspExtInfo getRtspExtInfo() { return null; }
    public Object getStreamType() { return null; }
    public void setRequestId(String arg0) {}
}
