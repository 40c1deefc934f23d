package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/**
 * A part of an alarm box (a detector, siren or remote): its serial (snName), name and kind
 * (partType), the box it belongs to (alarmboxsn), its alarm input channel, the channel of the
 * device linked to it, whether it is on, its online and power states and its bits of the
 * box's modes (modeState).
 */
public class AlarmPart implements Serializable {
    private String snName;
    private String name;
    private String alarmboxsn;
    private int partType;
    private int channelID;
    private int assDeviceChannelId;
    private int modeState;
    private boolean enable;
    private boolean state;
    private boolean powerState;

    public String getSnName() {
        return snName;
    }

    public void setSnName(String snName) {
        this.snName = snName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlarmboxsn() {
        return alarmboxsn;
    }

    public void setAlarmboxsn(String alarmboxsn) {
        this.alarmboxsn = alarmboxsn;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public int getAssDeviceChannelId() {
        return assDeviceChannelId;
    }

    public void setAssDeviceChannelId(int assDeviceChannelId) {
        this.assDeviceChannelId = assDeviceChannelId;
    }

    public int getModeState() {
        return modeState;
    }

    public void setModeState(int modeState) {
        this.modeState = modeState;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getPowerState() {
        return powerState;
    }

    public void setPowerState(boolean powerState) {
        this.powerState = powerState;
    }
}
