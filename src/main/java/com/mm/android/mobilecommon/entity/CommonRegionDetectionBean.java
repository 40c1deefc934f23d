package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A detection region of a channel, as the region text the device takes.
 */
public class CommonRegionDetectionBean implements Serializable {
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
