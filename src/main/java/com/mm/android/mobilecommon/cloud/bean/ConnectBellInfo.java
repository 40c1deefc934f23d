package com.mm.android.mobilecommon.cloud.bean;

import java.io.Serializable;

/** A bell linked to a door device: its serial and its name (the linked bells' list). */
public class ConnectBellInfo implements Serializable {
    private String bellSN;
    private String bellName;

    public String getBellSN() {
        return bellSN;
    }

    public void setBellSN(String bellSN) {
        this.bellSN = bellSN;
    }

    public String getBellName() {
        return bellName;
    }

    public void setBellName(String bellName) {
        this.bellName = bellName;
    }
}
