/*
 * Pairs a device id with an Integer token for a request that stops an image search. The token is
 * boxed, so it can be null, and it then prints as null both in getUrlEncodedParam's name=value
 * lines and in toString's braced form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StopImageSearchParam implements Serializable {

    public String deviceId;
    public Integer token;

    public StopImageSearchParam(String deviceId, Integer token) {
        this.deviceId = deviceId;
        this.token = token;
    }

    public StopImageSearchParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getToken() {
        return token;
    }

    /**
     * For example, deviceId "d1" with token 7 gives the two lines deviceId=d1 and token=7, each
     * followed by a newline.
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
