// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

public class HttpExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    private String deviceSN;
    private int streamType;
    private boolean forceMts;
    private String fileId;
    private boolean opt;
    private String salt;
    private int beginTime;
    private int endTime;
    private boolean useRep;
    private int apiTimeout;
    private boolean assistStream;
    private OpenUserInfo openUserInfo;
    private int p2pServerType;
    private Object streamInfoJson;

    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceSN() { return deviceSN; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public boolean isIsForceMts() { return forceMts; }
    public void setIsForceMts(boolean forceMts) { this.forceMts = forceMts; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public boolean isOpt() { return opt; }
    public void setOpt(boolean opt) { this.opt = opt; }
    public String getSalt() { return salt; }
    public void setSalt(String salt) { this.salt = salt; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public void setUseRep(boolean useRep) { this.useRep = useRep; }
    public void setApiTimeout(int apiTimeout) { this.apiTimeout = apiTimeout; }
    public void setAssistStream(boolean assistStream) { this.assistStream = assistStream; }
    public OpenUserInfo getOpenUserInfo() { return openUserInfo; }
    public void setOpenUserInfo(OpenUserInfo openUserInfo) { this.openUserInfo = openUserInfo; }
    public void setP2pServerType(int p2pServerType) { this.p2pServerType = p2pServerType; }
    public void setStreamInfoJson(Object streamInfoJson) { this.streamInfoJson = streamInfoJson; }
    public static boolean getHttpExtInfo() { return false; }
    public static String getPsk() { return null; }
    public static String getPwd() { return null; }
    public static String getUserName() { return null; }
}
