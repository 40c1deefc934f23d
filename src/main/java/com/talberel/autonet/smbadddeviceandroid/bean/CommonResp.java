package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The common response of the add-device calls: whether the call succeeded, the error code and
 * description, and the call's data.
 */
@Keep
public class CommonResp<T> implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public T data;

    public boolean getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "{success:" + success + ",code:" + code + ",errMsg:" + errMsg + ",data:" + data + "}";
    }
}
