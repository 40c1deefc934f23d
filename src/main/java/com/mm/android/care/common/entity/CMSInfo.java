package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * The alarm receiving centre (CMS) an alarm hub reports to: whether reporting is on, the centre's
 * address and port, and the hub's id at the centre.
 */
public class CMSInfo implements Serializable {
    private boolean enable;
    private String address;
    private int port;
    private String deviceID;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
