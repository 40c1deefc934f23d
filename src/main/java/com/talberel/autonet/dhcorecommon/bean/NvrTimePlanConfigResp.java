/*
 * Models the reply to a time-plan change with the same two-level shape as NvrSensitiveConfigResp:
 * an outer Number code and desc, then data.result with a second Number code and desc. Either code
 * can be null, and so can data or data.result. A caller therefore needs null checks at each level
 * before reading the inner code. toString nests the two inner beans, e.g.
 * {code:0,desc:ok,data:{result:{code:0,desc:ok}}}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NvrTimePlanConfigResp implements Serializable {
    /**
     * A Number that may hold any boxed type or null; unwrap it with intValue() or longValue()
     * after a null check.
     */
    public Number code;
    public String desc;
    public DataBean data;

    public NvrTimePlanConfigResp(Number code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public NvrTimePlanConfigResp() {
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
            // Prints result through ResultBean.toString, or result:null when it is unset.
            return "{result:" + this.result + "}";
        }
    }

    /**
     * Declared directly in the response class, so it is referred to as
     * NvrTimePlanConfigResp.ResultBean.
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
            return "{code:" + this.code + ",desc:" + this.desc + "}";
        }
    }
}
