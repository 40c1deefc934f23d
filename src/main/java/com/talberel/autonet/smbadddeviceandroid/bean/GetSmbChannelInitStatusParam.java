package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Asks for the init status of an NVR's channels; token names the init run. */
@Keep
public class GetSmbChannelInitStatusParam implements Serializable {
    public String deviceId;
    public String token;
}
