// Stand-in for the play SDK class com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.common.RtspExtInfo;

public class RTSPBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private RtspExtInfo rtspExtInfo;
    private String userName;
    private String pwd;
    private String psk;
    /** read and written as a field by Kotlin callers, beside isEncrypt/setEncrypt */
    public boolean encrypt;
    private int encryptType;
    private boolean tls;
    private String requestId;
    private String rtspURL;

    public RtspExtInfo getRtspExtInfo() { return rtspExtInfo; }
    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) { this.rtspExtInfo = rtspExtInfo; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public int getEncryptType() { return encryptType; }
    public void setEncryptType(int encryptType) { this.encryptType = encryptType; }
    public boolean getTls() { return tls; }
    public void setTls(boolean tls) { this.tls = tls; }
    public String getRtspURL() { return rtspURL; }
    public void setRtspURL(String rtspURL) { this.rtspURL = rtspURL; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
}
