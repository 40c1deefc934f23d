/*
 * Carries an index and a device id as string request parameters, offering them as key=value lines
 * through getUrlEncodedParam and as a brace form through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetStorageDiskStateParam implements Serializable {

    public String index;
    public String deviceId;

    /**
     * index comes before deviceId, and both are Strings, so swapped arguments compile without
     * complaint.
     */
    public GetStorageDiskStateParam(String index, String deviceId) {
        this.index = index;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getIndex() {
        return this.index;
    }

    /**
     * With index "0" and deviceId "d1" the result is "index=0\ndeviceId=d1\n". The values are
     * appended as they are, and a null prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("index").append("=").append(this.index).append("\n");
        sb.append("deviceId").append("=").append(this.deviceId).append("\n");
        return sb.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("index:").append(this.index);
        sb.append(",deviceId:").append(this.deviceId);
        sb.append("}");
        return sb.toString();
    }

    public GetStorageDiskStateParam() {
    }
}
