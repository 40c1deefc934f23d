/*
 * Holds the three inputs of a device-list flush request. It renders them either as
 * newline-separated key=value text or as a brace-delimited string for logs.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceListForFlushParam implements Serializable {
    public int deleteType;
    public String deviceId;
    public String deviceType;

    /**
     * Arguments run deviceId, deleteType, deviceType, which is not the order the fields are
     * declared in.
     */
    public GetDeviceListForFlushParam(String deviceId, int deleteType, String deviceType) {
        this.deviceId = deviceId;
        this.deleteType = deleteType;
        this.deviceType = deviceType;
    }

    public GetDeviceListForFlushParam() {
    }

    public int getDeleteType() {
        return this.deleteType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * Writes one key=value pair per line, each ending in a newline, in the order deviceId,
     * deleteType, deviceType. For example, d1, 2, cam gives
     * deviceId=d1\ndeleteType=2\ndeviceType=cam\n. A null String field becomes the text null.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(this.deviceId);
        builder.append("\n");
        builder.append("deleteType=");
        builder.append(this.deleteType);
        builder.append("\n");
        builder.append("deviceType=");
        builder.append(this.deviceType);
        builder.append("\n");
        return builder.toString();
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",deleteType:" + this.deleteType + ",deviceType:" + this.deviceType + "}";
    }
}
