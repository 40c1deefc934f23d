/*
 * Holds a reply's status fields and a payload listing record files, each with channel, time span,
 * id, length, type and an encryption mode. The nested types expose public fields only; the outer
 * accessors read and overwrite their fields.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the GetLocalRecordsByUtcTime call of IMobileApi.
 */
@Keep
public class GetLocalRecordsByUtcTimeResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    public boolean success;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * Null until set; has no accessors.
         */
        public List<RecordsBean> records;

        /** One record file on the device's storage. */
        @Keep
        public static class RecordsBean implements Serializable {
            public String channelID;
            /**
             * The one numeric field here; an int, so 0 until set.
             */
            public int encryptMode;
            /**
             * Kept as text, as is endTime; any parsing into a time is up to the reader.
             */
            public String beginTime;
            public String endTime;
            public String recordId;
            /**
             * A string rather than a number, so convert it before doing arithmetic.
             */
            public String fileLength;
            public String type;
        }
    }
}
