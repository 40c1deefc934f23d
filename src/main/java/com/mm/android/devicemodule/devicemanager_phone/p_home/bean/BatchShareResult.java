/*
 * Serializable holder for the outcome of one batch share: who the devices went to (open user id,
 * name, account, avatar URL) and two lists of DeviceShareResult split by outcome. Every member is
 * a plain get/set pair with no checks, so any field, both lists included, stays null until set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of sharing several devices with one user: the user, and the devices shared and not shared.
 */
public class BatchShareResult implements Serializable {
    private String targetOpenUserId;
    private String username;
    private String userAccount;
    private String userAvatarUrl;
    /**
     * Devices whose share went through; the setter stores the list reference passed in, so later
     * changes to that list show here.
     */
    private List<DeviceShareResult> successShareList;
    /**
     * Devices whose share did not go through, each carrying its own fail code.
     */
    private List<DeviceShareResult> faildShareList;

    public String getTargetOpenUserId() {
        return targetOpenUserId;
    }

    public void setTargetOpenUserId(String targetOpenUserId) {
        this.targetOpenUserId = targetOpenUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public List<DeviceShareResult> getSuccessShareList() {
        return successShareList;
    }

    public void setSuccessShareList(List<DeviceShareResult> successShareList) {
        this.successShareList = successShareList;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this result.
     */
    public List<DeviceShareResult> getFaildShareList() {
        return faildShareList;
    }

    public void setFaildShareList(List<DeviceShareResult> faildShareList) {
        this.faildShareList = faildShareList;
    }
}
