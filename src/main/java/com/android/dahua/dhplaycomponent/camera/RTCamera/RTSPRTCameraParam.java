/*
 * Holds the settings for opening a stream on top of the RTSP base parameters, adding stream type,
 * channel, device ID, start time, transport and timeout values to the inherited URL, token and
 * credential fields. The long constructor sets the inherited fields and most of the ones declared
 * here, while transportProtocol, connTimeout and apiTimeout are left to their setters.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam;

public class RTSPRTCameraParam extends RTSPBaseCameraParam {

    /**
     * 播放流预案，固定为0
     */
    private int planModel;

    /**
     * streamType, channelId, deviceId, isForceMts, isP2pUrl and startTime have no access modifier,
     * so code in this package can write them without the setters.
     */
    int streamType;

    /**
     * URL通道号
     */
    int channelId;

    /**
     * 强制使用mts复用
     */
    boolean isForceMts = false;

    /**
     * 设备id
     */
    String deviceId = "";

    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    boolean isP2pUrl = false;

    public boolean isP2pUrl() {
        return isP2pUrl;
    }

    public void setP2pUrl(boolean p2pUrl) {
        isP2pUrl = p2pUrl;
    }

    double startTime = 0;

    /**
     * 流传输协议
     */
    private int transportProtocol;

    /**
     * No initializer and not set by either constructor, so it reads 0 until setConnTimeout runs.
     */
    private int connTimeout;

    /**
     * rtsp接口请求超时
     */
    private int apiTimeout = 20;

    /**
     * Returns 20 from the initializer unless setApiTimeout changed it; no constructor sets it.
     */
    public int getApiTimeout() {
        return apiTimeout;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }

    public int getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public double getStartTime() {
        return startTime;
    }

    public int getPlanModel() {
        return planModel;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setPlanModel(int planModel) {}

    /**
     * 构造函数
     * Url：实时播放url。
     * userName：设备用户名。
     * pwd：设备密码。
     * startTime：起始时间
     * deviceId：设备id
     * channelId：URL通道号
     * streamType：码流类型
     */
    public RTSPRTCameraParam(String token, String url, String userName, String pwd, int encryptType, String psk, double startTime, String deviceId, int channelId, int streamType, boolean isForceMts,boolean isP2pUrl) {
        // token, Url, userName, pwd, encryptType and psk are not declared here and come from
        // RTSPBaseCameraParam or its ancestors.
        this.token = token;
        Url = url;
        this.userName = userName;
        this.pwd = pwd;
        this.encryptType = encryptType;
        this.psk = psk;
        this.startTime = startTime;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.streamType = streamType;
        this.isForceMts = isForceMts;
        this.isP2pUrl = isP2pUrl;
    }

    /**
     * Leaves deviceId at its initializer, the flags false, startTime 0 and apiTimeout 20 until
     * setters run.
     */
    public RTSPRTCameraParam(){}

}
