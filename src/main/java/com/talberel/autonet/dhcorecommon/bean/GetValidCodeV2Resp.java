/*
 * Holds a response with a string code, a desc text and a DataBean holding a single long named
 * _nouse. toString nests the inner summary in the outer one.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetValidCodeV2Resp implements Serializable {

    // 类属性
    public String code;
    public String desc;
    public DataBean data;

    // 构造方法
    public GetValidCodeV2Resp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    // getter 或 setter 方法
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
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
        // A null data prints as data:null; otherwise the inner text is inlined, for example
        // {code:0,desc:ok,data:{_nouse:0}}.
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    // 默认构造方法
    public GetValidCodeV2Resp() {
    }

    // 类成员
    public static class DataBean implements Serializable {

        // 类属性
        public long _nouse;

        // 构造方法
        public DataBean(long _nouse) {
            this._nouse = _nouse;
        }

        // getter 或 setter 方法
        public long get_nouse() {
            return _nouse;
        }

        public void set_nouse(long _nouse) {
            this._nouse = _nouse;
        }

        @Override
        public String toString() {
            // A primitive long, so a default DataBean prints {_nouse:0}.
            return "{_nouse:" + this._nouse + "}";
        }

        // 默认构造方法
        public DataBean() {
        }
    }
}
