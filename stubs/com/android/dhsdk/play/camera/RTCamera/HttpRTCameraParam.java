// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;

public class HttpRTCameraParam extends com.android.dhsdk.play.camera.inner.BaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String deviceSn;
    private int channelId;
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public Object getDeviceSn() { return null; }
    public HttpExtInfo getHttpExtInfo() { return null; }
    private String psk;
    private String pwd;
    private String userName;
    private int transportProtocol;
    private boolean tls;
    public boolean getTls() { return tls; }
    public void setTls(boolean tls) { this.tls = tls; }
    /** read and written as a field by Kotlin callers, beside setEncrypt */
    public boolean encrypt;
    public int encryptType;
    public String getPsk() { return psk; }
    public String getPwd() { return pwd; }
    public int getTransportProtocol() { return transportProtocol; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setConnTimeout(int arg0) {}
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setEncryptType(int encryptType) { this.encryptType = encryptType; }
    public void setHandleKey(Object arg0) {}
    public void setHttpExtInfo(HttpExtInfo arg0) {}
    public void setIsAuth(int arg0) {}
    public void setPsk(String psk) { this.psk = psk; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public void setSharedLinkMode(int arg0) {}
    public void setTransportProtocol(int transportProtocol) { this.transportProtocol = transportProtocol; }
}
