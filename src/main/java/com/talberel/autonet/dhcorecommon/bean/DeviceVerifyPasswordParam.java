/*
 * Carries a device id and a name as a request parameter, built either empty and then filled by
 * setters, or all at once by the two-argument constructor.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceVerifyPasswordParam implements Serializable {
    public String deviceId;
    public String name;

    public DeviceVerifyPasswordParam() {
    }

    /**
     * The arguments are stored as given, nulls included, in the order deviceId then name.
     */
    public DeviceVerifyPasswordParam(String deviceId, String name) {
        this.deviceId = deviceId;
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
