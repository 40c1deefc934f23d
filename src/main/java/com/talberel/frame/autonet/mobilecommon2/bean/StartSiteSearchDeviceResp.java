/*
 * Keeps a three-level reply. The outer object holds code, message and success flag, and points to
 * a DataBean. The DataBean holds a request id, a support flag, three integer values and a
 * reference to an InitParamBean with six settings. InitParamBean is declared beside DataBean, not
 * inside it, and is reached only through DataBean.initParam. Each level's toString calls the next
 * one down, so one call on the outer object renders the whole tree. Unlike the other replies here,
 * the message field is named msg rather than errMsg.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StartSiteSearchDeviceResp implements Serializable {
    public String code;

    public DataBean data;

    public String msg;

    public boolean success;

    public StartSiteSearchDeviceResp() {
    }

    /**
     * Arguments run code, msg, success, data, with the payload last. This differs from the field
     * declaration order but matches the order toString prints.
     */
    public StartSiteSearchDeviceResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Renders as {code:..,msg:..,success:..,data:{..,initParam:{..}}}. A null data or initParam
     * prints as null at that position.
     */
    public String toString() {
        return "{code:" + this.code + ",msg:" + this.msg + ",success:" + this.success + ",data:" + this.data + "}";
    }

    /**
     * Search payload. expireTime, showTime and searchStatus are plain ints stored as given; with
     * the no-argument constructor they start at 0, supportSearch starts false, and the references
     * start null.
     */
    public static class DataBean implements Serializable {
        public int expireTime;

        public InitParamBean initParam;

        public String requestId;

        public int searchStatus;

        public int showTime;

        public boolean supportSearch;

        public DataBean() {
        }

        /**
         * Arguments run requestId, supportSearch, expireTime, showTime, searchStatus, initParam.
         * The three ints sit next to each other, so a swap among them still compiles.
         */
        public DataBean(String requestId, boolean supportSearch, int expireTime, int showTime, int searchStatus, InitParamBean initParam) {
            this.requestId = requestId;
            this.supportSearch = supportSearch;
            this.expireTime = expireTime;
            this.showTime = showTime;
            this.searchStatus = searchStatus;
            this.initParam = initParam;
        }

        public int getExpireTime() {
            return this.expireTime;
        }

        public InitParamBean getInitParam() {
            return this.initParam;
        }

        public String getRequestId() {
            return this.requestId;
        }

        public int getSearchStatus() {
            return this.searchStatus;
        }

        public int getShowTime() {
            return this.showTime;
        }

        public boolean getSupportSearch() {
            return this.supportSearch;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public void setInitParam(InitParamBean initParam) {
            this.initParam = initParam;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSearchStatus(int searchStatus) {
            this.searchStatus = searchStatus;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setSupportSearch(boolean supportSearch) {
            this.supportSearch = supportSearch;
        }

        /**
         * Prints the fields in constructor order and ends with initParam's own rendering. For
         * example, requestId "r1", supportSearch true, expireTime 60, showTime 10, searchStatus 1
         * and no initParam give
         * {requestId:r1,supportSearch:true,expireTime:60,showTime:10,searchStatus:1,initParam:null}.
         */
        public String toString() {
            return "{requestId:" + this.requestId + ",supportSearch:" + this.supportSearch + ",expireTime:" + this.expireTime + ",showTime:" + this.showTime + ",searchStatus:" + this.searchStatus + ",initParam:" + this.initParam + "}";
        }
    }

    /**
     * Settings carried by the search payload. lldpEnable and channelArrange are ints, and the
     * other four fields are Strings; all are stored exactly as given.
     */
    public static class InitParamBean implements Serializable {
        public int channelArrange;

        public String emailAddress;

        public int lldpEnable;

        public String password;

        public String siteId;

        public String userName;

        public InitParamBean() {
        }

        /**
         * Arguments run lldpEnable, channelArrange, userName, password, emailAddress, siteId. This
         * differs from the declaration order, and four adjacent String arguments can be swapped
         * without a compile error.
         */
        public InitParamBean(int lldpEnable, int channelArrange, String userName, String password, String emailAddress, String siteId) {
            this.lldpEnable = lldpEnable;
            this.channelArrange = channelArrange;
            this.userName = userName;
            this.password = password;
            this.emailAddress = emailAddress;
            this.siteId = siteId;
        }

        public int getChannelArrange() {
            return this.channelArrange;
        }

        public String getEmailAddress() {
            return this.emailAddress;
        }

        public int getLldpEnable() {
            return this.lldpEnable;
        }

        public String getPassword() {
            return this.password;
        }

        public String getSiteId() {
            return this.siteId;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setChannelArrange(int channelArrange) {
            this.channelArrange = channelArrange;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setLldpEnable(int lldpEnable) {
            this.lldpEnable = lldpEnable;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Prints all six fields in constructor order, the password included. Null Strings print as
         * null.
         */
        public String toString() {
            return "{lldpEnable:" + this.lldpEnable + ",channelArrange:" + this.channelArrange + ",userName:" + this.userName + ",password:" + this.password + ",emailAddress:" + this.emailAddress + ",siteId:" + this.siteId + "}";
        }
    }
}
