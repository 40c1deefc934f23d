package com.mm.android.chb.playphone.playback.download.param;

import java.io.Serializable;

/**
 * One device record file of a direct (LAN) download: name, span and the device's own record entry.
 */
public class DirectDownloadFile implements Serializable {
    private String fileName;
    private long beginTime;
    private long endTime;
    private int driveNo;
    private int ch;
    private int frameNum;
    private boolean hint;
    private boolean importantReCId;
    private byte recType;
    private byte recordFileType;
    private int size;
    private int startCluster;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDriveNo() {
        return driveNo;
    }

    public void setDriveNo(int driveNo) {
        this.driveNo = driveNo;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }

    public boolean isImportantReCId() {
        return importantReCId;
    }

    public void setImportantReCId(boolean importantReCId) {
        this.importantReCId = importantReCId;
    }

    public byte getRecType() {
        return recType;
    }

    public void setRecType(byte recType) {
        this.recType = recType;
    }

    public byte getRecordFileType() {
        return recordFileType;
    }

    public void setRecordFileType(byte recordFileType) {
        this.recordFileType = recordFileType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStartCluster() {
        return startCluster;
    }

    public void setStartCluster(int startCluster) {
        this.startCluster = startCluster;
    }
}
