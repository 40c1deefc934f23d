/*
 * Carries a request to share several devices with one account: a list of per-device descriptions
 * plus the receiving account and its area code. The nested ShareDeviceInfosBean holds one device's
 * identity, state and flags, and every level pairs public fields with getters, setters and a
 * brace-style toString. The outer toString prints the device list through listToString, which
 * calls each bean's toString. getUrlEncodedParam prints the list through the list's own toString
 * instead, so the two outputs differ in how they render the list.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BatchDeviceShareParam implements Serializable {
    public List<ShareDeviceInfosBean> shareDeviceInfos;
    public String beSharedAccount;
    public String beSharedAreaCode;

    /**
     * The raw List parameter lets any element type compile, but only ShareDeviceInfosBean entries
     * match the declared field. The list is kept by reference, not copied.
     */
    public BatchDeviceShareParam(List shareDeviceInfos, String beSharedAccount, String beSharedAreaCode) {
        this.shareDeviceInfos = shareDeviceInfos;
        this.beSharedAccount = beSharedAccount;
        this.beSharedAreaCode = beSharedAreaCode;
    }

    public BatchDeviceShareParam() {
    }

    /**
     * Describes one device in the batch. With the no-argument constructor every string field
     * starts as null and all three boolean flags start as false until a setter or direct field
     * write changes them.
     */
    public static class ShareDeviceInfosBean implements Serializable {
        public String deviceId;
        public String arcAuth;
        public String functions;
        public String deviceName;
        /**
         * Its accessors are named getIsPaasDevice and setIsPaasDevice rather than isPaasDevice, so
         * tools that derive property names from accessors see the property as isPaasDevice.
         */
        public boolean isPaasDevice;
        public String deviceCatalog;
        public boolean deviceOnline;
        public String hwId;
        public String sourceType;
        public String deviceModel;
        public boolean manager;

        public ShareDeviceInfosBean(String deviceId, String arcAuth, String functions, String deviceName, boolean isPaasDevice, String deviceCatalog, boolean deviceOnline, String hwId, String sourceType, String deviceModel, boolean manager) {
            this.deviceId = deviceId;
            this.arcAuth = arcAuth;
            this.functions = functions;
            this.deviceName = deviceName;
            this.isPaasDevice = isPaasDevice;
            this.deviceCatalog = deviceCatalog;
            this.deviceOnline = deviceOnline;
            this.hwId = hwId;
            this.sourceType = sourceType;
            this.deviceModel = deviceModel;
            this.manager = manager;
        }

        public ShareDeviceInfosBean() {
        }

        public String getArcAuth() {
            return arcAuth;
        }

        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * The boolean getters in this bean use the get prefix, not is, for deviceOnline,
         * isPaasDevice and manager alike.
         */
        public boolean getDeviceOnline() {
            return deviceOnline;
        }

        public String getFunctions() {
            return functions;
        }

        public String getHwId() {
            return hwId;
        }

        public boolean getIsPaasDevice() {
            return isPaasDevice;
        }

        public boolean getManager() {
            return manager;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setArcAuth(String arcAuth) {
            this.arcAuth = arcAuth;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceOnline(boolean deviceOnline) {
            this.deviceOnline = deviceOnline;
        }

        public void setFunctions(String functions) {
            this.functions = functions;
        }

        public void setHwId(String hwId) {
            this.hwId = hwId;
        }

        public void setIsPaasDevice(boolean isPaasDevice) {
            this.isPaasDevice = isPaasDevice;
        }

        public void setManager(boolean manager) {
            this.manager = manager;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        @Override
        public String toString() {
            // All eleven fields are printed in declaration order, with unquoted values, so a null
            // string shows as null and booleans show as true or false.
            return "{deviceId:" + deviceId + ","
                    + "arcAuth:" + arcAuth + ","
                    + "functions:" + functions + ","
                    + "deviceName:" + deviceName + ","
                    + "isPaasDevice:" + isPaasDevice + ","
                    + "deviceCatalog:" + deviceCatalog + ","
                    + "deviceOnline:" + deviceOnline + ","
                    + "hwId:" + hwId + ","
                    + "sourceType:" + sourceType + ","
                    + "deviceModel:" + deviceModel + ","
                    + "manager:" + manager
                    + "}";
        }
    }

    public String getBeSharedAccount() {
        return beSharedAccount;
    }

    public String getBeSharedAreaCode() {
        return beSharedAreaCode;
    }

    public List<ShareDeviceInfosBean> getShareDeviceInfos() {
        return shareDeviceInfos;
    }

    public String getUrlEncodedParam() {
        // Each key=value pair ends with a newline. A null list or field prints as the text null,
        // and a non-null list uses the list's own toString.
        return "shareDeviceInfos=" + shareDeviceInfos + "\n"
                + "beSharedAccount=" + beSharedAccount + "\n"
                + "beSharedAreaCode=" + beSharedAreaCode + "\n";
    }



    // 实现 List 到 String 的转换
    public String listToString(List list) {
        // Null and empty device lists both give [], and a null element would throw
        // NullPointerException at obj.toString().
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer strRet = new StringBuffer();
        strRet.append("[");
        for (Object obj : list) {
            strRet.append(obj.toString());
            strRet.append(",");
        }
        // For two devices the loop leaves [{...},{...}, and this drops that final comma. The
        // non-empty check above ensures there is one to drop.
        strRet.delete(strRet.length()-1, strRet.length());
        strRet.append("]");
        return strRet.toString();
    }

    public void setBeSharedAccount(String beSharedAccount) {
        this.beSharedAccount = beSharedAccount;
    }

    public void setBeSharedAreaCode(String beSharedAreaCode) {
        this.beSharedAreaCode = beSharedAreaCode;
    }

    public void setShareDeviceInfos(List shareDeviceInfos) {
        this.shareDeviceInfos = shareDeviceInfos;
    }

    @Override
    public String toString() {
        // Going through listToString makes a null device list print as [] here, while
        // getUrlEncodedParam would print it as null.
        return "{shareDeviceInfos:" + listToString(shareDeviceInfos) + ","
                + "beSharedAccount:" + beSharedAccount + ","
                + "beSharedAreaCode:" + beSharedAreaCode
                + "}";
    }
}
