/*
 * Holds a single device id as the input for the V1 cancel-share request, with a getter, a setter,
 * a brace-delimited toString and a one-line key=value rendering.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CancelShareV1Param implements Serializable{
    /**
     * 设备id
     */
    public String deviceId;

    public CancelShareV1Param() {

    }

    public CancelShareV1Param(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 获取设备id
     * @return 设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置设备id
     * @param deviceId 设备id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + "}";
    }

    /**
     * Returns "deviceId=<value>\n" with the value appended as is. A null id gives
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId).append("\n");
        return sb.toString();
    }

}
