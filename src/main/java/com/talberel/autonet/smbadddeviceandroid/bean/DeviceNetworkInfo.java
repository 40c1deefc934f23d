package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The network a device is on; type names the kind of network. */
@Keep
public class DeviceNetworkInfo implements Serializable {
    public String type;

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "{type:" + type + "}";
    }
}
