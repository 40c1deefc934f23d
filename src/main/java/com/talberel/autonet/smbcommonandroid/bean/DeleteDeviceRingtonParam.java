/*
 * Builds a request that names a device, a channel, a relateType and an index, all set through
 * setters or the public fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeleteDeviceRingtonParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * Kept as a raw string, with no check on its value here.
     */
    public String relateType;
    /**
     * An int that defaults to 0, so a request sent without setIndex carries index 0.
     */
    public int index;

    public DeleteDeviceRingtonParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
