/*
 * Serializable bean with no logic. Only timeZone is a primitive, so an unset zone reads as 0 and
 * can't be told from zone 0. Every other field is a String that stays null until set.
 */
package arcmodel;

import java.io.Serializable;

/**
 * The time zone and summer time of an alarm hub: its area index, mode, zone and the begin and end
 * of summer time by day or by week.
 */
public class SummerTimeInfo2 implements Serializable {

    /**
     * A String here, unlike the int area of AreaAlarmDetail.
     */
    private String areaIndex;
    private String mode;
    private int timeZone;
    /**
     * The day-based begin and end pair.
     */
    private String beginSunTime;
    private String endSunTime;
    /**
     * The week-based begin and end pair. Nothing here checks which pair mode calls for or whether
     * both are filled.
     */
    private String beginWeekSunTime;
    private String endWeekSunTime;

    public String getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(String areaIndex) {
        this.areaIndex = areaIndex;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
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
