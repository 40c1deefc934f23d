/*
 * Wraps a login request payload whose data part holds a timezone offset, a password, an account, a
 * terminal id and name, a check code, an area code and a multi-terminal validation flag. The outer
 * object exposes a single data field and builds its parameter text from DataBean.toString. Because
 * of that, the nested bean's formatting decides what the parameter text contains. Fields can be
 * set through the constructors, through the setters, or directly because they are public.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetTokenAndLoginParam implements Serializable {
    public DataBean data;

    public GetTokenAndLoginParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Emits one data= line followed by a newline, with the value taken from DataBean.toString, for
     * example data={timezoneOffset:...,...}; when data is null the line reads data=null.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("data=").append(this.data).append("\n");
        return stringBuffer.toString();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{" +
                "data:" + data +
                '}';
    }

    public GetTokenAndLoginParam() {}

    public static class DataBean implements Serializable {
        public long timezoneOffset;
        public String password;
        public String account;
        public String terminalId;
        public String terminalName;
        public String checkCode;
        public String areaCode;
        public boolean multiTerminalValidationFlag;

        /**
         * Parameters follow field order, with timezoneOffset first and multiTerminalValidationFlag
         * last; five String parameters sit side by side, so swapping two of them still compiles,
         * and call sites must keep this order.
         */
        public DataBean(long timezoneOffset, String password, String account, String terminalId, String terminalName, String checkCode, String areaCode, boolean multiTerminalValidationFlag) {
            this.timezoneOffset = timezoneOffset;
            this.password = password;
            this.account = account;
            this.terminalId = terminalId;
            this.terminalName = terminalName;
            this.checkCode = checkCode;
            this.areaCode = areaCode;
            this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        }

        public String getAccount() {
            return account;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public boolean getMultiTerminalValidationFlag() {
            return multiTerminalValidationFlag;
        }

        public String getPassword() {
            return password;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public long getTimezoneOffset() {
            return timezoneOffset;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public void setMultiTerminalValidationFlag(boolean multiTerminalValidationFlag) {
            this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public void setTimezoneOffset(long timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        /**
         * Lists all eight fields in declaration order as unquoted name:value pairs; since
         * getUrlEncodedParam embeds this text, any change to the format also changes that
         * parameter.
         */
        @Override
        public String toString() {
            return "{" +
                    "timezoneOffset:" + timezoneOffset +
                    ",password:" + password +
                    ",account:" + account +
                    ",terminalId:" + terminalId +
                    ",terminalName:" + terminalName +
                    ",checkCode:" + checkCode +
                    ",areaCode:" + areaCode +
                    ",multiTerminalValidationFlag:" + multiTerminalValidationFlag +
                    '}';
        }

        public DataBean() {}
    }
}
