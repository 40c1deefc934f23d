/*
 * Holds one reply whose data lists abilities, each with a type string, a boolean enable and a
 * media string. A caller checks getSuccess and then walks getData().getResult(); data and result
 * are null until set.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceIntelligenceResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetDeviceIntelligenceResp() {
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

    public static class DataBean implements Serializable {
        /**
         * Null when never set, so test it before iterating.
         */
        public List<ResultBean> result;

        public DataBean() {
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            public String type;
            /**
             * Defaults to false, so an entry with no value set reads as off; it is a boolean here
             * but a String in ConfigDeviceAbilityEnableParam, so it must be turned into text
             * before being sent there.
             */
            public boolean enable;
            /** The media the device records for this ability, sent back when it is switched. */
            public String media;

            /**
             * media has no getter or setter, so it is read and written as a field directly.
             */
            public ResultBean() {
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean getEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }
    }
}
