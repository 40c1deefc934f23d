/*
 * Response to an account-state lookup: a long code, a desc message and a DataBean wrapping a list
 * of ResultBean entries. Each entry holds an account with its area code, description and state.
 * The outer toString nests DataBean's text, which formats the list through its own listToString,
 * which in turn calls each ResultBean's toString. Public fields and getters/setters act on the
 * same state, and the default constructors leave the list null.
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
public class CheckAccountStateResp implements Serializable {
    public long code;
    public String desc;
    public DataBean data;

    public CheckAccountStateResp(long code, String desc, DataBean data) {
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

    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public CheckAccountStateResp() {
    }

    public static class DataBean implements Serializable {
        public List<ResultBean> result;

        /**
         * Stores the given raw list itself as the result, so later changes the caller makes to
         * that list show through getResult.
         */
        public DataBean(List result) {
            this.result = result;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Works like the routine in the request class: a null or empty list gives [], and
         * otherwise the elements are joined by commas, so two results give [{...},{...}]. A null
         * entry cannot be formatted, because toString is called on each one.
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
            // Dropping one character removes the trailing comma, which a non-empty list is sure to
            // have appended.
            sb.append("]");
            return sb.toString();
        }

        public void setResult(List result) {
            this.result = result;
        }

        public String toString() {
            return "{result:" + listToString(this.result) + "}";
        }

        public DataBean() {
        }

        public static class ResultBean implements Serializable {
            public String account;
            public String areaCode;
            public String description;
            public String state;

            /**
             * Arguments run account, description, state, areaCode, unlike the field order. All
             * four are String, so a misplaced argument compiles and is stored under the wrong
             * name.
             */
            public ResultBean(String account, String description, String state, String areaCode) {
                this.account = account;
                this.description = description;
                this.state = state;
                this.areaCode = areaCode;
            }

            public String getAccount() {
                return account;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getDescription() {
                return description;
            }

            public String getState() {
                return state;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String toString() {
                return "{account:" + this.account + ",description:" + this.description + ",state:" + this.state + ",areaCode:" + this.areaCode + "}";
            }

            public ResultBean() {
            }
        }
    }
}
