/*
 * Holds one channel that has been shared, as five plain text fields with getters and setters. It
 * can be created empty and filled through the setters, or built in one step by the four-argument
 * constructor, which leaves the share time unset.
 */
package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

/**
 * A channel shared with a user: its device and channel, name, permission and share time.
 */
public class ChannelShareListInfo implements Serializable {
    private String deviceId;
    private String channelId;
    private String channelName;
    private String permission;
    private String shareTime;

    /**
     * Leaves every field null, so each value has to come from a setter.
     */
    public ChannelShareListInfo() {
    }

    /** A channel shared with a user, as the share result lists it. */
    public ChannelShareListInfo(String channelId, String channelName, String permission, String deviceId) {
        // The arguments arrive as channel id, name, permission, device id, which is not the field
        // order; all four are strings, so swapping the first and last arguments compiles and
        // silently stores each id in the other's field.
        this.channelId = channelId;
        this.channelName = channelName;
        this.permission = permission;
        this.deviceId = deviceId;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }
}
