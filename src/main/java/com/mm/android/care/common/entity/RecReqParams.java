/*
 * Carries the parameters of one recording search between layers as a plain Serializable bean.
 * Every field has a getter and setter, and nothing is validated. Times are longs in milliseconds;
 * for example, a whole day gives endTime minus startTime of 86,400,000.
 */
package com.mm.android.care.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A search for recordings of a channel: the device and channel, the time span (ms) and time zone,
 * the kind of recording, event and stream, the page (start, count, limit) and session of the cloud
 * search, and the recordings already found, which a later page leaves out.
 */
public class RecReqParams implements Serializable {
    private String deviceSn;
    private int channelNum;
    /**
     * Long because milliseconds overflow an int past 2,147,483,647, which is only about 24.8 days'
     * worth.
     */
    private long startTime;
    private long endTime;
    private String timeZone;
    private int playbackType;
    private String recordEventType;
    private int streamType;
    private String type;
    private int platform;
    private int start;
    private int count;
    private int limit;
    private String sessionId;
    private boolean eventQuery;
    /**
     * Serializing the object also serializes this list, which throws NotSerializableException if
     * any element is not Serializable. The list is held by reference, so changes the caller makes
     * after setAllRecordInfos show up here.
     */
    private List<RecordFileInfoV1> allRecordInfos;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public String getRecordEventType() {
        return recordEventType;
    }

    public void setRecordEventType(String recordEventType) {
        this.recordEventType = recordEventType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isEventQuery() {
        return eventQuery;
    }

    public void setEventQuery(boolean eventQuery) {
        this.eventQuery = eventQuery;
    }

    public List<RecordFileInfoV1> getAllRecordInfos() {
        return allRecordInfos;
    }

    /**
     * The given list is stored, not copied, and null is accepted.
     */
    public void setAllRecordInfos(List<RecordFileInfoV1> allRecordInfos) {
        this.allRecordInfos = allRecordInfos;
    }
}
