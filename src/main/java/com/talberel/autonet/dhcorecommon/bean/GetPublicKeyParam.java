/*
 * Sends an empty DataBean under a "data=" line: since the inner toString returns "{}",
 * getUrlEncodedParam yields "data={}\n", or "data=null\n" when data is unset.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPublicKeyParam
        implements Serializable {
    public DataBean data;

    public GetPublicKeyParam(DataBean data) {
        super();
        this.data = data;
    }

    public DataBean getData() {
        return this.data;
    }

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

    public GetPublicKeyParam() {
        super();
    }

    /**
     * Has no fields, so its toString returns the literal "{}" and serialization carries no values
     * for it.
     */
    public static class DataBean implements Serializable {

        public DataBean() {
            super();
        }

        @Override
        public String toString() {
            return "{}";
        }
    }
}
