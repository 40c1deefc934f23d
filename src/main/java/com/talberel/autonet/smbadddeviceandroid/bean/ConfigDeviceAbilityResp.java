package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The response of switching device and channel abilities. */
@Keep
public class ConfigDeviceAbilityResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;

    public boolean getSuccess() {
        return success;
    }
}
