/*
 * Holds the device id sent to cancel a third-party lend, with a getter, a setter, a
 * brace-delimited toString and a one-line key=value rendering.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 取消第三方借用
 */
@Keep
public class CancelThirdLendParam implements Serializable{
    public String deviceId;

    public CancelThirdLendParam() {

    }

    public CancelThirdLendParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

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
     * Returns "deviceId=<value>\n" with no escaping. A null id prints as "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId).append("\n");
        return sb.toString();
    }

}
