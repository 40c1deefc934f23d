/*
 * Carries the inputs of a request that removes terminals linked to an account: account identity
 * strings, a user id, a list of terminal ids, a validation flag, and a code with its type. Callers
 * either use the eight-argument constructor, or use the empty constructor and then the setters.
 * Nothing validates or copies the values. getUrlEncodedParam and toString render the same fields
 * in two text formats, and toString passes the list through listToString, so its ids are joined by
 * bare commas.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Kept by name, so code shrinking does not strip or rename the class or its public fields.
 */
@Keep
public class DeleteTerminalByAccountParam implements Serializable {
    public String account;
    public String areaCode;
    public String extUsername;
    public long userId;
    /**
     * Holds the caller's list reference itself, so later changes to that list show up here.
     */
    public List<String> terminalIds;
    public boolean multiTerminalValidationFlag;
    public String code;
    public String msgCodeType;

    /**
     * The terminal id list is taken as a raw List, so element types are not checked when it is
     * passed in. Every argument is stored as given, nulls included.
     */
    public DeleteTerminalByAccountParam(String account, String areaCode, String extUsername, long userId, List terminalIds, boolean multiTerminalValidationFlag, String code, String msgCodeType) {
        this.account = account;
        this.areaCode = areaCode;
        this.extUsername = extUsername;
        this.userId = userId;
        this.terminalIds = terminalIds;
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        this.code = code;
        this.msgCodeType = msgCodeType;
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCode() {
        return code;
    }

    public String getExtUsername() {
        return extUsername;
    }

    public String getMsgCodeType() {
        return msgCodeType;
    }

    public boolean getMultiTerminalValidationFlag() {
        return multiTerminalValidationFlag;
    }

    public List<String> getTerminalIds() {
        return terminalIds;
    }

    /**
     * 以 name=value 的形式逐行列出全部参数
     */
    public String getUrlEncodedParam() {
        // Fields appear in declaration order, one per line, and each line ends with a newline, so
        // the result ends with one too. A null string prints as null.
        StringBuilder builder = new StringBuilder();
        builder.append("account=" + account + "\n");
        builder.append("areaCode=" + areaCode + "\n");
        builder.append("extUsername=" + extUsername + "\n");
        builder.append("userId=" + userId + "\n");
        // Concatenation uses the list's own toString, unlike toString below, so the exact text
        // depends on the List class. A null list prints as null.
        builder.append("terminalIds=" + terminalIds + "\n");
        builder.append("multiTerminalValidationFlag=" + multiTerminalValidationFlag + "\n");
        builder.append("code=" + code + "\n");
        builder.append("msgCodeType=" + msgCodeType + "\n");
        return builder.toString();
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Builds the bracketed form that toString uses. A null or empty list gives [], and otherwise
     * each element's toString is followed by a comma. For example, ids t1 and t2 become [t1,t2]. A
     * null element makes o.toString() throw NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString() + ",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        // Reached only with at least one element, so the deletion above removes a comma and never
        // the opening bracket.
        sb.append("]");
        return sb.toString();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtUsername(String extUsername) {
        this.extUsername = extUsername;
    }

    public void setMsgCodeType(String msgCodeType) {
        this.msgCodeType = msgCodeType;
    }

    public void setMultiTerminalValidationFlag(boolean multiTerminalValidationFlag) {
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
    }

    /**
     * Same raw List as the constructor, and the reference is stored rather than copied.
     */
    public void setTerminalIds(List terminalIds) {
        this.terminalIds = terminalIds;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "{account:" + this.account + ",areaCode:" + this.areaCode + ",extUsername:" + this.extUsername + ",userId:" + this.userId + ",terminalIds:" + listToString(this.terminalIds) + ",multiTerminalValidationFlag:" + this.multiTerminalValidationFlag + ",code:" + this.code + ",msgCodeType:" + this.msgCodeType + "}";
    }

    /**
     * Leaves every string and the list null, userId 0 and the flag false until the setters run.
     */
    public DeleteTerminalByAccountParam() {
    }
}
