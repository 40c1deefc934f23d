/*
 * Holds one share recipient as a mutable bean with a getter and setter for each field and no
 * checks. One type covers both a user and a company recipient: the company name, id, deposit
 * status, deposit end date and refuse reason fields stay null unless set. shareType is free text,
 * and nothing in this class checks which fields match it.
 */
package com.talberel.care.entitydefine.arc;

import java.io.Serializable;

/**
 * A user or company that a device is shared with: who, since when, with which rights, and for a
 * company its deposit state, end date and the reason of a refusal.
 */
public class ShareFriendInfo implements Serializable {

    private String userId;
    private String account;
    private String accountStatus;
    /**
     * A long that reads zero until set; this class applies no unit or time zone to it.
     */
    private long shareTime;
    /**
     * A raw int for the granted rights, passed through unchanged; no bit or value meaning is
     * defined here.
     */
    private int function;
    private String shareType;
    private String companyName;
    private String companyId;
    private String depositStatus;
    /**
     * Text, not a date type: comparing two end dates as strings orders them correctly only if they
     * share one fixed-width format.
     */
    private String depositEndDate;
    private String refuseReason;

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

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getDepositEndDate() {
        return depositEndDate;
    }

    public void setDepositEndDate(String depositEndDate) {
        this.depositEndDate = depositEndDate;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
