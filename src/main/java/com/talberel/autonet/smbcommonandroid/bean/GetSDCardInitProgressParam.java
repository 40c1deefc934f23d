/*
 * Carries a device id and an index, both strings, as input for an SD card initialisation progress
 * query. Besides getters and setters it renders itself as key=value lines or as one
 * brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSDCardInitProgressParam implements Serializable {
    public String deviceId;
    public String index;

    public GetSDCardInitProgressParam(String deviceId, String index) {
        this.deviceId = deviceId;
        this.index = index;
    }

    public GetSDCardInitProgressParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Two newline-terminated lines in field order; a null index yields index=null, not an empty
     * line.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "deviceId=" + deviceId + "\n";
        params += "index=" + index + "\n";
        return params;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String toString()
    {
        String s="{deviceId:"+deviceId+",index:"+index+"}";
        return s;
    }
}
