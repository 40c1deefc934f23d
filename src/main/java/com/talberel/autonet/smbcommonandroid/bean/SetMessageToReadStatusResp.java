/*
 * Holds a response made of an int code, a desc string and a DataBean payload. DataBean declares no
 * fields, so the outer toString shows "data:{}" when data is set and "data:null" when it is not.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetMessageToReadStatusResp implements Serializable {
    /**
     * A primitive, so a response built with the no-arg constructor reports code 0 until it is set.
     */
    public int code;
    public String desc;
    public DataBean data;

    public SetMessageToReadStatusResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public SetMessageToReadStatusResp() {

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
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    /**
     * Declares no fields, so its toString always returns "{}".
     */
    public static class DataBean implements Serializable {

        @Override
        public String toString() {
            return "{}";
        }
    }
}
