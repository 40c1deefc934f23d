/*
 * Holds the eight request values for a terminal bind configuration call and renders them in two
 * forms: toString gives one brace-wrapped, comma-separated key:value line, and getUrlEncodedParam
 * gives one key=value pair per line. Fields are public and also reachable through plain setters
 * and getters, so an instance can be filled either way before rendering. Both renderings read the
 * fields at call time, so any change made earlier shows up in the output.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetTerminalBindConfigureParam implements Serializable {
    public String extUsername;
    public String terminalId;
    public String terminalName;
    public boolean validationFlag;
    public String account;
    public String code;
    public String msgCodeType;
    public long userId;

    public SetTerminalBindConfigureParam() {
    }

    /**
     * Assigns every field in one step; references are stored as given, so null strings stay null
     * and later print as the text null.
     */
    public SetTerminalBindConfigureParam(String extUsername, String terminalId, String terminalName, boolean validationFlag, String account, String code, String msgCodeType, long userId) {
        this.extUsername = extUsername;
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.validationFlag = validationFlag;
        this.account = account;
        this.code = code;
        this.msgCodeType = msgCodeType;
        this.userId = userId;
    }

    public void setExtUsername(String extUsername) {
        this.extUsername = extUsername;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setValidationFlag(boolean validationFlag) {
        this.validationFlag = validationFlag;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsgCodeType(String msgCodeType) {
        this.msgCodeType = msgCodeType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getExtUsername() {
        return this.extUsername;
    }

    public String getTerminalId() {
        return this.terminalId;
    }

    public String getTerminalName() {
        return this.terminalName;
    }

    public boolean getValidationFlag() {
        return this.validationFlag;
    }

    public String getAccount() {
        return this.account;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsgCodeType() {
        return this.msgCodeType;
    }

    public long getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "{" + 
            "extUsername:" + this.extUsername + ',' + 
            "terminalId:" + this.terminalId + ',' + 
            "terminalName:" + this.terminalName + ',' + 
            "validationFlag:" + this.validationFlag + ',' + 
            "account:" + this.account + ',' + 
            "code:" + this.code + ',' + 
            "msgCodeType:" + this.msgCodeType + ',' + 
            "userId:" + this.userId + 
        '}';
    }

    /**
     * Joins each field as name=value followed by a newline, in declaration order, with a trailing
     * newline after userId as well. Values are inserted as they are, with no percent-encoding, so
     * a null field becomes name=null and a userId of 42 becomes the line userId=42.
     */
    public String getUrlEncodedParam() {
        return "extUsername=" + this.extUsername + "\n" + 
            "terminalId=" + this.terminalId + "\n" + 
            "terminalName=" + this.terminalName + "\n" + 
            "validationFlag=" + this.validationFlag + "\n" + 
            "account=" + this.account + "\n" + 
            "code=" + this.code + "\n" + 
            "msgCodeType=" + this.msgCodeType + "\n" + 
            "userId=" + this.userId + "\n" + 
        "";
    }
}
