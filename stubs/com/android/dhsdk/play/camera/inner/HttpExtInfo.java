// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.HttpExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.common.OpenUserInfo;

public class HttpExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceSN() { return null; }
    public void setApiTimeout(int arg0) {}
    public void setAssistStream(boolean arg0) {}
    public void setBeginTime(int arg0) {}
    public void setEndTime(int arg0) {}
    public Object setFileId(String arg0) { return null; }
    public void setIsForceMts(boolean arg0) {}
    public static boolean setOpenUserInfo(OpenUserInfo arg0) { return false; }
    public static boolean setOpt(boolean arg0) { return false; }
    public static boolean setP2pServerType(int arg0) { return false; }
    public void setStreamInfoJson(Object arg0) {}
    public void setStreamType(int arg0) {}
    public void setUseRep(boolean arg0) {}
}
