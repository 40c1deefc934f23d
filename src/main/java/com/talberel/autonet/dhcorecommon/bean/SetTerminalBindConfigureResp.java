/*
 * Holds the reply to a terminal bind configuration call: a numeric code and desc text, plus a data
 * object that carries a list of bound terminals. Each nesting level has its own toString, so
 * printing the top object prints data through DataBean.toString, which in turn prints each
 * TerminalIdBean through listToString. A null data prints as the text null, and a null or empty
 * terminal list prints as [].
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetTerminalBindConfigureResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public SetTerminalBindConfigureResp() {
    }

    public SetTerminalBindConfigureResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public DataBean getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "{" + 
            "code:" + this.code + ',' + 
            "desc:" + this.desc + ',' + 
            "data:" + this.data + 
        '}';
    }

    /**
     * Wraps the list of terminals; the list is stored by reference, so edits made through the list
     * returned by getTerminalId change this object too.
     */
    public static class DataBean implements Serializable {
        public List<TerminalIdBean> terminalId;

        public DataBean() {
        }

        public DataBean(List<TerminalIdBean> terminalId) {
            this.terminalId = terminalId;
        }

        public void setTerminalId(List<TerminalIdBean> terminalId) {
            this.terminalId = terminalId;
        }

        public List<TerminalIdBean> getTerminalId() {
            return this.terminalId;
        }

        /**
         * Builds [a,b,c] from each element's own toString, with no space after commas. For a
         * two-element list it appends [, a, a comma, b and a comma, then deletes the last comma
         * before adding ], giving [a,b]. A null element makes obj.toString() throw
         * NullPointerException.
         */
        public String listToString (List list) {
            // The early return matters: with no elements, the delete below would remove the
            // opening bracket instead of a comma.
            if(list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj: list) {
                sb.append(obj.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length()-1,sb.length());
            sb.append("]");
            return sb.toString();
        }

        @Override
        public String toString() {
            return "{"
                + "terminalId:" + listToString(this.terminalId)
            + "}";
        }

        /**
         * One terminal entry from the reply. An instance made with the no-arg constructor holds 0
         * for loginDate and false for verified until they are set, since both are primitives and
         * cannot be null.
         */
        public static class TerminalIdBean implements Serializable {
            public String extUsername;
            public long loginDate;
            public String terminalId;
            public String terminalName;
            public boolean verified;
            public String token;

            public TerminalIdBean() {
            }

            public TerminalIdBean(String extUsername, long loginDate, String terminalId, String terminalName, boolean verified, String token) {
                this.extUsername = extUsername;
                this.loginDate = loginDate;
                this.terminalId = terminalId;
                this.terminalName = terminalName;
                this.verified = verified;
                this.token = token;
            }

            public void setExtUsername(String extUsername) {
                this.extUsername = extUsername;
            }

            public void setLoginDate(long loginDate) {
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

            public void setToken(String token) {
                this.token = token;
            }

            public String getExtUsername() {
                return this.extUsername;
            }

            public long getLoginDate() {
                return this.loginDate;
            }

            public String getTerminalId() {
                return this.terminalId;
            }

            public String getTerminalName() {
                return this.terminalName;
            }

            public boolean getVerified() {
                return this.verified;
            }

            public String getToken() {
                return this.token;
            }

            /**
             * Prints the six fields in declaration order; loginDate appears as its raw number, not
             * as a formatted date.
             */
            @Override
            public String toString() {
                return "{" + 
                    "extUsername:" + this.extUsername + ',' + 
                    "loginDate:" + this.loginDate + ',' + 
                    "terminalId:" + this.terminalId + ',' + 
                    "terminalName:" + this.terminalName + ',' + 
                    "verified:" + this.verified + ',' + 
                    "token:" + this.token + 
                '}';
            }
        }
    }
}
