// Stand-in for the play SDK class com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;

public class RTSPRTCameraParam extends RTSPBaseCameraParam {
    private static final long serialVersionUID = 1L;
    public int Url;
    public String deviceId;
    private int channelId;
    private int streamType;
    private int connTimeout;

    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceId() { return deviceId; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public int getConnTimeout() { return connTimeout; }
    public void setConnTimeout(int connTimeout) { this.connTimeout = connTimeout; }
}
