/*
 * Holds the response to the unbind-appeal auth code request: a numeric code, a desc text and a
 * DataBean with an auCode string and a deviceInThisPlate flag. The outer toString embeds the
 * bean's own text, so the whole response prints as nested brace-delimited key:value pairs.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 申诉解绑设备验证码接口
 */
@Keep
public class AppealDeviceUnbindAuthCodeResp implements Serializable {

    public long code;
    public String desc;
    public DataBean data;

    public AppealDeviceUnbindAuthCodeResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public AppealDeviceUnbindAuthCodeResp() {}

    public static class DataBean implements Serializable {

        public String auCode;
        /**
         * Boxed Boolean with three states: true, false, or null when unset; unboxing it into a
         * boolean while it is null throws NullPointerException.
         */
        public Boolean deviceInThisPlate;

        public DataBean(String auCode, Boolean deviceInThisPlate) {
            this.auCode = auCode;
            this.deviceInThisPlate = deviceInThisPlate;
        }

        public DataBean() {}

        public String getAuCode() {
            return auCode;
        }

        public Boolean getDeviceInThisPlate() {
            return deviceInThisPlate;
        }

        public void setAuCode(String auCode) {
            this.auCode = auCode;
        }

        public void setDeviceInThisPlate(Boolean deviceInThisPlate) {
            this.deviceInThisPlate = deviceInThisPlate;
        }

        @Override
        public String toString() {
            return "{" +
                    "auCode:" + auCode +
                    ",deviceInThisPlate:" + deviceInThisPlate +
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
        // Example: code 0, desc "ok", auCode "X" and deviceInThisPlate true print as
        // {code:0,desc:ok,data:{auCode:X,deviceInThisPlate:true}}.
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                "}";
    }
}
