/*
 * Holds a response made of an int code, a description, a success flag and an empty DataBean. Only
 * toString renders it, in the order code, desc, success, data. The code is an int here, unlike the
 * long code in the reset-password response.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class SetAlarmOutResp implements Serializable {

    public int code;
    public String desc;
    public boolean success;
    public DataBean data;

    public int getCode() {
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

    public void setCode(int code) {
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
        // Gives e.g. {code:0,desc:ok,success:true,data:{}}. A null data prints as "data:null".
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("code:").append(code).append(",");
        builder.append("desc:").append(desc).append(",");
        builder.append("success:").append(success).append(",");
        builder.append("data:").append(data);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Declares no fields, so its toString returns "{}" for every instance.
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

    public SetAlarmOutResp() {
    }

    /**
     * The order is code, desc, success, data, which differs from ResetPasswordResp, whose
     * constructor starts with success.
     */
    public SetAlarmOutResp(int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }


}
