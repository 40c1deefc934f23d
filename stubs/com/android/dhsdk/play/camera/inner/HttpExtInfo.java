// Stand-in for the play SDK class com.android.dhsdk.play.camera.inner.HttpExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.common.OpenUserInfo;

public class HttpExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    private String deviceSN;
    private int streamType;
    private String streamInfoJson;
    private OpenUserInfo openUserInfo;
    private boolean opt;
    private int apiTimeout;
    private boolean forceMts;
    private int p2pServerType;
    private boolean assistStream;
    private String salt;
    private int beginTime;
    private int endTime;
    private String fileId;
    private boolean useRep;
    private int subType;
    private String deviceType;
    private String talkType;

    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceSN() { return deviceSN; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public String getStreamInfoJson() { return streamInfoJson; }
    public void setStreamInfoJson(String streamInfoJson) { this.streamInfoJson = streamInfoJson; }
    public OpenUserInfo getOpenUserInfo() { return openUserInfo; }
    public void setOpenUserInfo(OpenUserInfo openUserInfo) { this.openUserInfo = openUserInfo; }
    public boolean isOpt() { return opt; }
    public boolean getOpt() { return opt; }
    public void setOpt(boolean opt) { this.opt = opt; }
    public int getApiTimeout() { return apiTimeout; }
    public void setApiTimeout(int apiTimeout) { this.apiTimeout = apiTimeout; }
    public boolean isForceMts() { return forceMts; }
    public void setForceMts(boolean forceMts) { this.forceMts = forceMts; }
    public void setIsForceMts(boolean forceMts) { this.forceMts = forceMts; }
    public int getP2pServerType() { return p2pServerType; }
    public void setP2pServerType(int p2pServerType) { this.p2pServerType = p2pServerType; }
    public boolean isAssistStream() { return assistStream; }
    public void setAssistStream(boolean assistStream) { this.assistStream = assistStream; }
    public String getSalt() { return salt; }
    public void setSalt(String salt) { this.salt = salt; }
    public int getBeginTime() { return beginTime; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public boolean isUseRep() { return useRep; }
    public void setUseRep(boolean useRep) { this.useRep = useRep; }
    /** talk: the stream sub type, the talk target ("device" or "channel") and the talk kind */
    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getTalkType() { return talkType; }
    public void setTalkType(String talkType) { this.talkType = talkType; }
}
