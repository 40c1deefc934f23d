/*
 * Request wrapper for the pre-cancellation check. Its DataBean declares no fields, so the request
 * carries nothing beyond whether data is set at all.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 账号注销前置查询
 *
 */
@Keep
public class CheckCancellationParam implements Serializable {
    public DataBean data;

    public CheckCancellationParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Gives data={}\n with a DataBean set and data=null\n without one.
     */
    public String getUrlEncodedParam() {
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String toString() {
        return "{data:" + this.data + "}";
    }

    public CheckCancellationParam() {
    }

    public static class DataBean implements Serializable {
        public String toString() {
            return "{}";
        }
    }
}
