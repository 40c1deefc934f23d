package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class UniAccountUniversalInfo implements Serializable {
    private AccountType accountType;

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    /** Whether the account is a phone number or an e-mail address. */
    public enum AccountType {
        Phone, Email
    }

    /** What a validation code is asked for. */
    public enum Usage {
        GetDevicePassword, ResetCustomPassword, BindAccount
    }

    /** The outside account that signs in. */
    public enum ThirdAccountType {
        Weixin
    }
}
