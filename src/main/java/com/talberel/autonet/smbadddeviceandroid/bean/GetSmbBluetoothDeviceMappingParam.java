/*
 * Carries a deviceType string rather than a device id and formats it as deviceType=<value> plus a
 * newline or as {deviceType:<value>}; it is set through the constructor, the public field or
 * setDeviceType.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取蓝牙设备与三代设备类型映射.
 */
@Keep
public class GetSmbBluetoothDeviceMappingParam implements Serializable {
    public String deviceType;

    public GetSmbBluetoothDeviceMappingParam(String deviceType) {
        this.deviceType = deviceType;
    }

    public GetSmbBluetoothDeviceMappingParam() {
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * A null type is written as deviceType=null.
     */
    public String getUrlEncodedParam() {
        return "deviceType=" + this.deviceType + "\n";
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String toString() {
        return "{deviceType:" + this.deviceType + "}";
    }
}
