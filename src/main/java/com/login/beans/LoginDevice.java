/*
 * A serializable bean describing one device for pre-login, with its cloud identity and tokens plus
 * its own login name, credentials, encryption mode and port. It has no logic, only paired getters
 * and setters. The shown PreLoginModule hands a list of these to Gson, which names JSON keys after
 * the fields.
 */
package com.login.beans;

import java.io.Serializable;

/**
 * A device to log in ahead of use: its id, user names, play token and ability string, and the
 * login name, real credentials, encryption mode and port of the device itself.
 */
public class LoginDevice implements Serializable {
    /**
     * Renaming any field changes its key in the JSON that PreLoginModule sends, because Gson keys
     * by field name.
     */
    private String deviceId;
    private String devUsername;
    private String playToken;
    private String devAbility;
    private String devLoginName;
    private String realUsername;
    private String realPwd;
    /**
     * Being a primitive, it is 0 when never set and is always written, while unset String fields
     * stay null and default Gson leaves them out.
     */
    private int encryptMode;
    /**
     * The port is held as text, not as a number.
     */
    private String port;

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

    public String getDevLoginName() {
        return devLoginName;
    }

    public void setDevLoginName(String devLoginName) {
        this.devLoginName = devLoginName;
    }

    public String getRealUsername() {
        return realUsername;
    }

    public void setRealUsername(String realUsername) {
        this.realUsername = realUsername;
    }

    public String getRealPwd() {
        return realPwd;
    }

    public void setRealPwd(String realPwd) {
        this.realPwd = realPwd;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
