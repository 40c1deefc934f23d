package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * An alarm-hub device in a request to the cloud: its serial and the device login the request is
 * made with.
 */
public class ArcDeviceReq implements Serializable {
    private String deviceId;
    private String devUser;
    private String devPassword;

    public ArcDeviceReq() {
    }

    public ArcDeviceReq(String deviceId, String devUser, String devPassword) {
        this.deviceId = deviceId;
        this.devUser = devUser;
        this.devPassword = devPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevUser() {
        return devUser;
    }

    public void setDevUser(String devUser) {
        this.devUser = devUser;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }
}
