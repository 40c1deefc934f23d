/*
 * Extends the base share record with the extra fields this app uses, through getters and setters
 * that have no logic between them. Every added field is text except the nested shareDCloudItem, so
 * permissions, functions and the end time must be parsed where a number or date is needed.
 */
package com.mm.android.mobilecommon.entity.share;

/**
 * One share of a device: to whom (account, its type and area code), which device, the functions
 * and permissions shared and until when; account, operation and cancel reason are those of
 * com.talberel.care.entitydefine.arc.ShareInfo.
 */
public class ShareInfo extends com.talberel.care.entitydefine.arc.ShareInfo {
    private String functions;
    private String endTime;
    private String deviceName;
    private String cancelConfigure;
    /**
     * This is the only nested object, and it starts null, so check it before reading from it.
     */
    private ShareDCloudItem shareDCloudItem;
    /**
     * Cancelled and added permissions are two separate strings; the class never merges them into
     * functions or into each other.
     */
    private String cancelPermission;
    private String addPermission;
    private String accountType;
    /**
     * Starts null like accountType. Both are set apart from the account held by the base class, so
     * setting the account does not fill either of them.
     */
    private String areaCode;

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCancelConfigure() {
        return cancelConfigure;
    }

    public void setCancelConfigure(String cancelConfigure) {
        this.cancelConfigure = cancelConfigure;
    }

    public ShareDCloudItem getShareDCloudItem() {
        return shareDCloudItem;
    }

    public void setShareDCloudItem(ShareDCloudItem shareDCloudItem) {
        this.shareDCloudItem = shareDCloudItem;
    }

    public String getCancelPermission() {
        return cancelPermission;
    }

    public void setCancelPermission(String cancelPermission) {
        this.cancelPermission = cancelPermission;
    }

    public String getAddPermission() {
        return addPermission;
    }

    public void setAddPermission(String addPermission) {
        this.addPermission = addPermission;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
