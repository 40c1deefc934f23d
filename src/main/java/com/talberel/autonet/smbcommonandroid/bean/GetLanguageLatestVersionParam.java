/*
 * Holds a device id and a device class string, and prints them as newline-separated key=value
 * lines or as a brace-delimited string, both with deviceId first.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLanguageLatestVersionParam implements Serializable{
    public String deviceClass;

    public String deviceId;

    /**
     * Takes deviceId before deviceClass, the reverse of the field declarations; both are strings,
     * so the compiler does not catch them being swapped.
     */
    public GetLanguageLatestVersionParam(String deviceId, String deviceClass) {
        this.deviceId = deviceId;
        this.deviceClass = deviceClass;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * For deviceId "d1" and deviceClass "c" the result is "deviceId=d1\ndeviceClass=c\n". Values
     * are not escaped, and a null field prints as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\ndeviceClass=" + deviceClass + "\n";
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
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
        __sb.append(",");
        __sb.append("deviceClass:");
        __sb.append(this.deviceClass);
        __sb.append("}");
        return __sb.toString();
    }

    public GetLanguageLatestVersionParam() {
    }
}
