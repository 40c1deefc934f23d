/*
 * Bundles the six string inputs of a terminal rename request: extUsername, terminalId,
 * targetTerminalId, terminalName, code and msgCodeType. Values go in through the six-argument
 * constructor, the setters or the public fields directly. They come out either as toString text or
 * as newline-separated name=value lines from getUrlEncodedParam, and both list the fields in the
 * same declaration order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ModifyTerminalNameParam implements Serializable {
    public String extUsername;
    public String terminalId;
    /**
     * Kept apart from terminalId; nothing here compares the two or requires them to differ.
     */
    public String targetTerminalId;
    public String terminalName;
    /**
     * Held as a String, unlike the numeric code fields of the response beans, so text such as
     * leading zeros is kept as given.
     */
    public String code;
    public String msgCodeType;

    /**
     * The argument order matches the field order; two adjacent String parameters can be swapped by
     * mistake without any compile error.
     */
    public ModifyTerminalNameParam(String extUsername, String terminalId,
                                   String targetTerminalId, String terminalName,
                                   String code, String msgCodeType) {
        this.extUsername = extUsername;
        this.terminalId = terminalId;
        this.targetTerminalId = targetTerminalId;
        this.terminalName = terminalName;
        this.code = code;
        this.msgCodeType = msgCodeType;
    }

    public ModifyTerminalNameParam() {
    }

    public String getExtUsername() {
        return extUsername;
    }

    public void setExtUsername(String extUsername) {
        this.extUsername = extUsername;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTargetTerminalId() {
        return targetTerminalId;
    }

    public void setTargetTerminalId(String targetTerminalId) {
        this.targetTerminalId = targetTerminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgCodeType() {
        return msgCodeType;
    }

    public void setMsgCodeType(String msgCodeType) {
        this.msgCodeType = msgCodeType;
    }

    @Override
    public String toString() {
        return "{extUsername:" + this.extUsername
                + ",terminalId:" + this.terminalId
                + ",targetTerminalId:" + this.targetTerminalId
                + ",terminalName:" + this.terminalName
                + ",code:" + this.code
                + ",msgCodeType:" + this.msgCodeType
                + "}";
    }

    /**
     * Builds six lines in a StringBuffer, each name=value plus a newline, so the result always
     * ends with a newline. Values are copied as they are: terminalName Cam 1 gives the line
     * terminalName=Cam 1 with the space left in, and a null value prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuffer roleSB = new StringBuffer();
        roleSB.append("extUsername=").append(extUsername).append("\n");
        roleSB.append("terminalId=").append(terminalId).append("\n");
        roleSB.append("targetTerminalId=").append(targetTerminalId).append("\n");
        roleSB.append("terminalName=").append(terminalName).append("\n");
        roleSB.append("code=").append(code).append("\n");
        roleSB.append("msgCodeType=").append(msgCodeType).append("\n");

        return roleSB.toString();
    }
}
