/*
 * Holds ten String fields for one operation log upload: company, site, platform type, user name,
 * account, device id, device name, device catalog, operation class and operation result. The
 * fields are filled through the ten-argument constructor, the setters or direct public access.
 * They are read back through getters or one of two text forms. The constructor, getUrlEncodedParam
 * and toString all use the same field order. The getters and setters are sorted by name and do
 * nothing besides reading or writing their field.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UploadOperateLogParam implements Serializable {
    public UploadOperateLogParam() {
    }

    /**
     * All ten parameters are Strings, so passing two of them in swapped positions still compiles.
     * Callers must follow the order companyId, siteId, platType, userName, account, deviceId,
     * deviceName, deviceCatalog, operateClass, operateResult.
     */
    public UploadOperateLogParam(String companyId, String siteId, String platType, String userName, String account, String deviceId, String deviceName, String deviceCatalog, String operateClass, String operateResult) {
        this.companyId = companyId;
        this.siteId = siteId;
        this.platType = platType;
        this.userName = userName;
        this.account = account;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceCatalog = deviceCatalog;
        this.operateClass = operateClass;
        this.operateResult = operateResult;
    }

    /**
     * The fields are public, so code can write them directly without the setters. Neither path
     * validates or trims the values.
     */
    public String companyId;
    public String siteId;
    public String platType;
    public String userName;
    public String account;
    public String deviceId;
    public String deviceName;
    public String deviceCatalog;
    public String operateClass;
    public String operateResult;

    public String getAccount() {
        return account;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOperateClass() {
        return operateClass;
    }

    public String getOperateResult() {
        return operateResult;
    }

    public String getPlatType() {
        return platType;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Writes ten lines, one per field in constructor order, each as name=value followed by a
     * newline, with no escaping. A field that is still null appears as the text null. For example,
     * if only companyId is set to "c1", the result starts with "companyId=c1\n" and the other nine
     * lines read like "siteId=null".
     */
    public String getUrlEncodedParam() {
        return new StringBuilder()
                .append("companyId=" + companyId + "\n")
                .append("siteId=" + siteId + "\n")
                .append("platType=" + platType + "\n")
                .append("userName=" + userName + "\n")
                .append("account=" + account + "\n")
                .append("deviceId=" + deviceId + "\n")
                .append("deviceName=" + deviceName + "\n")
                .append("deviceCatalog=" + deviceCatalog + "\n")
                .append("operateClass=" + operateClass + "\n")
                .append("operateResult=" + operateResult + "\n")
                .toString();
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOperateClass(String operateClass) {
        this.operateClass = operateClass;
    }

    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Produces one line in the same field order, such as
     * {companyId:c1,siteId:null,...,operateResult:null}. The values are unquoted.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("companyId:" + companyId);
        sb.append(",siteId:" + siteId);
        sb.append(",platType:" + platType);
        sb.append(",userName:" + userName);
        sb.append(",account:" + account);
        sb.append(",deviceId:" + deviceId);
        sb.append(",deviceName:" + deviceName);
        sb.append(",deviceCatalog:" + deviceCatalog);
        sb.append(",operateClass:" + operateClass);
        sb.append(",operateResult:" + operateResult);
        sb.append("}");
        return sb.toString();
    }
}
