/*
 * Describes a device binding request: device id, device type, source type, and a nested
 * VariablesBean holding a username, a code and a device safe code. The outer bean keeps a
 * reference to one VariablesBean. Both getUrlEncodedParam and toString embed that inner object's
 * toString, so the nested values appear inside the outer text. Either class can be built fully
 * through its constructor, or left empty and filled with setters.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceBindParam implements Serializable {
    public String deviceId;
    public String deviceType;
    public String sourceType;
    /**
     * Held by reference, so editing the passed-in object after construction changes what this bean
     * reports.
     */
    public VariablesBean variables;

    /**
     * Static nested class, so it can be created without an outer DeviceBindParam and serializes on
     * its own.
     */
    public static class VariablesBean implements Serializable {
        public String username;
        public String code;
        public String deviceSafeCode;

        public VariablesBean(String username, String code, String deviceSafeCode) {
            this.username = username;
            this.code = code;
            this.deviceSafeCode = deviceSafeCode;
        }

        public String getCode() {
            return code;
        }

        public String getDeviceSafeCode() {
            return deviceSafeCode;
        }

        public String getUsername() {
            return username;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDeviceSafeCode(String deviceSafeCode) {
            this.deviceSafeCode = deviceSafeCode;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            // Gives the brace form that appears inside the outer text. For example, username u,
            // code 1 and no safe code give {username:u,code:1,deviceSafeCode:null}.
            return "{username:" + this.username + ",code:" + this.code + ",deviceSafeCode:" + this.deviceSafeCode + "}";
        }

        /**
         * Leaves all three strings null.
         */
        public VariablesBean() {
        }
    }

    public DeviceBindParam(String deviceId, String deviceType, String sourceType, VariablesBean variables) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.sourceType = sourceType;
        this.variables = variables;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * 以 name=value 的形式逐行列出全部参数
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=" + deviceId + "\n");
        builder.append("deviceType=" + deviceType + "\n");
        builder.append("sourceType=" + sourceType + "\n");
        // The nested object renders through its toString, so this line reads
        // variables={username:...,code:...,deviceSafeCode:...}, or variables=null when none is
        // set.
        builder.append("variables=" + variables + "\n");
        return builder.toString();
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setVariables(VariablesBean variables) {
        this.variables = variables;
    }

    @Override
    public String toString() {
        // With no variables set, the result ends with ,variables:null}.
        return "{deviceId:" + this.deviceId + ",deviceType:" + this.deviceType + ",sourceType:" + this.sourceType + ",variables:" + this.variables + "}";
    }

    public DeviceBindParam() {
    }
}
