/*
 * Carries a device id, a channel id, an enable type name and an on/off flag for switching one
 * camera feature of a channel. The enable type is a free string, so this class does not restrict
 * which feature names are sent. getUrlEncodedParam and toString read the four values unchanged,
 * and @Keep preserves the class and its field names through shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Title: SetDeviceCameraStatusParam<br>
 */
@Keep
public class SetDeviceCameraStatusParam implements Serializable {
    /**
     * deviceId : string
     * channelId : 0
     * enableType : OSD_ENABLE
     * enable : true
     */

    public String deviceId;
    public String channelId;
    public String enableType;
    /**
     * Primitive flag that stays false unless set, so an instance built with the no-arg constructor
     * carries false.
     */
    public boolean enable;

    public SetDeviceCameraStatusParam(String deviceId, String channelId, String enableType, boolean enable) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enableType = enableType;
        this.enable = enable;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    public String getEnableType() {
        return enableType;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        // Writes four newline-terminated key=value lines in field order. Strings go in unescaped
        // and the flag as true or false, for example enableType=OSD_ENABLE followed by
        // enable=true.
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        param.append("channelId=").append(channelId).append("\n");
        param.append("enableType=").append(enableType).append("\n");
        param.append("enable=").append(enable).append("\n");
        return param.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    @Override
    public String toString() {
        // Prints the same four fields as unquoted key:value pairs inside braces, with no comma
        // after enable.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        stringBuffer.append("channelId:").append(channelId).append(",");
        stringBuffer.append("enableType:").append(enableType).append(",");
        stringBuffer.append("enable:").append(enable);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    /**
     * Leaves the strings null and enable false.
     */
    public SetDeviceCameraStatusParam() {}
}
