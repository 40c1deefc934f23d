/*
 * Wraps a single device id as input for listing channels of a normal NVR, with accessors and two
 * text renderings of that one field.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSmbNormalNvrChannelListParam implements Serializable {
    public String deviceId;

    public GetSmbNormalNvrChannelListParam(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public GetSmbNormalNvrChannelListParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Yields a single line such as deviceId=d1\n, or deviceId=null\n when unset.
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
