package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetNetUPnPParam implements Serializable {
    /** Name: deviceId */
    public String deviceId;

    /**
     * Creates a new instance of {@code GetNetUPnPParam}
     */
    public GetNetUPnPParam() {}

    /**
     * Creates a new instance of {@code GetNetUPnPParam}
     *
     * @param deviceId The device ID
     */
    public GetNetUPnPParam(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Gets the {@code deviceId}
     *
     * @return the value of {@code deviceId}.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Get the parameters for URL encoding
     *
     * @return the URL encoding parameters
     */
    public String getUrlEncodedParam() {
        // Writes "deviceId=" plus the raw value and a newline, with no escaping. An ID of abc
        // gives "deviceId=abc\n"; a null ID gives "deviceId=null\n".
        return "" +
                "deviceId=" + deviceId + "\n" +
                "";
    }

    /**
     * Sets the {@code deviceId} field
     *
     * @param deviceId the value to set to {@code deviceId}.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                '}';
    }
}
