package com.mm.android.mobilecommon.entity;

/**
 * A scanned device-relate code (JSON with a DeviceType): the device scanner accepts it only with a
 * serial and a password reset field.
 */
public class DeviceRelateEncryptInfo {
    private String sn;
    private String pswRst;

    public String getSn() {
        return sn;
    }

    public String getPswRst() {
        return pswRst;
    }
}
