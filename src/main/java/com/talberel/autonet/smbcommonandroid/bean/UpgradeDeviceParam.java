/*
 * Carries the single deviceId of the device to upgrade. It is filled by setter or constructor and
 * written out as a key=value line or a brace text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 设备升级请求参数
 * deviceId 设备id 升级指定设备
 */
@Keep
public class UpgradeDeviceParam implements Serializable {
    ///@fields deviceId - 类型：string, 描述：设备id 升级指定设备;
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Description: 请求参数按 key=value 逐行拼接
     */
    public String getUrlEncodedParam() {
        StringBuilder p = new StringBuilder();

        // The output is one line, deviceId=value followed by \n; an unset id prints as
        // deviceId=null.
        p.append("deviceId=").append(deviceId).append("\n");
        return p.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                "}";
    }

    public UpgradeDeviceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public UpgradeDeviceParam() {
    }
}
