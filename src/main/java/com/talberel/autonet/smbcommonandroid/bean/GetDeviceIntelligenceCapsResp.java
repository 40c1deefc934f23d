/*
 * Holds one reply whose data lists combinations of abilities, each combination a list of
 * DeviceIntelligenceCapsBean, together with the status code, success flag and message.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceIntelligenceCapsResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetDeviceIntelligenceCapsResp() {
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
     * Has no getter, so callers read data.supportedComp directly; with two combinations of three
     * entries each, supportedComp.size() is 2 and supportedComp.get(0).size() is 3, and either
     * level may be null.
     */
    public static class DataBean implements Serializable {
        /** The ability combinations the device supports, each a list of abilities. */
        public List<List<DeviceIntelligenceCapsBean>> supportedComp;

        public DataBean() {
        }
    }
}
