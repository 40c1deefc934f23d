package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A detection region of a channel, as the region text the device takes.
 */
public class CommonRegionDetectionBean implements Serializable {
    private int channelId;
    private String type;
    private String region;
    /** regionName.get(i) names the i-th region of region. */
    private List<String> regionName;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getRegionName() {
        return regionName;
    }

    public void setRegionName(List<String> regionName) {
        this.regionName = regionName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
