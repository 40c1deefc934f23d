/*
 * Holds a response with a status code, an error message and a success flag around a DataBean of
 * four values. The envelope's toString embeds DataBean.toString. Apart from this formatting, the
 * classes only store and return values.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAppUpgradeResp implements Serializable {
    /**
     * The code is a String, so it has to be compared with string equality.
     */
    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * A primitive, so it defaults to false when the object is created empty.
     */
    public boolean success;

    /**
     * Stores the given references without validation or copying, so a null data is kept.
     */
    public GetAppUpgradeResp(String code, DataBean data, String errMsg, boolean success) {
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
     * Gets the data part by calling DataBean.toString implicitly. A null data prints as null, for
     * example {code:1,data:null,errMsg:x,success:false}.
     */
    @Override
    public String toString() {
        return "{code:" + code
                + ",data:" + data
                + ",errMsg:" + errMsg
                + ",success:" + success + "}";
    }

    /**
     * Starts with code, data and errMsg null and success false.
     */
    public GetAppUpgradeResp() {

    }

    /**
     * Static nested and Serializable, so it can be built on its own and written out together with
     * the outer object.
     */
    public static class DataBean implements Serializable {
        /**
         * Both ints default to 0 in an empty instance. Nothing here limits their range.
         */
        public int frequency;
        /**
         * Defaults to false when the instance is created through the no-arg constructor.
         */
        public boolean needUpgrade;
        public int upgradeType;
        public String upgradeContent;

        public DataBean(int frequency, boolean needUpgrade, int upgradeType, String upgradeContent) {
            this.frequency = frequency;
            this.needUpgrade = needUpgrade;
            this.upgradeType = upgradeType;
            this.upgradeContent = upgradeContent;
        }

        public int getFrequency() {
            return frequency;
        }

        public boolean getNeedUpgrade() {
            return needUpgrade;
        }

        public String getUpgradeContent() {
            return upgradeContent;
        }

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setNeedUpgrade(boolean needUpgrade) {
            this.needUpgrade = needUpgrade;
        }

        public void setUpgradeContent(String upgradeContent) {
            this.upgradeContent = upgradeContent;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }


        /**
         * Prints the four fields in declaration order. A null upgradeContent shows as null.
         */
        @Override
        public String toString() {
            return "{frequency:" + frequency
                    + ",needUpgrade:" + needUpgrade
                    + ",upgradeType:" + upgradeType
                    + ",upgradeContent:" + upgradeContent + "}";
        }

        /**
         * Leaves frequency and upgradeType at 0, needUpgrade false and upgradeContent null.
         */
        public DataBean() {

        }
    }
}
