package com.mm.android.care.common.entity.user;

import java.io.Serializable;

/**
 * The login token that the cloud hands out, with the user name and session it belongs to.
 */
public class UniLoginInfo implements Serializable {
    private String username;
    private String sessionId;
    private String token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
