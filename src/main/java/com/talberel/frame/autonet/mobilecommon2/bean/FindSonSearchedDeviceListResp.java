/*
 * Models a reply as four status fields plus a DataBean payload that holds upgrade details and a
 * list of found sub-devices, each device a map from field name to value. Every getter returns its
 * field as stored and every setter overwrites it, so the public fields and the accessors are one
 * state with no checks or copies. Both classes are Serializable and marked @Keep, so code
 * shrinking leaves their members in place.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the FindSonSearchedDeviceList call of IMobileApi.
 */
@Keep
public class FindSonSearchedDeviceListResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    /**
     * A primitive, so it reads false until set, and an unset flag cannot be told apart from an
     * explicit false.
     */
    public boolean success;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        public String pageData;
        public String frequency;
        /**
         * Also a primitive that reads false until set.
         */
        public boolean needUpgrade;
        public String upgradeType;
        public String upgradeContent;
        /** The sub-devices that the switch found; empty when the reply has none. */
        public java.util.List<java.util.Map<String, Object>> deviceVOList = new java.util.ArrayList<>();

        public String getPageData() {
            return pageData;
        }

        public void setPageData(String pageData) {
            this.pageData = pageData;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public boolean getNeedUpgrade() {
            return needUpgrade;
        }

        public void setNeedUpgrade(boolean needUpgrade) {
            this.needUpgrade = needUpgrade;
        }

        public String getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(String upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getUpgradeContent() {
            return upgradeContent;
        }

        public void setUpgradeContent(String upgradeContent) {
            this.upgradeContent = upgradeContent;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean.
         */
        public java.util.List<java.util.Map<String, Object>> getDeviceVOList() {
            return deviceVOList;
        }

        /**
         * Replaces the list outright; passing null makes the getter return null instead of the
         * empty list built at construction.
         */
        public void setDeviceVOList(java.util.List<java.util.Map<String, Object>> deviceVOList) {
            this.deviceVOList = deviceVOList;
        }
    }
}
