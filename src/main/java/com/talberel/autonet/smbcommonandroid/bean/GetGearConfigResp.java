/*
 * Response whose data is a list of type and value string pairs rather than a single object, so
 * callers search the list for the type they need.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetGearConfigResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    /**
     * Null until set; the getter returns this same list, so a caller that edits it changes the
     * response.
     */
    public List<DataBean> data;

    public GetGearConfigResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String type;
        /**
         * Kept as text, so a caller that needs a number must parse it and handle a null or
         * non-numeric value.
         */
        public String value;

        public DataBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
