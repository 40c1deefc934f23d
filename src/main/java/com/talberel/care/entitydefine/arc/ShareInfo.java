package com.talberel.care.entitydefine.arc;

import java.io.Serializable;

/**
 * One share of a device to cancel: the account it went to, the operation and the reason given.
 */
public class ShareInfo implements Serializable {

    private String account;
    private String operateType;
    private String cancelReason;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
