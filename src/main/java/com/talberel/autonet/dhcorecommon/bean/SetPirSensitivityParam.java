/*
 * Carries a device id and an int sensitivity value for a request that sets PIR sensitivity, with
 * text forms from getUrlEncodedParam and toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetPirSensitivityParam implements Serializable {
    public String deviceId; //设备序列号
    public int value; //布防灵敏度

    public SetPirSensitivityParam(String deviceId, int value) {
        this.deviceId = deviceId;
        this.value = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns two newline-terminated name=value lines; value is an int, so it always prints as a
     * number, and that number is 0 when value was never set.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId
                + "\n" + "value=" + this.value
                + "\n";
    }

    public int getValue() {
        return value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + "," + "value:" + value
                + "}";
    }

    public SetPirSensitivityParam() {}
}
