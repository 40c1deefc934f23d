package com.mm.android.mobilecommon.cloud.bean;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService) hand over: an account's state as the cloud's
 * account state check reports it (the account, its area code, the state and its description).
 */
public class AccountState implements Serializable {
    private String account;
    private String areaCode;
    private String state;
    private String description;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
