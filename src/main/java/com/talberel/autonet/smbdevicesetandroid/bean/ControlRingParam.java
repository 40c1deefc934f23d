/*
 * Request holder for a ring control action, naming the target device, a type and an action, all as
 * free-form Strings, offered as public fields, getters and setters, plus two text forms.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ControlRingParam implements Serializable {

    /**
     * Stores the arguments as given; no values for type or action are checked here, so any String,
     * including null, is accepted.
     */
    public ControlRingParam(String deviceId, String type, String action) {
        this.deviceId = deviceId;
        this.type = type;
        this.action = action;
    }

    public ControlRingParam() {
    }

    public String deviceId;
    public String type;
    public String action;

    public String getAction() {
        return action;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Renders deviceId, type and action in that order as {deviceId:d1,type:t,action:a}, with null
     * fields printed as null.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("type:");
        stringBuffer.append(type);
        stringBuffer.append(",");
        stringBuffer.append("action:");
        stringBuffer.append(action);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Returns three newline-terminated name=value lines in field order, with values appended
     * unencoded.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("type=");
        stringBuffer.append(type);
        stringBuffer.append("\n");
        stringBuffer.append("action=");
        stringBuffer.append(action);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
