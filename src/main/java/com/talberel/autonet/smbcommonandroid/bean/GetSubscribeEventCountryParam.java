/*
 * Wraps a single device id as input for a subscribe-event country query, with accessors and two
 * text renderings of that one field.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSubscribeEventCountryParam implements Serializable {
    public String deviceId;

    public GetSubscribeEventCountryParam(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public GetSubscribeEventCountryParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Yields one line, deviceId= followed by the raw id and \n; null prints as null.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "deviceId=" + deviceId + "\n";
        return params;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString()
    {
        String s="{deviceId:"+deviceId+"}";
        return s;
    }
}
