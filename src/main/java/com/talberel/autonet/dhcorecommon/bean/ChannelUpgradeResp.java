/*
 * Response to the upgrade-package push: a Number code, a desc string and a DataBean that declares
 * no fields, so only code and desc carry information.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 下发升级包
 *
 */
@Keep
public class ChannelUpgradeResp implements Serializable {
    public Number code;
    public String desc;
    public DataBean data;

    public ChannelUpgradeResp(Number code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public Number getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(Number code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public ChannelUpgradeResp() {
    }

    /**
     * With no fields, the nested type always prints {}. The outer toString shows data:{} when an
     * instance is set and data:null when it is not.
     */
    public static class DataBean implements Serializable {
        public String toString() {
            return "{}";
        }
    }
}
