/*
 * Holds the three values of a device unbind request: device id, an integer delete type and the
 * device type. getUrlEncodedParam turns them into newline-separated key=value text, and toString
 * gives a brace-wrapped summary for display.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceUnBindParam implements Serializable {

    public String deviceId;
    /**
     * A primitive int, so a DeviceUnBindParam made with the no-arg constructor carries 0 here
     * unless it is set.
     */
    public int deleteType;
    public String deviceType;

    /**
     * The two String arguments sit on either side of the int, so swapping deviceId and deviceType
     * compiles without error.
     */
    public DeviceUnBindParam(String deviceId, int deleteType, String deviceType) {
        this.deviceId = deviceId;
        this.deleteType = deleteType;
        this.deviceType = deviceType;
    }

    public int getDeleteType() {
        return deleteType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Joins the fields in fixed order as key=value lines, each ending in a newline, and appends
     * the values without any escaping. For example, deviceId "D1", deleteType 1 and deviceType "T"
     * give "deviceId=D1\ndeleteType=1\ndeviceType=T\n". A null String prints as "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        builder.append("deleteType").append("=").append(deleteType).append("\n");
        builder.append("deviceType").append("=").append(deviceType).append("\n");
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

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",deleteType:" + deleteType
                + ",deviceType:" + deviceType
                + "}";
    }

    public DeviceUnBindParam() {
    }
}
