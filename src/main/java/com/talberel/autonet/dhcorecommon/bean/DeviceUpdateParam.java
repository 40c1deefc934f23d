/*
 * Holds the values of a device update request: device and channel ids, a new name, two integer
 * options and the device type. getUrlEncodedParam renders them as newline-separated key=value text
 * in a fixed order, and toString gives a brace-wrapped summary. There is no validation; the values
 * are emitted exactly as stored.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceUpdateParam implements Serializable {

    public String deviceId;
    public String channelId;
    public String name;
    /**
     * nameTransfer and async are both primitive ints that default to 0 when the no-arg constructor
     * is used. Their meaning is left to the receiver.
     */
    public int nameTransfer;
    public int async;
    public String deviceType;

    /**
     * The arguments are positional: three Strings, then two ints, then a String. Swapping
     * deviceId, channelId or name, or swapping the two ints, compiles and silently changes the
     * request.
     */
    public DeviceUpdateParam(String deviceId, String channelId, String name, int nameTransfer, int async, String deviceType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.name = name;
        this.nameTransfer = nameTransfer;
        this.async = async;
        this.deviceType = deviceType;
    }

    public int getAsync() {
        return async;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    public int getNameTransfer() {
        return nameTransfer;
    }

    /**
     * Emits six lines in the order deviceId, channelId, name, nameTransfer, async, deviceType,
     * each ending in a newline. Values are appended as they are, so a name that contains a newline
     * or "=" is split or misread by a line-based reader. A null field prints as "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        builder.append("channelId").append("=").append(channelId).append("\n");
        builder.append("name").append("=").append(name).append("\n");
        builder.append("nameTransfer").append("=").append(nameTransfer).append("\n");
        builder.append("async").append("=").append(async).append("\n");
        builder.append("deviceType").append("=").append(deviceType).append("\n");
        return builder.toString();
    }

    public void setAsync(int async) {
        this.async = async;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTransfer(int nameTransfer) {
        this.nameTransfer = nameTransfer;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",channelId:" + channelId
                + ",name:" + name
                + ",nameTransfer:" + nameTransfer
                + ",async:" + async
                + ",deviceType:" + deviceType
                + "}";
    }

    public DeviceUpdateParam() {
    }
}
