/*
 * Carries a deviceId and an Integer token for a text-search pull, and can render both as
 * newline-separated name=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PullTextSearchParam implements Serializable {

    public String deviceId;
    public Integer token;

    public PullTextSearchParam(String deviceId, Integer token) {
        this.deviceId = deviceId;
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getToken() {
        return token;
    }

    /**
     * Builds two lines in a fixed order, each ending in a newline, with values inserted unescaped.
     * For example, deviceId "d7" and token 12 give "deviceId=d7\ntoken=12\n", and a null deviceId
     * prints as "deviceId=null".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n"
                + "token=" + token + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(Integer token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",token:" + token
                + "}";
    }

    public PullTextSearchParam() {}
}
