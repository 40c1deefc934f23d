/*
 * Carries one share recipient as a flat record of fields with getters and setters. The same shape
 * serves both user shares and company (deposit) shares, so for a plain user the company and
 * deposit fields stay unset, and for a company the user fields may be empty. Nothing is derived or
 * checked: every getter returns the stored value and every setter replaces it.
 */
package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user or company that a device is shared with, as the share services give it: the account,
 * the share time (milliseconds, as text), the granted functions (bits in function, as text in
 * functions), the channels shared one by one (when isChannelShare is "1"), and for a company
 * the deposit (entrusting) state, period and dates.
 */
public class ShareFriendInfo implements Serializable {
    private String userId;
    private String account;
    private String areaCode;
    /**
     * Because this is a string, sorting on it compares characters rather than times; for example
     * "999" sorts after "1000", so parse it first when ordering shares.
     */
    private String shareTime;
    /**
     * function and functions are independent fields, and setting one never updates the other. Code
     * that changes the granted functions has to keep both in step itself.
     */
    private int function;
    private String functions;
    private String shareType;
    /**
     * targetAvatarMd5 is set apart from targetAvatar, so replacing one leaves the other as it was.
     */
    private String targetAvatar;
    private String targetAvatarMd5;
    private String targetUserName;
    /**
     * This is a string, not a boolean, so compare it with the text "1" rather than testing it for
     * truth; null and any other text both mean it is not a channel share.
     */
    private String isChannelShare;
    /**
     * Starts empty rather than null, so a new object yields a list of size zero. The setter stores
     * the caller's reference as given, so later changes to that list show up here, and passing
     * null makes the getter return null.
     */
    private List<ChannelShareListInfo> channelShareList = new ArrayList<>();
    private String companyId;
    private String companyName;
    private String companyAddress;
    private String companyEmail;
    private String picPath;
    private String depositStatus;
    /**
     * The period is the only deposit value held as a number, while its start and end dates are
     * text, so nothing checks the period against those dates.
     */
    private int depositPeriod;
    private String depositStartDate;
    private String depositEndDate;
    private String arcEndTime;
    /**
     * refuseReason and cancelReason are separate free-text fields, and each stays null until its
     * own setter is called.
     */
    private String refuseReason;
    private String cancelReason;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetAvatarMd5() {
        return targetAvatarMd5;
    }

    public void setTargetAvatarMd5(String targetAvatarMd5) {
        this.targetAvatarMd5 = targetAvatarMd5;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getIsChannelShare() {
        return isChannelShare;
    }

    public void setIsChannelShare(String isChannelShare) {
        this.isChannelShare = isChannelShare;
    }

    public List<ChannelShareListInfo> getChannelShareList() {
        return channelShareList;
    }

    public void setChannelShareList(List<ChannelShareListInfo> channelShareList) {
        this.channelShareList = channelShareList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getDepositPeriod() {
        return depositPeriod;
    }

    public void setDepositPeriod(int depositPeriod) {
        this.depositPeriod = depositPeriod;
    }

    public String getDepositStartDate() {
        return depositStartDate;
    }

    public void setDepositStartDate(String depositStartDate) {
        this.depositStartDate = depositStartDate;
    }

    public String getDepositEndDate() {
        return depositEndDate;
    }

    public void setDepositEndDate(String depositEndDate) {
        this.depositEndDate = depositEndDate;
    }

    public String getArcEndTime() {
        return arcEndTime;
    }

    public void setArcEndTime(String arcEndTime) {
        this.arcEndTime = arcEndTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
