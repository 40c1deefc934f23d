/*
 * Holds the response to a feedback submission: a numeric code, a desc text and a DataBean whose
 * only field is an int result. Both levels print as brace-delimited key:value text, with the outer
 * toString embedding the bean's.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 添加反馈接口
 */
@Keep
public class AddFeedbackResp implements Serializable {


    public long code;
    public String desc;
    public DataBean data;

    public AddFeedbackResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public AddFeedbackResp() {}

    public static class DataBean implements Serializable {


        /**
         * An int defaults to 0, so a bean built with the no-argument constructor reports result 0
         * until set.
         */
        public int result;

        public DataBean(int result) {
            this.result = result;
        }

        public DataBean() {}

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "{" +
                    "result:" + result +
                    "}";
        }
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
        // A null data prints as data:null rather than throwing, because string concatenation turns
        // null into the text null.
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                "}";
    }
}
