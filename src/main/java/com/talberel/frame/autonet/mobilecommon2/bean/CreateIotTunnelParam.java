/*
 * Carries the four string fields of a tunnel creation request, set all at once by the constructor
 * or one by one through setters on an instance from the no-argument constructor.
 * getUrlEncodedParam and toString render the current values in two text forms: newline-separated
 * key=value lines and a brace-wrapped, comma-separated list.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CreateIotTunnelParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String channelDeviceId;
    public String tunnelVersion;

    public CreateIotTunnelParam(String deviceId, String channelId, String channelDeviceId, String tunnelVersion) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.channelDeviceId = channelDeviceId;
        this.tunnelVersion = tunnelVersion;
    }

    public String getChannelDeviceId() {
        return channelDeviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTunnelVersion() {
        return tunnelVersion;
    }

    /**
     * Emits the lines in the order deviceId, channelId, channelDeviceId, tunnelVersion, each
     * terminated by a newline, so the result always ends with "\n"; values are inserted as they
     * are, and a null becomes the text "null".
     */
    public String getUrlEncodedParam() {
return "deviceId=" + deviceId +
"\n" +
"channelId=" + channelId +
"\n" +
"channelDeviceId=" + channelDeviceId +
"\n" +
"tunnelVersion=" + tunnelVersion +
"\n";
    }

    public void setChannelDeviceId(String channelDeviceId) {
        this.channelDeviceId = channelDeviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTunnelVersion(String tunnelVersion) {
        this.tunnelVersion = tunnelVersion;
    }

    
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",channelDeviceId:" + channelDeviceId + ",tunnelVersion:" + tunnelVersion + "}";
    }

    public CreateIotTunnelParam() {
        
    }
}
