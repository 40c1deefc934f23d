/*
 * Four independent fields behind plain accessors; nothing keeps start before end or keeps the
 * labels in step with the millisecond values.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The range of a message's recording being played: start and end in milliseconds and their labels.
 */
public class MessagePlaybackProgress implements Serializable {
    /**
     * The longs default to 0 and the labels to null until set.
     */
    private long start;
    private long end;
    private String startTime;
    private String endTime;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
