/*
 * Wraps a deviceId and a dormantType. getUrlEncodedParam writes each as a key=value line in that
 * fixed order, and toString writes both in braces.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDormantTimeInfoParam implements Serializable {
    public String deviceId;

    public String dormantType;

    public GetDormantTimeInfoParam(String deviceId, String dormantType) {
        this.deviceId = deviceId;
        this.dormantType = dormantType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDormantType() {
        return this.dormantType;
    }

    /**
     * Both values go in as they stand, with each pair ending in a newline. deviceId d1 and
     * dormantType t give deviceId=d1, newline, dormantType=t, newline. A null field prints as
     * null.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=" + this.deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("dormantType=" + this.dormantType);
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDormantType(String dormantType) {
        this.dormantType = dormantType;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",dormantType:" + this.dormantType + "}";
    }

    public GetDormantTimeInfoParam() {}
}
