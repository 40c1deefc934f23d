package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Request parameters for one channel of one device. Both IDs are Strings and may be null.
 */
@Keep
public class GetNightVisionModeParam implements Serializable {
    /** Name: deviceId */
    public String deviceId;
    /** Name: channelId */
    public String channelId;

    /**
     * Creates a new instance of {@code GetNightVisionModeParam}
     */
    public GetNightVisionModeParam() {}

    /**
     * Creates a new instance of {@code GetNightVisionModeParam}
     *
     * @param deviceId The device ID
     * @param channelId The channel ID
     */
    public GetNightVisionModeParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    /**
     * Gets the {@code channelId}
     *
     * @return the value of {@code channelId}.
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Gets the {@code deviceId}
     *
     * @return the value of {@code deviceId}.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Get the parameters for URL encoding
     *
     * @return the URL encoding parameters
     */
    public String getUrlEncodedParam() {
        // One name=value line per field, deviceId first, each ending in a newline. With deviceId
        // abc and channelId 1 the result is "deviceId=abc\nchannelId=1\n". A null field prints as
        // the text null.
        return "" +
                "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "";
    }

    /**
     * Sets the {@code channelId} field
     *
     * @param channelId the value to set to {@code channelId}.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Sets the {@code deviceId} field
     *
     * @param deviceId the value to set to {@code deviceId}.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",channelId:" + channelId +
                '}';
    }
}
