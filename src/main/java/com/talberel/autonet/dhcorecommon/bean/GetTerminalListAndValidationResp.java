/*
 * Holds a response with an int code, a description and a data part that carries a validation flag
 * and a list of terminals. Each terminal has a login date kept as a string, an id, a name and a
 * verified flag. Objects are built either with the all-fields constructors or with the empty
 * constructors followed by setters, and every field is also public. Text output nests: the outer
 * toString embeds the data part's text, which renders the terminal list through listToString,
 * which calls each terminal's own toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetTerminalListAndValidationResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public GetTerminalListAndValidationResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Produces brace-wrapped name:value text with no quoting; a null desc or data prints as
        // the word null, and a non-null data is rendered by DataBean.toString.
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    public GetTerminalListAndValidationResp() {}

    public static class DataBean implements Serializable {
        public boolean validationFlag;
        public List<TerminalsBean> terminals;

        /**
         * Stores the given list reference itself rather than a copy, so later changes to the
         * caller's list show up here.
         */
        public DataBean(boolean validationFlag, List terminals) {
            this.validationFlag = validationFlag;
            this.terminals = terminals;
        }

        public List<TerminalsBean> getTerminals() {
            return terminals;
        }

        public boolean getValidationFlag() {
            return validationFlag;
        }

        /**
         * Joins each element's own toString text with commas inside square brackets; for example,
         * two terminals A and B give [A,B].
         */
        public String listToString(List list) {
            // Null and empty lists return early because, with no elements, the trailing-separator
            // deletion below would remove the opening bracket and leave just ].
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                // Every element must be non-null, since toString is called on each one directly.
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setTerminals(List terminals) {
            this.terminals = terminals;
        }

        public void setValidationFlag(boolean validationFlag) {
            this.validationFlag = validationFlag;
        }

        @Override
        public String toString() {
            return "{" +
                    "validationFlag:" + validationFlag +
                    ",terminals:" + listToString(terminals) +
                    '}';
        }

        public DataBean() {}

        public static class TerminalsBean implements Serializable {
            /**
             * loginDate is a String in this bean, whereas the account terminal list response
             * stores it as a long.
             */
            public String loginDate;
            public String terminalId;
            public String terminalName;
            public boolean verified;

            public TerminalsBean(String loginDate, String terminalId, String terminalName, boolean verified) {
                this.loginDate = loginDate;
                this.terminalId = terminalId;
                this.terminalName = terminalName;
                this.verified = verified;
            }

            public String getLoginDate() {
                return loginDate;
            }

            public String getTerminalId() {
                return terminalId;
            }

            public String getTerminalName() {
                return terminalName;
            }

            public boolean getVerified() {
                return verified;
            }

            public void setLoginDate(String loginDate) {
                this.loginDate = loginDate;
            }

            public void setTerminalId(String terminalId) {
                this.terminalId = terminalId;
            }

            public void setTerminalName(String terminalName) {
                this.terminalName = terminalName;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }

            @Override
            public String toString() {
                return "{" +
                        "loginDate:" + loginDate +
                        ",terminalId:" + terminalId +
                        ",terminalName:" + terminalName +
                        ",verified:" + verified +
                        '}';
            }

            public TerminalsBean() {}
        }
    }
}
