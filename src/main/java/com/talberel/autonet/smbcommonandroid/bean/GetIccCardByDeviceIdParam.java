/*
 * Wraps one device id string and renders it as a key=value line through getUrlEncodedParam or as
 * {deviceId:...} through toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetIccCardByDeviceIdParam implements Serializable{
    public String deviceId;

    public GetIccCardByDeviceIdParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Yields "deviceId=" plus the id and a trailing "\n". The id is not escaped, and a null id
     * gives "deviceId=null\n".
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

    public GetIccCardByDeviceIdParam() {
    }
}
