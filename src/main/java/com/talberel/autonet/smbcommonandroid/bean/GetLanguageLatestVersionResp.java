/*
 * Holds a response of a string code, a success flag, a message and a list of package records, each
 * a DataBean of seven strings and two booleans. Both levels expose public fields with getters and
 * setters, and each has a no-argument constructor beside the all-fields one. The response's
 * toString passes the record list to listToString, which calls each record's toString, so the full
 * response prints as one brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetLanguageLatestVersionResp implements Serializable {
    public String code;

    public boolean success;

    public String msg;

    public List<DataBean> data;

    /**
     * data is a raw List, so its elements are not checked to be DataBean at assignment.
     */
    public GetLanguageLatestVersionResp(String code, boolean success, String msg, List data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Returns "[]" for a null or empty list, which also keeps the trailing-comma delete from
     * removing the opening bracket. Every element must be non-null, because its toString is
     * called. Two records print as "[{...},{...}]".
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer __result = new StringBuffer();
        __result.append("[");
        for (Object elem : list) {
            __result.append(elem.toString());
            __result.append(",");
        }
        // drop the trailing separator
        __result.delete(__result.length() - 1, __result.length());
        __result.append("]");
        return __result.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Fields print unquoted in declaration order. Data goes through listToString, so a null list
     * shows as data:[] rather than data:null.
     */
    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("code:");
        __sb.append(this.code);
        __sb.append(",");
        __sb.append("success:");
        __sb.append(this.success);
        __sb.append(",");
        __sb.append("msg:");
        __sb.append(this.msg);
        __sb.append(",");
        __sb.append("data:");
        __sb.append(this.listToString(this.data));
        __sb.append("}");
        return __sb.toString();
    }

    public GetLanguageLatestVersionResp() {
    }

    /**
     * One package record. The boolean getters and setters are named getIsDeviceConfig,
     * getIsNeedUpgrade, setIsDeviceConfig and setIsNeedUpgrade, keeping the is prefix of the field
     * names.
     */
    public static class DataBean implements Serializable {
        public String languageType;

        public String nativeLanguageType;

        public String packageName;

        public String ossUrl;

        public String packageVersion;

        public String deviceClass;

        public String packageType;

        public boolean isDeviceConfig;

        public boolean isNeedUpgrade;

        /**
         * Arguments are stored in the same order as the field declarations. With the no-argument
         * constructor both booleans start false and the strings start null.
         */
        public DataBean(String languageType, String nativeLanguageType, String packageName, String ossUrl, String packageVersion, String deviceClass, String packageType, boolean isDeviceConfig, boolean isNeedUpgrade) {
            this.languageType = languageType;
            this.nativeLanguageType = nativeLanguageType;
            this.packageName = packageName;
            this.ossUrl = ossUrl;
            this.packageVersion = packageVersion;
            this.deviceClass = deviceClass;
            this.packageType = packageType;
            this.isDeviceConfig = isDeviceConfig;
            this.isNeedUpgrade = isNeedUpgrade;
        }

        public String getDeviceClass() {
            return deviceClass;
        }

        public boolean getIsDeviceConfig() {
            return isDeviceConfig;
        }

        public boolean getIsNeedUpgrade() {
            return isNeedUpgrade;
        }

        public String getLanguageType() {
            return languageType;
        }

        public String getNativeLanguageType() {
            return nativeLanguageType;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getPackageVersion() {
            return packageVersion;
        }

        public void setDeviceClass(String deviceClass) {
            this.deviceClass = deviceClass;
        }

        public void setIsDeviceConfig(boolean isDeviceConfig) {
            this.isDeviceConfig = isDeviceConfig;
        }

        public void setIsNeedUpgrade(boolean isNeedUpgrade) {
            this.isNeedUpgrade = isNeedUpgrade;
        }

        public void setLanguageType(String languageType) {
            this.languageType = languageType;
        }

        public void setNativeLanguageType(String nativeLanguageType) {
            this.nativeLanguageType = nativeLanguageType;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPackageVersion(String packageVersion) {
            this.packageVersion = packageVersion;
        }

        /**
         * Prints all nine fields in declaration order, with booleans as true or false, for example
         * {languageType:en,...,isDeviceConfig:false,isNeedUpgrade:true}.
         */
        @Override
        public String toString() {
            StringBuilder __sb = new StringBuilder();
            __sb.append("{");
            __sb.append("languageType:");
            __sb.append(this.languageType);
            __sb.append(",");
            __sb.append("nativeLanguageType:");
            __sb.append(this.nativeLanguageType);
            __sb.append(",");
            __sb.append("packageName:");
            __sb.append(this.packageName);
            __sb.append(",");
            __sb.append("ossUrl:");
            __sb.append(this.ossUrl);
            __sb.append(",");
            __sb.append("packageVersion:");
            __sb.append(this.packageVersion);
            __sb.append(",");
            __sb.append("deviceClass:");
            __sb.append(this.deviceClass);
            __sb.append(",");
            __sb.append("packageType:");
            __sb.append(this.packageType);
            __sb.append(",");
            __sb.append("isDeviceConfig:");
            __sb.append(this.isDeviceConfig);
            __sb.append(",");
            __sb.append("isNeedUpgrade:");
            __sb.append(this.isNeedUpgrade);
            __sb.append("}");
            return __sb.toString();
        }

        public DataBean() {
        }
    }
}
