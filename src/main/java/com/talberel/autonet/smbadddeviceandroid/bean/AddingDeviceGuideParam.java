/*
 * Carries a device model code and a model name for a guide request and renders them as two
 * key=value lines or as one brace-wrapped string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddingDeviceGuideParam implements Serializable {

    public String deviceCodeModel;
    public String deviceModelName;

    public AddingDeviceGuideParam(String deviceCodeModel, String deviceModelName) {
        this.deviceCodeModel = deviceCodeModel;
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceCodeModel() {
        return this.deviceCodeModel;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    /**
     * Writes deviceCodeModel then deviceModelName, each ending in a newline; both values are
     * appended as they are, so a null field yields a line such as "deviceModelName=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceCodeModel=").append(this.deviceCodeModel).append("\n");
        paramStringBuilder.append("deviceModelName=").append(this.deviceModelName).append("\n");
        return paramStringBuilder.toString();
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String toString() {
        return "{deviceCodeModel:" + this.deviceCodeModel + ",deviceModelName:" + this.deviceModelName + "}";
    }

    public AddingDeviceGuideParam() {
    }
}
