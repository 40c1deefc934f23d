/*
 * Wraps a single deviceCode for a share-info request. It renders that code as a key=value line or
 * as a log string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceShareInfoParam implements Serializable {
    public String deviceCode;

    public GetDeviceShareInfoParam(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public GetDeviceShareInfoParam() {
    }

    public String getDeviceCode() {
        return this.deviceCode;
    }

    /**
     * Produces exactly one line, deviceCode= followed by the value and a newline, so abc gives
     * deviceCode=abc\n. A null code gives deviceCode=null\n.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceCode=");
        builder.append(this.deviceCode);
        builder.append("\n");
        return builder.toString();
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String toString() {
        return "{deviceCode:" + this.deviceCode + "}";
    }
}
