/*
 * Gathers the six fields of a share-removal request: the device code, the shared functions, the
 * account and its type, the operation type and a reason. All six are Strings, including
 * operateType, which some other parameter beans in this package hold as an int. The bean is
 * serializable, and getUrlEncodedParam and toString render the fields in constructor order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeleteShareDeviceParam implements Serializable {
    public String deviceCode;
    public String functions;
    public String account;
    public String accountType;
    public String operateType;
    public String reason;

    /**
     * Takes six Strings in a row, so arguments are matched only by position; passing account and
     * accountType in swapped order compiles without any warning.
     */
    public DeleteShareDeviceParam(String deviceCode, String functions, String account, String accountType, String operateType, String reason)
    {
        this.deviceCode = deviceCode;
        this.functions = functions;
        this.account = account;
        this.accountType = accountType;
        this.operateType = operateType;
        this.reason = reason;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getFunctions() {
        return functions;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Writes the six pairs in the order deviceCode, functions, account, accountType, operateType,
     * reason, one per line with a final newline; an unset field such as reason appears as
     * "reason=null".
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "deviceCode=" + deviceCode + "\nfunctions=" + functions + "\naccount=" + account + "\naccountType=" + accountType + "\noperateType=" + operateType + "\nreason=" + reason + "\n";
        return urlEncodedParam;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("deviceCode:" + deviceCode + ",");
        stringBuilder.append("functions:" + functions + ",");
        stringBuilder.append("account:" + account + ",");
        stringBuilder.append("accountType:" + accountType + ",");
        stringBuilder.append("operateType:" + operateType + ",");
        stringBuilder.append("reason:" + reason);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public DeleteShareDeviceParam() {}
}
