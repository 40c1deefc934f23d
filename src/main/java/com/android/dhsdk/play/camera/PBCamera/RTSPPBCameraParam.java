/*
 * Holds the settings of one RTSP playback request: play by time or by file, a begin time and
 * offset, direction, speed, connection timeout, a location string, and an ordered list of record
 * files with an index into it. All values are plain fields with getters and setters and no
 * validation. The list starts empty. The addRecordFile overloads append to or insert into
 * whichever list is current, including one passed to setRecordFileList.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

public class RTSPPBCameraParam extends RTSPBaseCameraParam {

    private boolean isPlayBackByTime; // 是否按照时间回放
    private int needBeginTime;
    private boolean isReverse; // 是否逆序
    /**
     * Package-private, so classes in this package can read and write it directly. It starts at 0,
     * which points at the first record file.
     */
    int fileIndex;
    private int speed;
    /**
     * Package-private. Holds 20 until setConnTimeout replaces it.
     */
    int connTimeout = 20;
    private int offsetTime;
    private String location;

    /**
     * Public as well as exposed through the getter and setter, so callers can modify this same
     * list directly.
     */
    public List<RecordFileInfo> recordFileList; // 录像文件列表

    public RTSPPBCameraParam() {
        fileIndex = 0;
        // Starts as an empty list rather than null, so the add methods work right after
        // construction.
        recordFileList = new ArrayList<RecordFileInfo>();
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public String getLocation() {
        return location;
    }

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setPlayBackByTime(boolean isPlayBackByTime) {
        this.isPlayBackByTime = isPlayBackByTime;
    }

    /**
     * Replaces the list reference without copying it. If null is passed here, every addRecordFile
     * overload afterwards throws NullPointerException.
     */
    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }

    public void setReverse(boolean isReverse) {
        this.isReverse = isReverse;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void addRecordFile(RecordFileInfo recordFileInfo) {
        recordFileList.add(recordFileInfo);
    }

    /**
     * Inserts at position i and shifts later entries back. i must lie between 0 and the list size;
     * for example, with 2 files i may be 0, 1 or 2.
     */
    public void addRecordFile(int i, RecordFileInfo recordFileInfo) {
        recordFileList.add(i,recordFileInfo);
    }

    /**
     * Appends every element in order. A null argument throws.
     */
    public void addRecordFile(List<RecordFileInfo> recordFileInfos) {
        recordFileList.addAll(recordFileInfos);
    }

    /**
     * Inserts the whole given list starting at position i, keeping its order. i has the same
     * 0-to-size range as the single-file insert.
     */
    public void addRecordFile(int i, List<RecordFileInfo> recordFileInfos) {
        recordFileList.addAll(i,recordFileInfos);
    }
}
