package com.talberel.care.entitydefine;

/**
 * What a device's play token or play info decodes to: the device login (devLoginName and
 * devLoginPassword are the user name and password), the stream port, address and info, the
 * encryption mode, the user token and salt, and the play info text it came from.
 */
public class DecryptedCredential extends DeviceUserInfo {

    private String streamPort;
    private int encryptMode;
    private String userToken;
    private String salt;
    private String streamInfo;
    private String streamAddr;
    private String playInfo;

    public String getDevLoginName() {
        return getUserName();
    }

    public void setDevLoginName(String devLoginName) {
        setUserName(devLoginName);
    }

    public String getDevLoginPassword() {
        return getPassword();
    }

    public void setDevLoginPassword(String devLoginPassword) {
        setPassword(devLoginPassword);
    }

    public String getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(String streamPort) {
        this.streamPort = streamPort;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(String streamInfo) {
        this.streamInfo = streamInfo;
    }

    public String getStreamAddr() {
        return streamAddr;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }
}
