// Stand-in for the play SDK class com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing. Its shape follows the sibling SDK copy com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCameraParam.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.BaseCameraParam;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;

public class HttpRTCameraParam extends BaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String token;
    private boolean playBack;
    private String url;
    private String userName;
    private String pwd;
    /** read and written as a field by Kotlin callers, beside setEncryptType */
    public int encryptType = 2;
    private String psk;
    private double startTime;
    public String deviceSn;
    private String sslPath;
    private int sharedLinkMode;
    private String handleKey;
    private boolean tls;
    private boolean p2pUrl;
    private int streamType;
    private int channelId;
    private boolean showSleepViewByUpdate;
    private boolean keepPlay;
    private boolean sleeped;
    /** read and written as a field by Kotlin callers, beside isEncrypt/setEncrypt */
    public boolean encrypt;
    private int transportProtocol;
    private int connTimeout;
    private int isAuth;
    private boolean forceMts;
    private int planModel;
    private HttpExtInfo httpExtInfo;
    private String cfgFilePath;
    private String dlCfgFilePath;
    private boolean resetResolution;
    private boolean liveResolution;
    private int videoEncodeType = -1;
    private int videoWidth;
    private int videoHeight;
    private int videoFrameRate;
    private int audioEncodeType = -1;
    private int audioSampleRate;

    public HttpRTCameraParam() {}

    public HttpRTCameraParam(String token, boolean isPlayBack, String url, String userName, String pwd, int encryptType, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey, boolean isTls, boolean isP2pUrl, int streamType, int channelId, boolean showSleepViewByUpdate, boolean keepPlay, boolean isSleeped) {
        this.token = token;
        this.playBack = isPlayBack;
        this.url = url;
        this.userName = userName;
        this.pwd = pwd;
        this.encryptType = encryptType;
        this.psk = psk;
        this.startTime = startTime;
        this.deviceSn = deviceSn;
        this.sslPath = sslPath;
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = handleKey;
        this.tls = isTls;
        this.p2pUrl = isP2pUrl;
        this.streamType = streamType;
        this.channelId = channelId;
        this.showSleepViewByUpdate = showSleepViewByUpdate;
        this.keepPlay = keepPlay;
        this.sleeped = isSleeped;
    }

    public String getToken() { return token; }
    public boolean isPlayBack() { return playBack; }
    public String getHttpURL() { return url; }
    public void setHttpURL(String url) { this.url = url; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public int getEncryptType() { return encryptType; }
    public void setEncryptType(int encryptType) { this.encryptType = encryptType; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public double getStartTime() { return startTime; }
    public String getDeviceSn() { return deviceSn; }
    public void setDeviceSn(String deviceSn) { this.deviceSn = deviceSn; }
    public int getSharedLinkMode() { return sharedLinkMode; }
    public void setSharedLinkMode(int sharedLinkMode) { this.sharedLinkMode = sharedLinkMode; }
    public String getHandleKey() { return handleKey; }
    public void setHandleKey(String handleKey) { this.handleKey = handleKey; }
    public boolean getTls() { return tls; }
    public void setTls(boolean tls) { this.tls = tls; }
    public boolean isP2pUrl() { return p2pUrl; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public boolean isKeepPlay() { return keepPlay; }
    public void setKeepPlay(boolean keepPlay) { this.keepPlay = keepPlay; }
    public boolean isSleeped() { return sleeped; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public int getTransportProtocol() { return transportProtocol; }
    public void setTransportProtocol(int transportProtocol) { this.transportProtocol = transportProtocol; }
    public int getConnTimeout() { return connTimeout; }
    public void setConnTimeout(int connTimeout) { this.connTimeout = connTimeout; }
    public int getIsAuth() { return isAuth; }
    public void setIsAuth(int isAuth) { this.isAuth = isAuth; }
    public boolean isForceMts() { return forceMts; }
    public void setForceMts(boolean forceMts) { this.forceMts = forceMts; }
    public int getPlanModel() { return planModel; }
    public void setPlanModel(int planModel) { this.planModel = planModel; }
    public HttpExtInfo getHttpExtInfo() { return httpExtInfo; }
    public void setHttpExtInfo(HttpExtInfo httpExtInfo) { this.httpExtInfo = httpExtInfo; }
    public String getCfgFilePath() { return cfgFilePath; }
    public void setCfgFilePath(String cfgFilePath) { this.cfgFilePath = cfgFilePath; }
    public String getDlCfgFilePath() { return dlCfgFilePath; }
    public void setDlCfgFilePath(String dlCfgFilePath) { this.dlCfgFilePath = dlCfgFilePath; }
    public boolean isResetResolution() { return resetResolution; }
    public void setResetResolution(boolean resetResolution) { this.resetResolution = resetResolution; }
    public boolean isLiveResolution() { return liveResolution; }
    public void setLiveResolution(boolean liveResolution) { this.liveResolution = liveResolution; }
    public int getVideoEncodeType() { return videoEncodeType; }
    public void setVideoEncodeType(int videoEncodeType) { this.videoEncodeType = videoEncodeType; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
    public int getVideoFrameRate() { return videoFrameRate; }
    public void setVideoFrameRate(int videoFrameRate) { this.videoFrameRate = videoFrameRate; }
    public int getAudioEncodeType() { return audioEncodeType; }
    public void setAudioEncodeType(int audioEncodeType) { this.audioEncodeType = audioEncodeType; }
    public int getAudioSampleRate() { return audioSampleRate; }
    public void setAudioSampleRate(int audioSampleRate) { this.audioSampleRate = audioSampleRate; }
}
