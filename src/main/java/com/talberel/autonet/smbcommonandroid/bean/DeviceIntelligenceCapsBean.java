/*
 * Holds a channel id, a type and a media value as plain strings, with public fields plus getters
 * and setters. It defines no toString, so printing it gives Object's default class-and-hash text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceIntelligenceCapsBean implements Serializable {
    public String channelId;
    public String type;
    public String media;

    /**
     * Stores the three strings as given, with no checks.
     */
    public DeviceIntelligenceCapsBean(String channelId, String type, String media) {
        this.channelId = channelId;
        this.type = type;
        this.media = media;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMedia() {
        return media;
    }

    public String getType() {
        return type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DeviceIntelligenceCapsBean() {
    }
}
