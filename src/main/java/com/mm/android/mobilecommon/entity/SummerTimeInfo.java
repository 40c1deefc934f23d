/*
 * Holds a device's daylight-saving settings as text fields plus an int time zone, with no parsing
 * or checks.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The time zone (area index) and daylight-saving rule of a device: mode, begin and end by date or by week.
 */
public class SummerTimeInfo implements Serializable {
    /**
     * mode and the two week-based bounds have getters but no setters, so other code can only read
     * them; they stay null unless filled when the object is built or deserialized.
     */
    private String mode;
    private String beginSumTime;
    private String endSumTime;
    private String beginWeekSumTime;
    private String endWeekSumTime;
    private String areaIndex;
    /**
     * An int that starts at 0 until setTimeZone is called; nothing here ties it to areaIndex, so
     * callers must keep the two consistent.
     */
    private int timeZone;

    public String getMode() {
        return mode;
    }

    public String getBeginSumTime() {
        return beginSumTime;
    }

    public void setBeginSumTime(String beginSumTime) {
        this.beginSumTime = beginSumTime;
    }

    public String getEndSumTime() {
        return endSumTime;
    }

    public void setEndSumTime(String endSumTime) {
        this.endSumTime = endSumTime;
    }

    public String getBeginWeekSumTime() {
        return beginWeekSumTime;
    }

    public String getEndWeekSumTime() {
        return endWeekSumTime;
    }

    public String getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(String areaIndex) {
        this.areaIndex = areaIndex;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
