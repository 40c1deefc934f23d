// Stand-in for a play SDK class (outside code, not served): the record files and position of an LCPBCamera; a plain holder of the values set on it.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field has a plain getter and setter; recordFilelist starts as an empty list,
 * setRecordFilelist replaces it with the given list, null included, and getRecordFilelist then
 * returns that same reference.
 */
public class LCPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String token;
    private String deviceID;
    private int channelID;
    private String encryptKey;
    private boolean isCloud;
    private boolean isByFile;
    private boolean isByTime;
    private int fileIndex;
    private int offsetTime;
    private int startTime;
    private int endTime;
    private List<LCPBRecordFileInfo> recordFilelist = new ArrayList<>();

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getDeviceID() { return deviceID; }
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public int getChannelID() { return channelID; }
    public void setChannelID(int channelID) { this.channelID = channelID; }
    public String getEncryptKey() { return encryptKey; }
    public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
    public boolean getIsCloud() { return isCloud; }
    public void setIsCloud(boolean isCloud) { this.isCloud = isCloud; }
    public boolean getIsByFile() { return isByFile; }
    public void setIsByFile(boolean isByFile) { this.isByFile = isByFile; }
    public boolean getIsByTime() { return isByTime; }
    public void setIsByTime(boolean isByTime) { this.isByTime = isByTime; }
    public int getFileIndex() { return fileIndex; }
    public void setFileIndex(int fileIndex) { this.fileIndex = fileIndex; }
    public int getOffsetTime() { return offsetTime; }
    public void setOffsetTime(int offsetTime) { this.offsetTime = offsetTime; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public List<LCPBRecordFileInfo> getRecordFilelist() { return recordFilelist; }
    public void setRecordFilelist(List<LCPBRecordFileInfo> recordFilelist) { this.recordFilelist = recordFilelist; }
}
