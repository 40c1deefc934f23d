package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

/**
 * One alarm type that a device's message subscription covers, the channel numbers it covers it
 * on, and per channel number the face databases it covers.
 */
public class SubscribeBean implements Serializable {
    private int alarmId;
    private List<Integer> nums;
    private Map<Integer, List<FaceDBInfo>> faceDBs;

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

    public Map<Integer, List<FaceDBInfo>> getFaceDBs() {
        return faceDBs;
    }

    public void setFaceDBs(Map<Integer, List<FaceDBInfo>> faceDBs) {
        this.faceDBs = faceDBs;
    }
}
