/*
 * Request holder for a siren capability query, naming a device and a sub-device by id. The two ids
 * are rendered either as name=value lines or as a brace summary.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryDeviceSirenCapsParam implements Serializable {
    public String deviceId;
    public String subDeviceId;

    /**
     * Either id may be null. Both renderings print a null as the text null rather than leaving the
     * field out.
     */
    public QueryDeviceSirenCapsParam(String deviceId, String subDeviceId) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    /**
     * For ids d1 and s1 this gives "deviceId=d1\nsubDeviceId=s1\n": one line per field, each
     * ending in a newline.
     */
    public String getUrlEncodedParam() {
        return new StringBuffer()
                .append("deviceId=").append(deviceId).append('\n')
                .append("subDeviceId=").append(subDeviceId).append('\n')
                .toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    /**
     * Renders {deviceId:..,subDeviceId:..} without quotes around either value.
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("deviceId:").append(deviceId)
                .append(",subDeviceId:").append(subDeviceId)
                .append("}")
                .toString();
    }

    public QueryDeviceSirenCapsParam() {}
}
