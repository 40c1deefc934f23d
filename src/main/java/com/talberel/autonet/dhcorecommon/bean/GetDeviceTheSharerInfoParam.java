/*
 * Carries a deviceId and an openUserId for a request about who shared a device. It renders them as
 * key=value lines or as a log string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceTheSharerInfoParam implements Serializable {
    public String deviceId;
    public String openUserId;

    /**
     * deviceId first, then openUserId. Both are Strings, so a swap is not caught at compile time.
     */
    public GetDeviceTheSharerInfoParam(String deviceId, String openUserId) {
        this.deviceId = deviceId;
        this.openUserId = openUserId;
    }

    public GetDeviceTheSharerInfoParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getOpenUserId() {
        return this.openUserId;
    }

    /**
     * Builds deviceId= and openUserId= lines, each followed by a newline. For example, d1 and u9
     * give deviceId=d1\nopenUserId=u9\n. A null value prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(this.deviceId);
        builder.append("\n");
        builder.append("openUserId=");
        builder.append(this.openUserId);
        builder.append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOpenUserId(String openUserId) {
        this.openUserId = openUserId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",openUserId:" + this.openUserId + "}";
    }
}
