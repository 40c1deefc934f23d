package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Stores a device's new password (encrypted) on the platform. */
@Keep
public class SmbModifyPwdParam implements Serializable {
    public String deviceId;
    public String password;

    public SmbModifyPwdParam() {
    }

    public SmbModifyPwdParam(String deviceId, String password) {
        this.deviceId = deviceId;
        this.password = password;
    }
}
