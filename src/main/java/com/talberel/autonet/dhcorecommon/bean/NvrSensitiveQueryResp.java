/*
 * Models the reply to a sensitivity query as a Number code, a desc and a DataBean carrying the
 * sensitivity. The sensitivity is a String here, while NvrSensitiveConfigParam holds an int, so
 * moving the value between them needs parsing. Integer.parseInt throws NumberFormatException on
 * null or non-numeric text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NvrSensitiveQueryResp implements Serializable {
    public Number code;
    public String desc;
    public DataBean data;

    public NvrSensitiveQueryResp(Number code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public NvrSensitiveQueryResp() {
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
        /**
         * Kept as text and null when absent; no conversion happens in this class.
         */
        public String sensitivity;

        public DataBean(String sensitivity) {
            this.sensitivity = sensitivity;
        }

        public DataBean() {
        }

        public String getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(String sensitivity) {
            this.sensitivity = sensitivity;
        }

        @Override
        public String toString() {
            return "{sensitivity:" + this.sensitivity
                    + "}";
        }
    }
}
