/*
 * Models the reply to a password change as a long code, a text desc and a DataBean whose only
 * field is the long _nouse. toString nests the DataBean text, e.g.
 * {code:0,desc:ok,data:{_nouse:0}}, or data:null when no DataBean was set.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ModifyPasswordResp implements Serializable {
    public long code;
    public String desc;
    public DataBean data;

    public ModifyPasswordResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public ModifyPasswordResp() {
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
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
         * Primitive long, so it reads 0 until it is set.
         */
        public long _nouse;

        public DataBean(long _nouse) {
            this._nouse = _nouse;
        }

        public DataBean() {
        }

        public long get_nouse() {
            return _nouse;
        }

        public void set_nouse(long _nouse) {
            this._nouse = _nouse;
        }

        @Override
        public String toString() {
            // Always shows a number, never null, because the field is primitive.
            return "{_nouse:" + this._nouse
                    + "}";
        }
    }
}
