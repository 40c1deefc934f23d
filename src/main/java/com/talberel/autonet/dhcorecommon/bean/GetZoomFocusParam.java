/*
 * Wraps one deviceId string and renders it as a single name=value line or a brace summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetZoomFocusParam implements Serializable {

    // 类属性
    public String deviceId;

    // 构造方法
    public GetZoomFocusParam(String deviceId) {
        this.deviceId = deviceId;
    }

    // getter 或 setter 方法
    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        // No escaping is applied; device id d1 yields deviceId=d1 followed by a newline.
        String param = "deviceId=" + deviceId + "\n";
        return param;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    // 默认构造方法
    public GetZoomFocusParam() {
    }
}
