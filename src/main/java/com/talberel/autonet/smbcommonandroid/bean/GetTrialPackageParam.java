package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Get trial package charge information parameters
 * Notes: The parameters are converted into key-value format, that is, key and value are connected with =, and each set of key-value pairs is separated by line breaks.
 */
@Keep
public class GetTrialPackageParam implements Serializable {
    public String deviceId;
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Builds one key=value line ending in a line break. For example, deviceId "abc" gives
     * "deviceId=abc\n". The value goes in as is, and null gives "deviceId=null\n".
     */
    public String getUrlEncodedParam(){
        StringBuffer r = new StringBuffer();
        r.append("deviceId="+deviceId);
        r.append("\n");
        return r.toString();
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("deviceId" + ":" + deviceId);
        r.append("}");
        return r.toString();
    }

    public GetTrialPackageParam() {
        //default constructor
    }

    public GetTrialPackageParam( String deviceId) {
        this.deviceId = deviceId;
    }

}
