/*
 * Holds the fields of one device request: eight strings plus a nested VariablesBean with four more
 * strings. It is built through the all-fields constructor or through the empty constructor plus
 * setters, and it is turned into text in two ways. getUrlEncodedParam writes one key=value line
 * per field, and toString writes a brace-wrapped key:value form; both print variables through
 * VariablesBean.toString, so the nested values appear inline.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * @ClassName SmbBindDeviceParam
 */
@Keep
public class SmbBindDeviceParam implements Serializable {
    /**
     * A String here, while SmbBindDeviceBean keeps addingState as an int.
     */
    public String addingState;

    public String catalog;

    public String deviceId;

    public String deviceType;

    public String name;

    public String sourceType;

    public String storeId;

    public String type;

    /**
     * Held by reference, so changes to the shared VariablesBean show up in this object; if it is
     * null, both text forms print "null" for it.
     */
    public VariablesBean variables;

    /**
     * The arguments are ordered deviceType, sourceType, deviceId, variables, addingState, name,
     * storeId, catalog, type, which is not the field order. Eight of them are Strings, so a swap
     * between two of those compiles and goes unnoticed.
     */
    public SmbBindDeviceParam(String deviceType, String sourceType, String deviceId, VariablesBean variables, String addingState, String name, String storeId, String catalog, String type) {
        this.deviceType = deviceType;
        this.sourceType = sourceType;
        this.deviceId = deviceId;
        this.variables = variables;
        this.addingState = addingState;
        this.name = name;
        this.storeId = storeId;
        this.catalog = catalog;
        this.type = type;
    }

    public String getAddingState() {
        return this.addingState;
    }

    public String getCatalog() {
        return this.catalog;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getName() {
        return this.name;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Pairs follow the constructor order, values are appended without escaping, a null becomes
     * "null", and each line, the last one included, ends in "\n". For variables with code "c" and
     * its other fields null, the fourth line is
     * variables={code:c,deviceSafeCode:null,productId:null,username:null}.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceType").append("=").append(deviceType).append("\n");
        sb.append("sourceType").append("=").append(sourceType).append("\n");
        sb.append("deviceId").append("=").append(deviceId).append("\n");
        sb.append("variables").append("=").append(variables).append("\n");
        sb.append("addingState").append("=").append(addingState).append("\n");
        sb.append("name").append("=").append(name).append("\n");
        sb.append("storeId").append("=").append(storeId).append("\n");
        sb.append("catalog").append("=").append(catalog).append("\n");
        sb.append("type").append("=").append(type).append("\n");

        return sb.toString();
    }

    public VariablesBean getVariables() {
        return this.variables;
    }

    public void setAddingState(String addingState) {
        this.addingState = addingState;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVariables(VariablesBean variables) {
        this.variables = variables;
    }

    @Override
    public String toString() {
        // Writes the fields in constructor order, unquoted and with no trailing comma; with every
        // field null it gives
        // {deviceType:null,sourceType:null,deviceId:null,variables:null,addingState:null,name:null,storeId:null,catalog:null,type:null}.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceType").append(":").append(deviceType).append(",");
        sb.append("sourceType").append(":").append(sourceType).append(",");
        sb.append("deviceId").append(":").append(deviceId).append(",");
        sb.append("variables").append(":").append(variables).append(",");
        sb.append("addingState").append(":").append(addingState).append(",");
        sb.append("name").append(":").append(name).append(",");
        sb.append("storeId").append(":").append(storeId).append(",");
        sb.append("catalog").append(":").append(catalog).append(",");
        sb.append("type").append(":").append(type).append("");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Leaves every field null, variables included, so both text forms print null for each field
     * until the setters run.
     */
    public SmbBindDeviceParam() {}

    /**
     * @ClassName VariablesBean
     */
    public static class VariablesBean implements Serializable {
        public String code;

        public String deviceSafeCode;

        public String productId;

        public String username;

        /**
         * Stores the four arguments with no checks; all four are Strings, so their order is the
         * only guard against mixing them up.
         */
        public VariablesBean(String code, String deviceSafeCode, String productId, String username) {
            this.code = code;
            this.deviceSafeCode = deviceSafeCode;
            this.productId = productId;
            this.username = username;
        }

        public String getCode() {
            return this.code;
        }

        public String getDeviceSafeCode() {
            return this.deviceSafeCode;
        }

        public String getProductId() {
            return this.productId;
        }

        public String getUsername() {
            return this.username;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDeviceSafeCode(String deviceSafeCode) {
            this.deviceSafeCode = deviceSafeCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            // Writes the four fields as {code:...,deviceSafeCode:...,productId:...,username:...}
            // without quotes; the outer class embeds this text in both of its own text forms.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("code").append(":").append(code).append(",");
            sb.append("deviceSafeCode").append(":").append(deviceSafeCode).append(",");
            sb.append("productId").append(":").append(productId).append(",");
            sb.append("username").append(":").append(username).append("");
            sb.append("}");
            return sb.toString();
        }

        /**
         * Leaves all four fields null, which prints as null in toString.
         */
        public VariablesBean() {}
    }
}
