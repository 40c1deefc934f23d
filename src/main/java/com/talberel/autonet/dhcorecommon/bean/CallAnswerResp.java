/*
 * Models the reply to a call-answer request as a code, a description and a DataBean that declares
 * no fields. toString nests the DataBean's fixed {} text, so a reply with a payload prints
 * data:{}, and one without prints data:null.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CallAnswerResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public CallAnswerResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public CallAnswerResp() {
    }

    /**
     * Declares no fields, so every instance prints the same {} text and carries no content beyond
     * its presence.
     */
    public static class DataBean implements Serializable {
        @Override
        public String toString() {
            return "{}";
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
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
        return "{code:" + code + ","
                + "desc:" + desc + ","
                + "data:" + data
                + "}";
    }
}
