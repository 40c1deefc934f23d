/*
 * Carries a device id and a step level, both strings, for a request that sets a PTZ step level,
 * and gives a newline-separated name=value form through getUrlEncodedParam and a brace form
 * through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetPTZStepLevelConfigParam implements Serializable {
    public String deviceId; //设备ID
    public String stepLevel;//步长值

    public SetPTZStepLevelConfigParam(String deviceId, String stepLevel) {
        this.deviceId = deviceId;
        this.stepLevel = stepLevel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getStepLevel() {
        return stepLevel;
    }

    /**
     * Gives a deviceId line and a stepLevel line, each ending in a newline, with values
     * concatenated unchanged and null printed as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId
                + "\n" + "stepLevel=" + this.stepLevel
                + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStepLevel(String stepLevel) {
        this.stepLevel = stepLevel;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + "," + "stepLevel:" + stepLevel
                + "}";
    }

    public SetPTZStepLevelConfigParam() {}
}
