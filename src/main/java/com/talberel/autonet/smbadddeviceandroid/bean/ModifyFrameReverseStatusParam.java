/*
 * Carries the device id, channel id and direction strings for changing a channel's frame reverse
 * status. Values are set through the constructor, the setters or the public fields, and
 * getUrlEncodedParam and toString read them back unchanged. @Keep preserves the class and its
 * field names through shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Title: ModifyFrameReverseStatusParam<br>
 */
@Keep
public class ModifyFrameReverseStatusParam implements Serializable {
    /**
     * deviceId : 12345
     * channelId : 0
     * direction : 1
     */

    public String deviceId;
    public String channelId;
    public String direction;

    public ModifyFrameReverseStatusParam(String deviceId, String channelId, String direction) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.direction = direction;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        // Emits deviceId, channelId and direction as key=value lines, each ending in a newline,
        // with no escaping. A null value is written as null.
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        param.append("channelId=").append(channelId).append("\n");
        param.append("direction=").append(direction).append("\n");
        return param.toString();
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

    @Override
    public String toString() {
        // Builds {deviceId:..,channelId:..,direction:..} with unquoted values and no comma after
        // the last pair.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        stringBuffer.append("channelId:").append(channelId).append(",");
        stringBuffer.append("direction:").append(direction);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    /**
     * Leaves all three fields null until they are set.
     */
    public ModifyFrameReverseStatusParam() {}
}
