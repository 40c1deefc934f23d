// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.common.RtspExtInfo;

public class RTSPRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int Url;
    public String deviceId;
    private int channelId;
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceId() { return null; }
    public static String getPsk() { return null; }
    public static String getPwd() { return null; }
    public RtspExtInfo getRtspExtInfo() { return null; }
    public int getStreamType() { return 0; }
    public static String getUserName() { return null; }
    public void setConnTimeout(int arg0) {}
    public void setEncrypt(boolean arg0) {}
    public void setEncryptType(int arg0) {}
    public void setPsk(String arg0) {}
    public void setPwd(String arg0) {}
    public void setRequestId(String arg0) {}
    public void setRtspExtInfo(RtspExtInfo arg0) {}
}
