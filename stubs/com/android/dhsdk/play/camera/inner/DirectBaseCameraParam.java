// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.DirectBaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.inner;

public class DirectBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static String getChannelId() { return null; }
    public static boolean getLoginExtInfo() { return false; }
    public static boolean getLoginHandle() { return false; }
    public Object getPsk() { return null; }
    public static String getPwd() { return null; }
    public static int getStreamType() { return 0; }
    public static String getUserName() { return null; }
    public void setEncrypt(boolean arg0) {}
    public void setPsk(String arg0) {}
    public static boolean setPwd(String arg0) { return false; }
    public void setRequestId(String arg0) {}
    public static boolean setStreamType(int arg0) { return false; }
}
