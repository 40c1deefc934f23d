/*
 * Models the reply to a sensitivity change on two levels: an outer code and desc, then data.result
 * with its own code and desc. Both codes are Number objects, so either may be null, and a caller
 * must check before unwrapping with intValue() or similar. toString walks DataBean and ResultBean
 * in turn, e.g. {code:0,desc:ok,data:{result:{code:1,desc:x}}}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NvrSensitiveConfigResp implements Serializable {
    /**
     * Number accepts any boxed numeric type, so equals against an Integer fails when a Long
     * holding the same value was stored; compare unwrapped values instead.
     */
    public Number code;
    public String desc;
    public DataBean data;

    public NvrSensitiveConfigResp(Number code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public NvrSensitiveConfigResp() {
    }

    public Number getCode() {
        return code;
    }

    public void setCode(Number code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }

    public static class DataBean implements Serializable {
        public ResultBean result;

        public DataBean(ResultBean result) {
            this.result = result;
        }

        public DataBean() {
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "{result:" + this.result
                    + "}";
        }
    }

    /**
     * Declared directly in the response class, not inside DataBean, so its name is
     * NvrSensitiveConfigResp.ResultBean.
     */
    public static class ResultBean implements Serializable {
        public Number code;
        public String desc;

        public ResultBean(Number code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public ResultBean() {
        }

        public Number getCode() {
            return code;
        }

        public void setCode(Number code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return "{code:" + this.code
                    + ",desc:" + this.desc
                    + "}";
        }
    }
}
