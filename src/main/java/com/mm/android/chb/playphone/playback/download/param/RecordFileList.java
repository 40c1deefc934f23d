package com.mm.android.chb.playphone.playback.download.param;

import com.mm.android.mobilecommon.entity.RecordFileInfoV1;

import java.io.Serializable;

/**
 * One record file of a download task: its name, the span to download (beginTime, endTime, in
 * seconds), the file's own span on the device (fileStartTime, fileEndTime) and the device's record
 * entry it came from, when there is one.
 */
public class RecordFileList implements Serializable {
    private String fileName;
    private long beginTime;
    private long endTime;
    private long fileStartTime = -1;
    private long fileEndTime = -1;
    private transient RecordFileInfoV1 recordFileInfoV1;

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

    public long getFileStartTime() {
        return fileStartTime;
    }

    public void setFileStartTime(long fileStartTime) {
        this.fileStartTime = fileStartTime;
    }

    public long getFileEndTime() {
        return fileEndTime;
    }

    public void setFileEndTime(long fileEndTime) {
        this.fileEndTime = fileEndTime;
    }

    public RecordFileInfoV1 getRecordFileInfoV1() {
        return recordFileInfoV1;
    }

    public void setRecordFileInfoV1(RecordFileInfoV1 recordFileInfoV1) {
        this.recordFileInfoV1 = recordFileInfoV1;
    }
}
