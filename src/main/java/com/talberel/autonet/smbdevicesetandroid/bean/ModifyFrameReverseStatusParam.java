/*
 * Request holder that sets a frame direction for one channel of a device, carrying deviceId,
 * channelId and a direction String, offered as public fields and accessors, plus two text forms.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ModifyFrameReverseStatusParam implements Serializable {
    /**
     * Stores all three Strings as given; no set of accepted direction values is checked here.
     */
    public ModifyFrameReverseStatusParam(String deviceId, String channelId, String direction) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.direction = direction;
    }

    public ModifyFrameReverseStatusParam() {
    }

    public String deviceId;
    public String channelId;
    /**
     * direction is free-form text; whatever String is set passes unchanged into both text forms.
     */
    public String direction;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDirection() {
        return direction;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Renders {deviceId:d1,channelId:c1,direction:X} in declaration order, with null fields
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
        stringBuffer.append("direction:");
        stringBuffer.append(direction);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }


    /**
     * Returns three newline-terminated name=value lines with the direction line last and no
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
        stringBuffer.append("direction=");
        stringBuffer.append(direction);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
