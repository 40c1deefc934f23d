package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

/**
 * A call of a door station: which device, when (ms, as text), whether it was a call in (callType 1) and whether it was answered (answerType 1).
 */
public class VtoCallRecord implements Serializable {
    private String deviceName;
    private String callTime;
    private int callType;
    private int answerType;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}
