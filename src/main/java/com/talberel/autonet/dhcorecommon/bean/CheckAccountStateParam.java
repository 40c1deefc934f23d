/*
 * Request parameters for an account-state lookup, carrying parallel lists of accounts and area
 * codes. getUrlEncodedParam relies on each list's own toString, while toString formats both lists
 * through listToString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 账号状态查询
 *
 */
@Keep
public class CheckAccountStateParam implements Serializable {
    public List<String> accounts;
    public List<String> areaCode;

    public CheckAccountStateParam(List accounts, List areaCode) {
        this.accounts = accounts;
        this.areaCode = areaCode;
    }

    public List<String> getAccounts() {
        return accounts;
    }

    public List<String> getAreaCode() {
        return areaCode;
    }

    public String getUrlEncodedParam() {
        return "accounts=" + accounts + "\nareaCode=" + areaCode + "\n";
    }

    /**
     * Returns [] for a null or empty list and otherwise joins each element's toString with commas,
     * so elements "a" and "b" give [a,b]. Each element must be non-null, since toString is called
     * on it directly.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        // The empty check above guarantees that at least one comma was appended, so the deletion
        // never reaches the opening bracket.
        sb.append("]");
        return sb.toString();
    }

    public void setAccounts(List accounts) {
        this.accounts = accounts;
    }

    public void setAreaCode(List areaCode) {
        this.areaCode = areaCode;
    }

    public String toString() {
        return "{accounts:" + listToString(this.accounts) + ",areaCode:" + listToString(this.areaCode) + "}";
    }

    public CheckAccountStateParam() {
    }
}
