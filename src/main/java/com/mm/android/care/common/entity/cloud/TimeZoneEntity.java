package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;

/**
 * A time zone as the device settings hand it on: its id (also its code) and display name, and
 * its daylight-saving rule: the shift in seconds, the hours at which summer and winter time
 * begin, and the begin and end either as week rules ("MM-WW-DD HH:mm:ss") or as fixed dates
 * ("MM-DD HH:mm:ss").
 */
public class TimeZoneEntity implements Serializable {
    private final String id;
    private final String name;
    private int offset;
    private int breakPointSummer;
    private int breakPointWinter;
    private String beginSunTime;
    private String endSunTime;
    private String beginWeekSunTime;
    private String endWeekSunTime;

    public TimeZoneEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getBreakPointSummer() {
        return breakPointSummer;
    }

    public void setBreakPointSummer(int breakPointSummer) {
        this.breakPointSummer = breakPointSummer;
    }

    public int getBreakPointWinter() {
        return breakPointWinter;
    }

    public void setBreakPointWinter(int breakPointWinter) {
        this.breakPointWinter = breakPointWinter;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public String getEndSunTime() {
        return endSunTime;
    }

    public void setEndSunTime(String endSunTime) {
        this.endSunTime = endSunTime;
    }

    public String getBeginWeekSunTime() {
        return beginWeekSunTime;
    }

    public void setBeginWeekSunTime(String beginWeekSunTime) {
        this.beginWeekSunTime = beginWeekSunTime;
    }

    public String getEndWeekSunTime() {
        return endWeekSunTime;
    }

    public void setEndWeekSunTime(String endWeekSunTime) {
        this.endWeekSunTime = endWeekSunTime;
    }
}
