/*
 * Holds a status code, a success flag, a message and a DataBean with a resolution, a stream format
 * and a list of resolutions. Unlike the envelope, the DataBean exposes its fields only directly,
 * with no getters or setters.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceResolutionResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetDeviceResolutionResp() {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable as well, since the outer data field is serialized with it; mode is not checked
     * to appear in modes.
     */
    public static class DataBean implements Serializable {
        /** The largest resolution the channel supports, such as 1080P. */
        public String mode;
        /** The stream format, such as H264. */
        public String type;
        /** Every resolution the channel supports. */
        public List<String> modes;

        public DataBean() {
        }
    }
}
