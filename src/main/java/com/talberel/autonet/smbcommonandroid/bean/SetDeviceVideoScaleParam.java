/*
 * Holds a device id, a channel id and two nested beans, ConfigBean and StatusBean, each wrapping
 * one int switchValue. The two nested types have the same shape but are separate classes, so one
 * cannot be passed where the other is expected. toString embeds each bean's own "{switchValue:n}"
 * text. getUrlEncodedParam emits four key=value lines with the beans rendered the same way.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceVideoScaleParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * config and status may be null; both text forms then print "null" in their place.
     */
    public ConfigBean config;
    public StatusBean status;

    public SetDeviceVideoScaleParam(String deviceId, String channelId, ConfigBean config, StatusBean status) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.config = config;
        this.status = status;
    }

    public SetDeviceVideoScaleParam() {

    }

    public String getChannelId() {
        return channelId;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",config:" + this.config + ",status:" + this.status + "}";
    }

    /**
     * Static, so it can be created and serialized without an outer instance; switchValue is 0
     * until set.
     */
    public static class ConfigBean implements Serializable {
        public int switchValue;

        public ConfigBean(int switchValue) {
            this.switchValue = switchValue;
        }

        public ConfigBean() {

        }

        public int getSwitchValue() {
            return switchValue;
        }

        public void setSwitchValue(int switchValue) {
            this.switchValue = switchValue;
        }

        @Override
        public String toString() {
            return "{switchValue:" + this.switchValue + "}";
        }
    }

    /**
     * Has the same shape as ConfigBean but is a distinct type; switchValue is 0 until set.
     */
    public static class StatusBean implements Serializable {
        public int switchValue;

        public StatusBean(int switchValue) {
            this.switchValue = switchValue;
        }

        public StatusBean() {

        }

        public int getSwitchValue() {
            return switchValue;
        }

        public void setSwitchValue(int switchValue) {
            this.switchValue = switchValue;
        }

        @Override
        public String toString() {
            return "{switchValue:" + this.switchValue + "}";
        }
    }

    /**
     * Belongs to the outer class even though it is declared after the nested beans. For example,
     * deviceId "d", channelId "c", config switchValue 1 and a null status give
     * "deviceId=d\nchannelId=c\nconfig={switchValue:1}\nstatus=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        sb.append("channelId=");
        sb.append(channelId);
        sb.append("\n");

        sb.append("config=");
        sb.append(config);
        sb.append("\n");

        sb.append("status=");
        sb.append(status);
        sb.append("\n");

        return sb.toString();
    }
}
