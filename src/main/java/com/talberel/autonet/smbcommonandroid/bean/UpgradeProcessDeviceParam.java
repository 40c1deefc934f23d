/*
 * Carries the deviceId whose upgrade state is queried. It has the same shape as
 * UpgradeDeviceParam, so the same id gives identical text output.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 查看设备升级状态请求参数
 */
@Keep
public class UpgradeProcessDeviceParam implements Serializable {
    ///@fields deviceId - 类型：string, 描述：设备id;
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Description: 请求参数按 key=value 逐行拼接
     */
    public String getUrlEncodedParam() {
        StringBuilder p = new StringBuilder();

        // Always produces a single newline-terminated line; with deviceId d1 the result is
        // deviceId=d1 followed by \n.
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

    public UpgradeProcessDeviceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public UpgradeProcessDeviceParam() {
    }
}
