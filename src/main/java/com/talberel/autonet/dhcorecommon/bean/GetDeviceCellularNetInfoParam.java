/*
 * Wraps one deviceId and renders it either as a "deviceId=" line or as braced toString text. The
 * value is appended without encoding, so a null id gives "deviceId=null\n".
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceCellularNetInfoParam implements Serializable {
    // 该请求的deviceId
    public String deviceId;

    public GetDeviceCellularNetInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        return sb.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                '}';
    }

    public GetDeviceCellularNetInfoParam() {
    }
}
