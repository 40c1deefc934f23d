/*
 * Wraps a single device id as a request parameter and renders it as one key=value line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description:获取电量详情
 */
@Keep
public class GetElectricDetailInfoParam implements Serializable {
    public String deviceId;

    public GetElectricDetailInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Produces one line ending in a newline, for example deviceId=d1\n. A null id gives
     * deviceId=null\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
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

    public GetElectricDetailInfoParam() {
    }
}
