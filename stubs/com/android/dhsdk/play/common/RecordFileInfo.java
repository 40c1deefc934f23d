// Stand-in for the device SDK class com.android.dhsdk.play.common.RecordFileInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.common;

public class RecordFileInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int beginTime;
    public int ch;
    public int driveNo;
    public int endTime;
    public String fileName;
    public boolean hint;
    public boolean importantReCId;
    public byte recType;
    public byte recordFileType;
    public int size;
    public int startCluster;
    public int frameNum;
    private int recordType;
    private String recordPath;
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public String getRecordPath() { return recordPath; }
    public void setRecordPath(String recordPath) { this.recordPath = recordPath; }
}
