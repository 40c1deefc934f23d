/*
 * Models the reply to a terminal rename as an int code, a text desc and a DataBean that has no
 * fields. The code starts at 0 after the empty constructor, and data stays null until set.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ModifyTerminalNameResp implements Serializable {
    /**
     * An int here, where other response beans use long or Number.
     */
    public int code;
    public String desc;
    public DataBean data;

    public ModifyTerminalNameResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public ModifyTerminalNameResp() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    /**
     * Has no fields, so its toString always returns {} and the parent prints data:{} once a
     * DataBean is set, or data:null otherwise.
     */
    public static class DataBean implements Serializable {
        public DataBean() {
        }

        @Override
        public String toString() {
            return "{}";
        }
    }
}
