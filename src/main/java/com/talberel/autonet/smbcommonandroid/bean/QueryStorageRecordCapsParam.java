/*
 * Request parameter holding one device id, which it renders either as a key=value line or as
 * braces text through toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryStorageRecordCapsParam implements Serializable {

    /**
     * 设备id
     */
    public String deviceId = null;

    public QueryStorageRecordCapsParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取Url编码参数
     */
    public String getUrlEncodedParam() {
        // The id is concatenated without URL escaping and ends with a newline; a null id gives
        // "deviceId=null" plus a newline.
        return "" +
                "deviceId=" + deviceId + "\n" +
                "";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                "}";
    }

    /**
     * The empty constructor leaves deviceId null.
     */
    public QueryStorageRecordCapsParam() {
    }
}
