/*
 * Pairs a device serial number with the account it is shared to; both fields start null and change
 * only through the setters.
 */
package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;

/**
 * An account that a device is shared with.
 */
public class SharedAccountEntity implements Serializable {
    private String deviceSN;
    private String toAccount;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
