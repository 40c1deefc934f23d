package com.mm.android.chb.playphone.playback.download.param;

import java.io.Serializable;

/**
 * The token (and its source type) a download logs in with.
 */
public class OpenUserInfo implements Serializable {
    private String token;
    private String sourceType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
