/*
 * Holds a response made of a success flag, a long code, a description and a DataBean that declares
 * no fields. It has no getUrlEncodedParam; only toString renders it. Primitive fields default to
 * false and 0 when unset.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class ResetPasswordResp implements Serializable {

    public boolean success;
    /**
     * Declared long here, so values beyond the int range are kept.
     */
    public long code;
    public String desc;
    public DataBean data;

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getSuccess() {
        return success;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives e.g. {success:true,code:0,desc:ok,data:{}}. A null data prints as "data:null"
        // instead of "data:{}".
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("success:").append(success).append(",");
        builder.append("code:").append(code).append(",");
        builder.append("desc:").append(desc).append(",");
        builder.append("data:").append(data);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Declares no fields, so its toString returns "{}" every time, and an instance carries no
     * content beyond being present or null.
     */
    public static class DataBean implements Serializable {
        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("}");
            return builder.toString();
        }

    }

    public ResetPasswordResp() {
    }

    public ResetPasswordResp(boolean success, long code, String desc, DataBean data) {
        this.success = success;
        this.code = code;
        this.desc = desc;
        this.data = data;
    }


}
