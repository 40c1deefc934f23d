// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.M3uExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in that keeps the values set on it.
package com.android.dhsdk.play.camera.inner;

public class M3uExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    private String deviceSN;
    private String recordId;
    private int recordType;
    private String region;
    private String recordPath;
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getRecordPath() { return recordPath; }
    public void setRecordPath(String recordPath) { this.recordPath = recordPath; }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceSN() { return deviceSN; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
}
