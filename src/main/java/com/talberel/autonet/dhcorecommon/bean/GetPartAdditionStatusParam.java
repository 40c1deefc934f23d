/*
 * Wraps a DataBean holding a deviceId and sn, and flattens it into one "data=" line whose value is
 * the DataBean's own brace-form toString. The outer and inner toString methods nest the same way,
 * so both outputs show the inner fields as {deviceId:...,sn:...}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPartAdditionStatusParam
        implements Serializable {
    public DataBean data;

    public GetPartAdditionStatusParam(DataBean data) {
        super();
        this.data = data;
    }

    public DataBean getData() {
        return this.data;
    }

    /**
     * For deviceId D1 and sn S1 this returns "data={deviceId:D1,sn:S1}\n"; with data null,
     * StringBuffer appends "null", giving "data=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("data=");
        buffer.append(this.data);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{data:" + this.data + "}";
    }

    public GetPartAdditionStatusParam() {
        super();
    }

    public static class DataBean implements Serializable {
        public String deviceId;
        public String sn;

        /**
         * Parameter order deviceId then sn matches the order used by toString.
         */
        public DataBean(String deviceId, String sn) {
            super();
            this.deviceId = deviceId;
            this.sn = sn;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getSn() {
            return this.sn;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        @Override
        public String toString() {
            return "{deviceId:" + this.deviceId + "," + "sn:" + this.sn + "}";
        }

        public DataBean() {
            super();
        }
    }
}
