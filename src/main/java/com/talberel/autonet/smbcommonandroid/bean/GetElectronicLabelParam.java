/*
 * Request parameter carrying a single device id, which can be printed as one key=value line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetElectronicLabelParam implements Serializable {
    public String deviceId;

    public GetElectronicLabelParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns deviceId= followed by the value and a newline, with no escaping; for example,
     * deviceId=d1\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                "}";
    }

    public GetElectronicLabelParam() {
    }
}
