package com.mm.android.mobilecommon.entity.alarmbox;

import java.io.Serializable;

/**
 * An alarm horn (remote alarm bell) of a device: its channel, shown name and mode.
 */
public class AlarmHornInfo implements Serializable {
    private int num;
    private String name;
    private int state;

    public AlarmHornInfo(int num, String name, int state) {
        this.num = num;
        this.name = name;
        this.state = state;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
