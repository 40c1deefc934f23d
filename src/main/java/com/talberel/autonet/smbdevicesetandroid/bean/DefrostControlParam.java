/*
 * Request holder that carries an int action code for one channel of a device, offered as public
 * fields, getters and setters, plus two text forms.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DefrostControlParam implements Serializable {
    public DefrostControlParam(String deviceId, String channelId, int action) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.action = action;
    }

    public DefrostControlParam() {
    }

    public String deviceId;
    public String channelId;
    /**
     * Numeric action code whose values are not defined in this class; a new instance defaults it
     * to 0.
     */
    public int action;

    public int getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Renders {deviceId:d1,channelId:c1,action:1}, with the action in decimal and null Strings
     * printed as null.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("channelId:");
        stringBuffer.append(channelId);
        stringBuffer.append(",");
        stringBuffer.append("action:");
        stringBuffer.append(action);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Returns three newline-terminated name=value lines, with values appended without
     * percent-encoding.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId=");
        stringBuffer.append(channelId);
        stringBuffer.append("\n");
        stringBuffer.append("action=");
        stringBuffer.append(action);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
