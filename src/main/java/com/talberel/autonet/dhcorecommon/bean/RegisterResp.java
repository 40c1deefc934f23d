/*
 * Holds a registration response made of a numeric code, a description and a nested DataBean. It
 * has public fields, getters and setters, a no-argument constructor and an all-fields constructor.
 * @Keep stops build-time minification from removing the class.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RegisterResp implements Serializable {
    public long code;

    public String desc;

    public DataBean data;


    public RegisterResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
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

    /**
     * Nests the data bean's own toString, so a full result reads like
     * {code:0,desc:d,data:{_nouse:0}}; a null desc or data prints as null.
     */
    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public RegisterResp() {
    }


    /**
     * Carries a single long, rendered as {_nouse:value}, which is 0 after the no-argument
     * constructor.
     */
    public static class DataBean implements Serializable {
        public long _nouse;


        public DataBean(long _nouse) {
            this._nouse = _nouse;
        }

        public long get_nouse() {
            return this._nouse;
        }

        public void set_nouse(long _nouse) {
            this._nouse = _nouse;
        }

        public String toString() {
            return "{_nouse:" + this._nouse + "}";
        }

        public DataBean() {
        }
    }
}
