/*
 * Wraps a single device id string, printable as one key=value line through getUrlEncodedParam or
 * as {deviceId:...} through toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetHistoryDevicelistsParam implements Serializable{
    public String deviceId;

    public GetHistoryDevicelistsParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns one line ended by "\n", such as "deviceId=d1\n" for d1; a null id gives
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("deviceId:");
        __sb.append(this.deviceId);
        __sb.append("}");
        return __sb.toString();
    }

    public GetHistoryDevicelistsParam() {
    }
}
