/*
 * Holds a device id and a channel id, both Strings, for a door-open request. It renders them as
 * two key=value lines through getUrlEncodedParam or as {deviceId:...,channelId:...} through
 * toString. A null field prints as "null" in both forms.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VtoOpenDoorParam implements Serializable {
    public VtoOpenDoorParam() {
    }

    /**
     * channelId is kept as a String, so any text is accepted and nothing checks it as a number.
     */
    public VtoOpenDoorParam(String deviceId,String channelId){
        this.deviceId = deviceId;
        this.channelId = channelId;
    }
    public String deviceId;
    public String channelId;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Example: deviceId "d1" and channelId "2" give "deviceId=d1\nchannelId=2\n".
     */
    public String getUrlEncodedParam() {
        return new StringBuilder()
                .append("deviceId=" + deviceId + "\n")
                .append("channelId=" + channelId + "\n")
                .toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId:" + deviceId);
        sb.append(",channelId:" + channelId);
        sb.append("}");
        return sb.toString();
    }
}
