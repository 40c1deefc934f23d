package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One alarm type that a device's message subscription covers, and the channel numbers it covers it
 * on.
 */
public class SubscribeBean implements Serializable {
    private int alarmId;
    private List<Integer> nums;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public List<Integer> getNums() {
        return nums;
    }

    public void setNums(List<Integer> nums) {
        this.nums = nums;
    }
}
