/*
 * Request holder for a preset calibration query that carries only a device id, with a setter, a
 * line-based rendering and a brace-based rendering.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryPresetCalibrationParam implements Serializable {
    public String deviceId;

    public QueryPresetCalibrationParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Yields a single "deviceId=<id>" line ending in a newline; a null id gives "deviceId=null\n".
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

    public QueryPresetCalibrationParam() {}
}
