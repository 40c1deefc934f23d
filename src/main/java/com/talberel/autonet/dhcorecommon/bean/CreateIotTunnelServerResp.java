/*
 * Models the reply to a tunnel-server creation request: a string code, a description, and a
 * DataBean holding the tunnel URL, type, web version, user name and token. Both levels are
 * serializable and mutable, with full and no-argument constructors. toString nests the DataBean's
 * braces inside the outer ones, and nothing in these classes checks or interprets the code value.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CreateIotTunnelServerResp implements Serializable {
    /**
     * The status code is a String here, while other response beans in this package hold it as a
     * long, so it has to be compared as text.
     */
    public String code;
    public String desc;
    public DataBean data;

    public CreateIotTunnelServerResp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A null data prints as data:null; otherwise the DataBean's braces are nested, e.g.
     * {code:0,desc:ok,data:{iotTunnelUrl:u,type:t,webVersion:w,userName:n,token:k}}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("code:" + code + ",");
        stringBuilder.append("desc:" + desc + ",");
        stringBuilder.append("data:" + data);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CreateIotTunnelServerResp() {}

    public static class DataBean implements Serializable {
        public String iotTunnelUrl;
        public String type;
        public String webVersion;
        public String userName;
        public String token;
        /** The length of the tunnel's data, 0 when the device has none; the tree never sets it. */
        public Integer isData_length;

        /**
         * Takes only the five string fields; isData_length is not a parameter and this constructor
         * does not touch it.
         */
        public DataBean(String iotTunnelUrl, String type, String webVersion, String userName, String token) {
            this.iotTunnelUrl = iotTunnelUrl;
            this.type = type;
            this.webVersion = webVersion;
            this.userName = userName;
            this.token = token;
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

        public String getWebVersion() {
            return webVersion;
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

        public void setWebVersion(String webVersion) {
            this.webVersion = webVersion;
        }

        /**
         * Prints the five string fields in declaration order; isData_length is not included, so it
         * never appears in this text.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("iotTunnelUrl:" + iotTunnelUrl + ",");
            stringBuilder.append("type:" + type + ",");
            stringBuilder.append("webVersion:" + webVersion + ",");
            stringBuilder.append("userName:" + userName + ",");
            stringBuilder.append("token:" + token);
            stringBuilder.append("}");

            return stringBuilder.toString();
        }

        public DataBean() {}
    }
}
