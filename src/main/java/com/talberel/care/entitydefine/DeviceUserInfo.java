package com.talberel.care.entitydefine;

/**
 * The login name and password of a device user, as decoded from a device's play token.
 */
public class DeviceUserInfo {

    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The device's real login name: the user name. */
    public String getRelUserName() {
        return userName;
    }

    /** The device's real password. */
    public String getRealPwd() {
        return password;
    }

    public void setLoginName(String loginName) {
        this.userName = loginName;
    }

    public void setLoginPassword(String loginPassword) {
        this.password = loginPassword;
    }
}
