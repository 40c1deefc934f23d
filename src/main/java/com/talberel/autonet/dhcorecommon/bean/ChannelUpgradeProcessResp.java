/*
 * Response to an upgrade-progress query: code, desc and a DataBean holding version, percent and
 * status, all as strings. Unlike the long code of the cancellation and account responses, code
 * here is a java.lang.Number. It may therefore be null, and callers must pick intValue, longValue
 * or similar to compare it.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询通道升级进度
 *
 */
@Keep
public class ChannelUpgradeProcessResp implements Serializable {
    /**
     * Because code is a reference type, toString prints null rather than 0 when it was never set.
     */
    public Number code;
    public String desc;
    public DataBean data;

    public ChannelUpgradeProcessResp(Number code, String desc, DataBean data) {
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

    public ChannelUpgradeProcessResp() {
    }

    public static class DataBean implements Serializable {
        public String percent;
        public String status;
        public String version;

        /**
         * Parameters run version, percent, status, which differs from the field declaration order.
         * All three are String, so a mismatched call compiles and stores the values under the
         * wrong names.
         */
        public DataBean(String version, String percent, String status) {
            this.version = version;
            this.percent = percent;
            this.status = status;
        }

        public String getPercent() {
            return percent;
        }

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String toString() {
            return "{version:" + this.version + ",percent:" + this.percent + ",status:" + this.status + "}";
        }

        public DataBean() {
        }
    }
}
