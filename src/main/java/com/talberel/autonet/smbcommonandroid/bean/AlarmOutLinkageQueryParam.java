/*
 * Holds a single device identifier and renders it two ways: getUrlEncodedParam as a "deviceId="
 * line ending in a newline, and toString as a brace-wrapped summary for display or logging.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AlarmOutLinkageQueryParam implements Serializable {
    /** 设备ID */
    public String deviceId;

    public AlarmOutLinkageQueryParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public AlarmOutLinkageQueryParam() {}

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * A null deviceId is written as the text "null", because StringBuilder appends a null string
     * that way.
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("deviceId=").append(deviceId).append("\n");
        return buffer.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("deviceId:").append(deviceId);
        sb.append("}");
      return sb.toString();
    }

}
