package com.mm.android.devicemodule.devicemanager_phone.bean;

import java.io.Serializable;

/**
 * One time section of a weekly schedule: its text "HH:mm - HH:mm", its switch (1 on), and the
 * begin and end minute of the day.
 */
public class DetectWeekTimeBean implements Serializable {
    private String time;
    private int open;
    private int beginTime;
    private int endTime;

    public DetectWeekTimeBean(String time) {
        this.time = time;
    }

    public DetectWeekTimeBean(int open, String time) {
        this.open = open;
        this.time = time;
    }

    public DetectWeekTimeBean(boolean open, String time) {
        this(open ? 1 : 0, time);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
