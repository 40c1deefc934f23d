// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.HttpExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class HttpExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static String getChannelId() { return null; }
    public static boolean getDeviceSN() { return false; }
    public static boolean getHttpExtInfo() { return false; }
    public static int getStreamType() { return 0; }
    public static boolean setFileId(String arg0) { return false; }
    public static boolean setStreamType(int arg0) { return false; }
}
