/*
 * Holds the device id and Integer token needed to stop a text search, with the same fields and
 * text renderings as the image-search counterpart. Because token is an Integer, an instance built
 * with the no-argument constructor has both fields null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StopTextSearchParam implements Serializable {

    public String deviceId;
    public Integer token;

    public StopTextSearchParam(String deviceId, Integer token) {
        this.deviceId = deviceId;
        this.token = token;
    }

    public StopTextSearchParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getToken() {
        return token;
    }

    /**
     * Emits two newline-terminated lines; a missing token prints as token=null rather than being
     * left out.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("token=" + token + "\n");
        return temp.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(Integer token) {
        this.token = token;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "token:" + token);
        temp.append("}");
        return temp.toString();
    }

}
