// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.DirectBaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in that keeps the values set on it.
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.common.LoginExtInfo;

public class DirectBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    private LoginExtInfo loginExtInfo;
    private String requestId;
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public LoginExtInfo getLoginExtInfo() { return loginExtInfo; }
    public void setLoginExtInfo(LoginExtInfo loginExtInfo) { this.loginExtInfo = loginExtInfo; }
    /** The device login the camera plays over; no device logs in behind the stand-in (0). */
    public long getLoginHandle() { return 0L; }
    private String psk;
    private boolean encrypt;
    private String cfgFilePath;
    private String dlCfgFilePath;
    public String getPsk() { return psk; }
    public boolean isEncrypt() { return encrypt; }
    public boolean getEncrypt() { return encrypt; }
    public String getCfgFilePath() { return cfgFilePath; }
    public void setCfgFilePath(String cfgFilePath) { this.cfgFilePath = cfgFilePath; }
    public String getDlCfgFilePath() { return dlCfgFilePath; }
    public void setDlCfgFilePath(String dlCfgFilePath) { this.dlCfgFilePath = dlCfgFilePath; }
    private String pwd;
    private int streamType;
    private String userName;
    public String getPwd() { return pwd; }
    public int getStreamType() { return streamType; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setPsk(String psk) { this.psk = psk; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
}
