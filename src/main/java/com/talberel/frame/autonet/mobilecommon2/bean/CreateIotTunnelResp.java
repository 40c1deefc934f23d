/*
 * Models a reply to a tunnel creation call: a code, a success flag, an error message, and a nested
 * DataBean holding the returned address and credential fields. The outer object only holds a
 * reference to its DataBean, so toString delegates to DataBean.toString for the nested part and
 * prints "null" when no data is set. No-argument constructors plus setters at both levels allow
 * the object to be filled field by field.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CreateIotTunnelResp implements Serializable {
    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * Stays false on an instance built by the no-argument constructor until setSuccess or a direct
     * assignment changes it.
     */
    public boolean success;

    public CreateIotTunnelResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    
    @Override
    public String toString() {
        return "{code:" + code + ",data:" + data + ",errMsg:" + errMsg + ",success:" + success + "}";
    }

    public CreateIotTunnelResp() {
        
    }

    
    /**
     * Static nested, so it can be created without an outer instance; it implements Serializable
     * itself because Java serialization of the outer response also writes this field's object and
     * fails with NotSerializableException otherwise.
     */
    public static class DataBean implements Serializable {
        public String iotTunnelUrl;
        public String type;
        public String userName;
        public String token;
        public String authType;
        public String deviceCatalog;
        public String deviceId;

        public DataBean(String iotTunnelUrl, String type, String userName, String token, String authType, String deviceCatalog, String deviceId) {
            this.iotTunnelUrl = iotTunnelUrl;
            this.type = type;
            this.userName = userName;
            this.token = token;
            this.authType = authType;
            this.deviceCatalog = deviceCatalog;
            this.deviceId = deviceId;
        }

        public String getAuthType() {
            return authType;
        }

        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getIotTunnelUrl() {
            return iotTunnelUrl;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setIotTunnelUrl(String iotTunnelUrl) {
            this.iotTunnelUrl = iotTunnelUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    
        @Override
        public String toString() {
            // Lists all seven fields in declaration order, and this text is embedded whole in the
            // outer response's toString.
            return "{iotTunnelUrl:" + iotTunnelUrl + ",type:" + type + ",userName:" + userName + ",token:" + token + ",authType:" + authType + ",deviceCatalog:" + deviceCatalog + ",deviceId:" + deviceId + "}";
        }

        public DataBean() {
        
        }

    }
}
