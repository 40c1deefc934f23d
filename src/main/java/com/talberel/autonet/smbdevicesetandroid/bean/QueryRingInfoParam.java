/*
 * Request holder for a ring info query with just a device id. It matches
 * QueryPresetCalibrationParam field for field.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryRingInfoParam implements Serializable {
    public String deviceId;

    public QueryRingInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * For id d1 this returns "deviceId=d1\n". The trailing newline is there even though only one
     * field is written.
     */
    public String getUrlEncodedParam() {
        return new StringBuffer()
                .append("deviceId=").append(deviceId).append('\n')
                .toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("deviceId:").append(deviceId)
                .append("}")
                .toString();
    }

    public QueryRingInfoParam() {}
}
