/*
 * Carries a device id and a channel name, and renders them as newline-terminated name=value lines
 * or as brace-wrapped text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SendCreateIotTunnelMsgParam implements Serializable {
    public String channelName;

    public String deviceId;

    public SendCreateIotTunnelMsgParam() {
    }

    /**
     * deviceId comes first although channelName is declared first. Both are Strings, so swapped
     * arguments still compile.
     */
    public SendCreateIotTunnelMsgParam(String deviceId, String channelName) {
        this.deviceId = deviceId;
        this.channelName = channelName;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Produces two lines in deviceId, channelName order, each ending in a newline; a null field
     * prints as the text null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelName=" + channelName + "\n";
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",channelName:" + channelName
                + "}";
    }

}
