/*
 * Wraps a single device id as request parameters, rendered either as a newline-ended key=value
 * line or as a brace form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryReplayCapsParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;

    public QueryReplayCapsParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns "deviceId=" plus the id and a newline, for example "deviceId=d1\n", or
     * "deviceId=null\n" when unset.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();

        paramStringBuilder.append("deviceId=");
        paramStringBuilder.append(deviceId);
        paramStringBuilder.append("\n");
        return paramStringBuilder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Prints "{deviceId:d1}" for the same id.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("deviceId:");
        buffer.append(deviceId);
        buffer.append("}");
        return buffer.toString();
    }

    public QueryReplayCapsParam() {
    }

}
