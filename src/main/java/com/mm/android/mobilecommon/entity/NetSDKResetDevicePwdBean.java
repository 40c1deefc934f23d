package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * What a device password reset over the device SDK needs of the device found on the network: its
 * MAC, the security code, its init status and reset way, and the contact phone. The reset screen
 * receives it in its bundle.
 */
public class NetSDKResetDevicePwdBean implements Serializable {
    private String deviceMac = "";
    private String securityCode = "";
    private byte byInitStaus;
    private byte byPwdResetWay;
    private String szCellPhone = "";

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public byte getByInitStaus() {
        return byInitStaus;
    }

    public byte getByPwdResetWay() {
        return byPwdResetWay;
    }

    public String getSzCellPhone() {
        return szCellPhone;
    }
}
