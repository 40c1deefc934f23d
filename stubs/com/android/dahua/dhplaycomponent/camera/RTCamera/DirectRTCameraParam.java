// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

public class DirectRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    private int streamType;
    private LoginExtInfo loginExtInfo;
    private long loginHandle;
    private String userName;
    private String pwd;
    private boolean encrypt;
    private String psk;
    private Object requestId;

    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public LoginExtInfo getLoginExtInfo() { return loginExtInfo; }
    public void setLoginExtInfo(LoginExtInfo loginExtInfo) { this.loginExtInfo = loginExtInfo; }
    public long getLoginHandle() { return loginHandle; }
    public void setLoginHandle(long loginHandle) { this.loginHandle = loginHandle; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public void setRequestId(Object requestId) { this.requestId = requestId; }
}
