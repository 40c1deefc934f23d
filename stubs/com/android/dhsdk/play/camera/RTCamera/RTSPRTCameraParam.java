// Stand-in for the play SDK class com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing. Its shape follows the sibling SDK copy com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCameraParam.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;

public class RTSPRTCameraParam extends RTSPBaseCameraParam {
    private static final long serialVersionUID = 1L;
    private String token;
    public int Url;
    private String url;
    public String deviceId;
    private int channelId;
    private int streamType;
    private int connTimeout;
    private double startTime;
    private boolean forceMts;
    private boolean p2pUrl;
    private int planModel;
    private String cfgFilePath;
    private String dlCfgFilePath;

    public RTSPRTCameraParam() {}

    public RTSPRTCameraParam(String token, String url, String userName, String pwd, int encryptType, String psk, double startTime, String deviceId, int channelId, int streamType, boolean isForceMts, boolean isP2pUrl) {
        this.token = token;
        this.url = url;
        setUserName(userName);
        setPwd(pwd);
        setEncryptType(encryptType);
        setPsk(psk);
        this.startTime = startTime;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.streamType = streamType;
        this.forceMts = isForceMts;
        this.p2pUrl = isP2pUrl;
    }

    public String getToken() { return token; }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceId() { return deviceId; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public int getConnTimeout() { return connTimeout; }
    public void setConnTimeout(int connTimeout) { this.connTimeout = connTimeout; }
    public double getStartTime() { return startTime; }
    public boolean isForceMts() { return forceMts; }
    public void setForceMts(boolean forceMts) { this.forceMts = forceMts; }
    public boolean isP2pUrl() { return p2pUrl; }
    public int getPlanModel() { return planModel; }
    public void setPlanModel(int planModel) { this.planModel = planModel; }
    public String getCfgFilePath() { return cfgFilePath; }
    public void setCfgFilePath(String cfgFilePath) { this.cfgFilePath = cfgFilePath; }
    public String getDlCfgFilePath() { return dlCfgFilePath; }
    public void setDlCfgFilePath(String dlCfgFilePath) { this.dlCfgFilePath = dlCfgFilePath; }
}
