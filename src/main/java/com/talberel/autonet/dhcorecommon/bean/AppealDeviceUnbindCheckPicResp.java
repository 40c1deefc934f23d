package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppealDeviceUnbindCheckPicResp implements Serializable {

    /**
     * code
     */
    public long code;

    /**
     * desc
     */
    public String desc;

    /**
     * data
     */
    public DataBean data;

    /**
     * 构造方法
     * @param code  code
     * @param desc  desc
     * @param data  data
     */
    public AppealDeviceUnbindCheckPicResp(long code, String desc, DataBean data) {
        // code is a long here. The no-arg constructor leaves code at 0 and desc and data null, so
        // check data before reading its fields.
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * @return code
     */
    public long getCode() {
        return this.code;
    }

    /**
     * @return data
     */
    public DataBean getData() {
        return this.data;
    }

    /**
     * @return desc
     */
    public String getDesc() {
        return this.desc;
    }

    /**
     * @param code 要设置的 code
     */
    public void setCode(long code) {
        this.code = code;
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @param desc 要设置的 desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        return "{"
                + "code:" + code
                + ",desc:" + desc
                + ",data:" + data
                + "}";
    }

    /**
     * 构造方法
     */
    public AppealDeviceUnbindCheckPicResp() {
    }

    /**
     * Databean
     */
    public static class DataBean implements Serializable {

        /**
         * checkResult
         */
        public int checkResult;

        /**
         * auCode
         */
        public String auCode;

        /**
         * deviceId
         */
        public String deviceId;

        /**
         * 构造方法
         * @param checkResult  checkResult
         * @param auCode  auCode
         * @param deviceId  deviceId
         */
        public DataBean(int checkResult, String auCode, String deviceId) {
            // With the no-arg constructor checkResult defaults to 0, which cannot be told apart
            // here from an explicit 0.
            this.checkResult = checkResult;
            this.auCode = auCode;
            this.deviceId = deviceId;
        }

        /**
         * @return auCode
         */
        public String getAuCode() {
            return this.auCode;
        }

        /**
         * @return checkResult
         */
        public int getCheckResult() {
            return this.checkResult;
        }

        /**
         * @return deviceId
         */
        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * @param auCode 要设置的 auCode
         */
        public void setAuCode(String auCode) {
            this.auCode = auCode;
        }

        /**
         * @param checkResult 要设置的 checkResult
         */
        public void setCheckResult(int checkResult) {
            this.checkResult = checkResult;
        }

        /**
         * @param deviceId 要设置的 deviceId
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            // A null auCode or deviceId prints as null.
            return "{"
                    + "checkResult:" + checkResult
                    + ",auCode:" + auCode
                    + ",deviceId:" + deviceId
                    + "}";
        }

        /**
         * 构造方法
         */
        public DataBean() {
        }

    }

}
