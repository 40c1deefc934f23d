// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.RtspExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common;

public class RtspExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String getChannelId() { return null; }
    public String getDeviceSN() { return null; }
    public static String getPsk() { return null; }
    public static String getPwd() { return null; }
    public static boolean getRtspExtInfo() { return false; }
    public static String getUserName() { return null; }
    public void setApiTimeout(int arg0) {}
    public void setAssistStream(boolean arg0) {}
    public void setOpenUserInfo(OpenUserInfo arg0) {}
    public void setP2pServerType(int arg0) {}
    public void setStreamInfoJson(Object arg0) {}
    public void setStreamType(int arg0) {}
    public void setUseRep(boolean arg0) {}
}
