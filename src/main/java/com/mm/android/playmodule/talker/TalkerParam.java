/*
 * Base holder extended by every talk parameter class here: DirectTalkerParam directly, and the
 * RTSP and HTTP ones through StreamTalkerParam. Its fields are set one by one, with no checks and
 * no defaults beyond Java's.
 */
package com.mm.android.playmodule.talker;

/**
 * What every kind of talk carries: the device account, the stream encryption and the request id.
 */
public class TalkerParam {
    private String userName;
    private String pwd;
    private String psk;
    /**
     * Stored separately from encryptType; nothing here makes one depend on the other.
     */
    private boolean encrypt;
    private int encryptType;
    /**
     * Null until set; nothing in this class generates it.
     */
    private String requestId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
