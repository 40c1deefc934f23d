package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The detection sensitivity of a device, as the router services (ISaasService, IUser) hand it
 * over.
 */
public class DeviceSensitivityInfo implements Serializable {
    private String sensitivity;

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }
}
