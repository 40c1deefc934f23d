// Stand-in for the play SDK class com.android.dhsdk.play.camera.PBCamera.LCPBRecordFileInfo (outside code, not served): a record file of a cloud playback, kept as set.
package com.android.dhsdk.play.camera.PBCamera;

public class LCPBRecordFileInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int beginTime;
    private int endTime;
    private String recordID;
    private int recordType;
    public int getBeginTime() { return beginTime; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public String getRecordID() { return recordID; }
    public void setRecordID(String recordID) { this.recordID = recordID; }
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
}
