package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;

/**
 * A time zone of the device time-zone list: its index (id), code and name, and the daylight-saving
 * rule that TimeUtils.generateDSTRule works out (offset in seconds, the change-over hours and the
 * begin/end times as week-based or fixed-date text).
 */
public class TimeZoneEntity implements Serializable {
    private int id;
    private String code;
    private String name;
    private int offset;
    private int breakPointSummer;
    private int breakPointWinter;
    private String beginSunTime;
    private String endSunTime;
    private String beginWeekSunTime;
    private String endWeekSunTime;

    public TimeZoneEntity() {
    }

    public TimeZoneEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
