/*
 * Holds a device's online state and area data together with per-channel online states. onLine and
 * status are separate strings at the device level, outArea is the only boolean, and each channel
 * repeats an onLine string of its own. Nothing here derives the device value from the channels or
 * the reverse.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceOnLineStatusBean implements Serializable {
    public String areaCode;
    public List<ChannelsBean> channels;
    public String deviceId;
    public String onLine;
    /**
     * Defaults to false after the no-arg constructor, so an unset value reads the same as an
     * explicit false.
     */
    public boolean outArea;
    public String status;


    /**
     * Argument order is onLine, status, deviceId, areaCode, outArea, channels; the first four are
     * Strings, so any swap among them compiles and silently misplaces values.
     */
    public DeviceOnLineStatusBean(String onLine, String status, String deviceId, String areaCode, boolean outArea, List<ChannelsBean> channels) {
        this.onLine = onLine;
        this.status = status;
        this.deviceId = deviceId;
        this.areaCode = areaCode;
        this.outArea = outArea;
        this.channels = channels;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOnLine() {
        return onLine;
    }

    public boolean getOutArea() {
        return outArea;
    }

    public String getStatus() {
        return status;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnLine(String onLine) {
        this.onLine = onLine;
    }

    public void setOutArea(boolean outArea) {
        this.outArea = outArea;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DeviceOnLineStatusBean() {
    }

    /**
     * channelId is a String here, while ConfigDeviceAbilityParam.ChannelsBean uses an int; the two
     * same-named classes are distinct types.
     */
    public static class ChannelsBean implements Serializable {
        public String channelId;
        public String onLine;

        public ChannelsBean(String channelId, String onLine) {
            this.channelId = channelId;
            this.onLine = onLine;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getOnLine() {
            return onLine;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setOnLine(String onLine) {
            this.onLine = onLine;
        }

        public ChannelsBean() {
        }
    }
}
