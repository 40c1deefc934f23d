package com.mm.android.devicemodule.devicemanager_phone.bean;

import java.io.Serializable;

/**
 * A device found by the LAN search: its identity, address, list status (0 can be added, 1 address
 * in use, 2 not initialized, 3 other subnet) and whether the list has it checked.
 */
public class DeviceSearchInfo implements Serializable {
    public boolean selected;
    private String name;
    private String sn;
    private String deviceType;
    private String detailType;
    private String ip = "";
    private String deviceMac = "";
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
