/*
 * Collects the outcome of several alarm-output queries in one object that is filled kind by kind
 * through setters and then read as a whole. Each kind has three parts: a has flag, a result code
 * and its items. The items are SDK arrays for trigger modes and switch controls, and lists of
 * AlarmboxAlarmOutInfo or AlarmHornInfo for the box outputs and lights. The flags start false, the
 * results -1 and the collections empty, so a kind that is never filled reads as absent, with no
 * result and no items.
 */
package com.mm.android.mobilecommon.entity.alarmbox;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The alarm outputs of a device, gathered from its four kinds of query: trigger modes (three
 * mode), switch controls, alarm box outputs and alarm lights. Each kind keeps whether the device
 * has it and the result code of its query.
 */
public class AllAlarmOutInfo implements Serializable {
    private boolean hasThreeMode;
    private boolean hasSwithMode;
    private boolean hasAlarmboxMode;
    private boolean hasAlarmLightMode;
    /**
     * The -1 start value keeps a query that never reported apart from one that reported 0.
     */
    private int threeModeResult = -1;
    private int swithModeResult = -1;
    private int alarmboxModeResult = -1;
    private int alarmLightModeResult = -1;
    /**
     * Starting empty lets callers loop over each collection without a null check, as long as no
     * setter is given null.
     */
    private TRIGGER_MODE_CONTROL[] alarmTriggerMode = new TRIGGER_MODE_CONTROL[0];
    private ALARM_CONTROL[] alarmCtrol = new ALARM_CONTROL[0];
    private ArrayList<AlarmboxAlarmOutInfo> exAlarmOutputStates = new ArrayList<>();
    private ArrayList<AlarmHornInfo> alarmLightOutStates = new ArrayList<>();

    public boolean isHasThreeMode() {
        return hasThreeMode;
    }

    public void setHasThreeMode(boolean hasThreeMode) {
        this.hasThreeMode = hasThreeMode;
    }

    public boolean isHasSwithMode() {
        return hasSwithMode;
    }

    public void setHasSwithMode(boolean hasSwithMode) {
        this.hasSwithMode = hasSwithMode;
    }

    public boolean isHasAlarmboxMode() {
        return hasAlarmboxMode;
    }

    public void setHasAlarmboxMode(boolean hasAlarmboxMode) {
        this.hasAlarmboxMode = hasAlarmboxMode;
    }

    public boolean isHasAlarmLightMode() {
        return hasAlarmLightMode;
    }

    public void setHasAlarmLightMode(boolean hasAlarmLightMode) {
        this.hasAlarmLightMode = hasAlarmLightMode;
    }

    public int getThreeModeResult() {
        return threeModeResult;
    }

    public void setThreeModeResult(int threeModeResult) {
        this.threeModeResult = threeModeResult;
    }

    public int getSwithModeResult() {
        return swithModeResult;
    }

    public void setSwithModeResult(int swithModeResult) {
        this.swithModeResult = swithModeResult;
    }

    public int getAlarmboxModeResult() {
        return alarmboxModeResult;
    }

    public void setAlarmboxModeResult(int alarmboxModeResult) {
        this.alarmboxModeResult = alarmboxModeResult;
    }

    public int getAlarmLightModeResult() {
        return alarmLightModeResult;
    }

    public void setAlarmLightModeResult(int alarmLightModeResult) {
        this.alarmLightModeResult = alarmLightModeResult;
    }

    /**
     * Returns the stored array itself, so changing its slots changes this object; the same holds
     * for the other getters of arrays and lists.
     */
    public TRIGGER_MODE_CONTROL[] getAlarmTriggerMode() {
        return alarmTriggerMode;
    }

    public void setAlarmTriggerMode(TRIGGER_MODE_CONTROL[] alarmTriggerMode) {
        this.alarmTriggerMode = alarmTriggerMode;
    }

    public ALARM_CONTROL[] getAlarmCtrol() {
        return alarmCtrol;
    }

    public void setAlarmCtrol(ALARM_CONTROL[] alarmCtrol) {
        this.alarmCtrol = alarmCtrol;
    }

    public ArrayList<AlarmboxAlarmOutInfo> getExAlarmOutputStates() {
        return exAlarmOutputStates;
    }

    /**
     * Keeps the given reference rather than copying it, so later changes by the caller show up
     * here.
     */
    public void setExAlarmOutputStates(ArrayList<AlarmboxAlarmOutInfo> exAlarmOutputStates) {
        this.exAlarmOutputStates = exAlarmOutputStates;
    }

    public ArrayList<AlarmHornInfo> getAlarmLightOutStates() {
        return alarmLightOutStates;
    }

    public void setAlarmLightOutStates(ArrayList<AlarmHornInfo> alarmLightOutStates) {
        this.alarmLightOutStates = alarmLightOutStates;
    }
}
