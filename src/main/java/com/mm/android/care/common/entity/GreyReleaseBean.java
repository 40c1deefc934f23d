package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * A grey-release (staged roll-out) entry of the app: the feature's code and whether this user is in
 * its roll-out.
 */
public class GreyReleaseBean implements Serializable {
    private String code;
    private boolean grey;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isGrey() {
        return grey;
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
    }
}
