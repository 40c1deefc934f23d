/*
 * Carries a single deviceId and turns it into a one-line request body: getUrlEncodedParam writes
 * "deviceId=" followed by the value unchanged and a newline, so a null id gives "deviceId=null\n".
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPTZStepLevelConfigParam
        implements Serializable
{
    public String deviceId;

    public GetPTZStepLevelConfigParam(String deviceId) {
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
    public GetPTZStepLevelConfigParam() {
        super();
    }
}
