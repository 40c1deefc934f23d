/*
 * Carries the two identifiers for an OSD query, a device id and a channel id. It renders them
 * either as newline-separated name=value lines or as a brace summary.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryDeviceOsdParam implements Serializable {
    public String deviceId;
    public String channelId;

    /**
     * channelId is a String here, unlike the int channelId in the ability beans, so callers pass
     * it as text.
     */
    public QueryDeviceOsdParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Produces "deviceId=<id>\nchannelId=<id>\n", with each line newline-terminated. A null value
     * is appended as the text null.
     */
    public String getUrlEncodedParam() {
        return new StringBuffer()
                .append("deviceId=").append(deviceId).append('\n')
                .append("channelId=").append(channelId).append('\n')
                .toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Renders {deviceId:..,channelId:..} without quotes around either value.
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("deviceId:").append(deviceId)
                .append(",channelId:").append(channelId)
                .append("}")
                .toString();
    }

    public QueryDeviceOsdParam() {}
}
