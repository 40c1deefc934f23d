package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

/**
 * A door opening of a door station: which device and when (ms).
 */
public class VtoDoorRecord implements Serializable {
    private String deviceName;
    private long openTime;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
