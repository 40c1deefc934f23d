/*
 * Request holder for ring configuration: a device identifier, a type string and a nested
 * ConfigInfoBean that carries one boolean enable flag. The outer toString and getUrlEncodedParam
 * both embed the nested bean through its own toString, so its {enable:...} form appears inside the
 * outer text.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConfigRingInfoParam implements Serializable {
    /**
     * Wraps the single enable flag in its own object, so it nests as a sub-object rather than as a
     * flat field; a new instance defaults enable to false.
     */
    public static class ConfigInfoBean implements Serializable {
        public ConfigInfoBean(boolean enable) {
            this.enable = enable;
        }

        public ConfigInfoBean() {
        }

        public boolean enable;

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Always yields either {enable:true} or {enable:false}, because the only field is a
         * primitive.
         */
        @Override
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            stringBuffer.append("enable:");
            stringBuffer.append(enable);
            stringBuffer.append("}");

            return stringBuffer.toString();
        }
    }

    public ConfigRingInfoParam(String deviceId, String type, ConfigInfoBean configInfo) {
        this.deviceId = deviceId;
        this.type = type;
        this.configInfo = configInfo;
    }

    public ConfigRingInfoParam() {
    }

    public String deviceId;
    public String type;
    public ConfigInfoBean configInfo;

    public ConfigInfoBean getConfigInfo() {
        return configInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public void setConfigInfo(ConfigInfoBean configInfo) {
        this.configInfo = configInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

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
        stringBuffer.append("configInfo:");
        // configInfo is appended as an object, so a null reference prints as null and a set one
        // prints its own toString, e.g. {deviceId:d1,type:t,configInfo:{enable:true}}.
        stringBuffer.append(configInfo);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Produces three newline-terminated name=value lines; the configInfo line holds the nested
     * brace form, such as configInfo={enable:false}, and nothing is percent-encoded.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("type=");
        stringBuffer.append(type);
        stringBuffer.append("\n");
        stringBuffer.append("configInfo=");
        stringBuffer.append(configInfo);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
