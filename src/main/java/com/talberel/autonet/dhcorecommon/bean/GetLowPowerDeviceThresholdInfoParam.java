/*
 * Holds a device id and a type string as public mutable fields, both null until set, in a bean
 * kept intact by @Keep and passable as Serializable.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLowPowerDeviceThresholdInfoParam implements Serializable {
    public String deviceId;
    public String type;

    public GetLowPowerDeviceThresholdInfoParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
