/*
 * Carries one device id as a request parameter, offering it as a key=value line through
 * getUrlEncodedParam and as a brace form through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSimInfoParam implements Serializable {

    public String deviceId;

    public GetSimInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * For deviceId "d1" the result is "deviceId=d1\n". The value is appended as it is, so a null
     * id yields "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId").append("=").append(this.deviceId).append("\n");
        return sb.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("deviceId:").append(this.deviceId);
        sb.append("}");
        return sb.toString();
    }

    public GetSimInfoParam() {
    }
}
