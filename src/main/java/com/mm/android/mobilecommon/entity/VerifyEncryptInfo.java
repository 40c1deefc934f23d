package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The answer to an encryption password check: whether it is valid and the token to go on with.
 */
public class VerifyEncryptInfo implements Serializable {
    private boolean valid;
    private String accessToken;

    public boolean isValid() {
        return valid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
