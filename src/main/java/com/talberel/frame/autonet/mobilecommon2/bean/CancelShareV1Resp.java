/*
 * Models the reply to cancelling a share: a code, an error message, a success flag, and a nested
 * DataBean whose one string field says whether a recall took place. All fields are public and
 * mutable, with matching accessors. The getter for success is named getSuccess, not isSuccess.
 * toString nests DataBean's rendering inside the outer braces.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CancelShareV1Resp implements Serializable{
    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * Primitive boolean, so it defaults to false when not set and can never be null, unlike the
     * other fields.
     */
    public boolean success;

    public CancelShareV1Resp() {

    }

    public CancelShareV1Resp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "code:" + code
                + ",data:" + data
                + ",errMsg:" + errMsg
                + ",success:" + success + "}";
    }

    /**
     * Nested result. It stays null unless the constructor or setData supplies it, and toString
     * then prints data:null.
     */
    public static class DataBean implements Serializable {
        /**
         * 是否进行了召回
         */
        public String isRecover;

        public DataBean() {

        }

        public DataBean(String isRecover) {
            this.isRecover = isRecover;
        }

        /**
         * 获取是否进行了召回
         * @return 是否进行了召回
         */
        public String getIsRecover() {
            return isRecover;
        }

        /**
         * 设置是否进行了召回
         * @param isRecover 是否进行了召回
         */
        public void setIsRecover(String isRecover) {
            this.isRecover = isRecover;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            return "{"
                    + "isRecover:" + isRecover + "}";
        }

    }

}
