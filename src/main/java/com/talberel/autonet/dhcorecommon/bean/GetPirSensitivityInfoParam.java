/*
 * Holds one deviceId for a PIR sensitivity query; getUrlEncodedParam emits it as a single
 * "deviceId=" line ended by a newline, appending the value as is, so an unset id reads
 * "deviceId=null\n".
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPirSensitivityInfoParam
        implements Serializable
{
    public String deviceId;

    public GetPirSensitivityInfoParam(String deviceId) {
        super();
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("deviceId=");
        buffer.append(this.deviceId);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    /**
     * Leaves deviceId null until setDeviceId is called.
     */
    public GetPirSensitivityInfoParam() {
        super();
    }
}
