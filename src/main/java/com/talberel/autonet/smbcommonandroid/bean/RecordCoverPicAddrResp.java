/*
 * Holds one reply whose payload carries an address, a port, a token, a session id and an expiry
 * value. The caller checks success, code and msg on the outer object, then reads the values from
 * data. The getters and setters only read and write the public fields, so both routes see the same
 * state.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so names looked
 * up at run time still match the fields below.
 */
@Keep
public class RecordCoverPicAddrResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public RecordCoverPicAddrResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This nested class implements Serializable as well, so serializing a response whose data is
     * non-null does not fail on it.
     */
    public static class DataBean implements Serializable {
        public String addr;
        /**
         * port and expireTime are primitives, so an unset value reads as 0 rather than null.
         */
        public int port;
        public String token;
        public String sessionId;
        public long expireTime;

        public DataBean() {
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
