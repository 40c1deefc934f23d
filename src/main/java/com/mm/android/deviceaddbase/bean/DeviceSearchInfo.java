package com.mm.android.deviceaddbase.bean;

import java.io.Serializable;

/**
 * A device found by the online (LAN) search: the name it was found under, its serial number,
 * type, detail type and, when well formed, its IPv4 address.
 */
public class DeviceSearchInfo implements Serializable {
    private String name;
    private String sn;
    private String deviceType;
    private String detailType;
    private String ip;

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
}
