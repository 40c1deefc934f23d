// Stand-in for the device SDK class com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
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
    public static String getPsk() { return null; }
    public static String getPwd() { return null; }
    public static boolean getTransportProtocol() { return false; }
    public static String getUserName() { return null; }
    public void setConnTimeout(int arg0) {}
    public void setEncrypt(boolean arg0) {}
    public void setEncryptType(int arg0) {}
    public void setHandleKey(Object arg0) {}
    public void setHttpExtInfo(HttpExtInfo arg0) {}
    public void setIsAuth(int arg0) {}
    public void setPsk(String arg0) {}
    public void setPwd(String arg0) {}
    public void setSharedLinkMode(int arg0) {}
    public static boolean setTransportProtocol(int arg0) { return false; }
}
