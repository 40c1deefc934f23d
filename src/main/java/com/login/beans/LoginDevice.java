package com.login.beans;

import java.io.Serializable;

/** A device to log in ahead of use: its id, user name, play token and ability string. */
public class LoginDevice implements Serializable {
    private String deviceId;
    private String devUsername;
    private String playToken;
    private String devAbility;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevUsername() {
        return devUsername;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getDevAbility() {
        return devAbility;
    }

    public void setDevAbility(String devAbility) {
        this.devAbility = devAbility;
    }
}
