/*
 * Wraps the request for a slider captcha. The request is a single DataBean of captchaType,
 * clientUid and usage. getUrlEncodedParam and toString both embed the DataBean through its own
 * toString, so the nested fields always appear in brace form rather than as separate pairs.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSliderCaptchaParam implements Serializable {

    public DataBean data;

    public GetSliderCaptchaParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return this.data;
    }

    /**
     * The nested object's toString is inserted as one value, so the line reads
     * "data={captchaType:x,clientUid:y,usage:z}\n". A null data gives "data=null\n", and no
     * escaping is applied to the braces or commas.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data").append("=").append(this.data).append("\n");
        return sb.toString();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("data:").append(this.data);
        sb.append("}");
        return sb.toString();
    }

    public GetSliderCaptchaParam() {
    }

    /**
     * Request body fields; all three are strings and are printed in constructor order.
     */
    public static class DataBean implements Serializable {

        public String captchaType;
        public String clientUid;
        public String usage;

        /**
         * Stores captchaType, clientUid and usage exactly as given; null is accepted for any of
         * them.
         */
        public DataBean(String captchaType, String clientUid, String usage) {
            this.captchaType = captchaType;
            this.clientUid = clientUid;
            this.usage = usage;
        }

        public String getCaptchaType() {
            return this.captchaType;
        }

        public String getClientUid() {
            return this.clientUid;
        }

        public String getUsage() {
            return this.usage;
        }

        public void setCaptchaType(String captchaType) {
            this.captchaType = captchaType;
        }

        public void setClientUid(String clientUid) {
            this.clientUid = clientUid;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("captchaType:").append(this.captchaType);
            sb.append(",clientUid:").append(this.clientUid);
            sb.append(",usage:").append(this.usage);
            sb.append("}");
            return sb.toString();
        }

        public DataBean() {
        }
    }
}
