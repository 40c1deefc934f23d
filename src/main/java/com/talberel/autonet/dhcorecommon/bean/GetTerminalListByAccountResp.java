/*
 * Holds a response with a long code, a description and a data part that gives a maximum terminal
 * count plus a list of terminals. Each terminal has a numeric login date, an id, a name and a
 * verified flag. Objects are filled either through the full constructors or through the empty
 * constructors and setters, and all fields are also public. Text rendering nests from the outer
 * toString through DataBean.toString and listToString down to each TerminalListBean.toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetTerminalListByAccountResp implements Serializable {
    /**
     * code is a long here, while the terminal validation response in the same package uses an int
     * for it.
     */
    public long code;
    public String desc;
    public DataBean data;

    public GetTerminalListByAccountResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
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
        // A null desc or data prints as null; otherwise data is rendered through
        // DataBean.toString.
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    public GetTerminalListByAccountResp() {}

    public static class DataBean implements Serializable {
        public int maxTerminal;
        public List<TerminalListBean> terminalList;

        /**
         * Keeps the passed list reference rather than copying it; maxTerminal is stored with no
         * check against the list's size.
         */
        public DataBean(int maxTerminal, List terminalList) {
            this.maxTerminal = maxTerminal;
            this.terminalList = terminalList;
        }

        public int getMaxTerminal() {
            return maxTerminal;
        }

        public List<TerminalListBean> getTerminalList() {
            return terminalList;
        }

        /**
         * Builds [e1,e2,...] from each element's toString; three elements x, y and z first produce
         * [x,y,z, and become [x,y,z] once the last comma is removed.
         */
        public String listToString(List list) {
            // The early [] return matters: on an empty list the deletion below would remove the
            // opening bracket instead of a comma.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                // A null element would fail here because toString is invoked on it directly.
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setMaxTerminal(int maxTerminal) {
            this.maxTerminal = maxTerminal;
        }

        public void setTerminalList(List terminalList) {
            this.terminalList = terminalList;
        }

        @Override
        public String toString() {
            return "{" +
                    "maxTerminal:" + maxTerminal +
                    ",terminalList:" + listToString(terminalList) +
                    '}';
        }

        public DataBean() {}

        public static class TerminalListBean implements Serializable {
            /**
             * loginDate is a long in this bean, so toString prints it as a plain number.
             */
            public long loginDate;
            public String terminalId;
            public String terminalName;
            public boolean verified;

            public TerminalListBean(long loginDate, String terminalId, String terminalName, boolean verified) {
                this.loginDate = loginDate;
                this.terminalId = terminalId;
                this.terminalName = terminalName;
                this.verified = verified;
            }

            public long getLoginDate() {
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

            @Override
            public String toString() {
                return "{" +
                        "loginDate:" + loginDate +
                        ",terminalId:" + terminalId +
                        ",terminalName:" + terminalName +
                        ",verified:" + verified +
                        '}';
            }

            public TerminalListBean() {}
        }
    }
}
