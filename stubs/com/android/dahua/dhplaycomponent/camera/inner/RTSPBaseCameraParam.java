// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.RtspExtInfo;

public class RTSPBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected String token;
    protected String Url;
    protected String userName;
    protected String pwd;
    protected int encryptType;
    protected String psk;
    protected boolean encrypt;
    protected String requestId;
    private RtspExtInfo rtspExtInfo;

    public RtspExtInfo getRtspExtInfo() { return rtspExtInfo; }
    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) { this.rtspExtInfo = rtspExtInfo; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public int getEncryptType() { return encryptType; }
    public void setEncryptType(int encryptType) { this.encryptType = encryptType; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
}
