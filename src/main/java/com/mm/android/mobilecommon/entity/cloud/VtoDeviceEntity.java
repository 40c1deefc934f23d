package com.mm.android.mobilecommon.entity.cloud;

import java.util.List;
import java.io.Serializable;

/**
 * A door station of the user: its id and name, its doors, whether it is online and its service state.
 */
public class VtoDeviceEntity implements Serializable {
    private String deviceId;
    private String deviceName;
    private List<String> doorList;
    private boolean online;
    private int serviceStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<String> getDoorList() {
        return doorList;
    }

    public boolean isOnline() {
        return online;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }
}
