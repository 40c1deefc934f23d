/*
 * Carries the device id, a timeout string and a general-NVR flag for starting an NVR search. The
 * timeout stays a string, and nothing here parses or checks it. The flag is a primitive boolean
 * that defaults to false. getUrlEncodedParam and toString read all three fields without changing
 * them, and @Keep preserves the class through shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Title: NvrStartSearchParam.java<br>
 * 启动NVR搜索请求参数类
 */
@Keep
public class NvrStartSearchParam implements Serializable {


    /**
     * deviceId : 12345
     * timeout : 20000
     * isGeneralNvr : true
     */

    public String deviceId;
    public String timeout;
    /**
     * Primitive, so an instance built with the no-arg constructor reports false until
     * setIsGeneralNvr is called.
     */
    public boolean isGeneralNvr;

    public NvrStartSearchParam(String deviceId, String timeout, boolean isGeneralNvr) {
        this.deviceId = deviceId;
        this.timeout = timeout;
        this.isGeneralNvr = isGeneralNvr;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getIsGeneralNvr() {
        return isGeneralNvr;
    }

    public String getTimeout() {
        return timeout;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        param.append("timeout=").append(timeout).append("\n");
        // The boolean is appended as the text true or false, giving lines such as
        // isGeneralNvr=true. The timeout string is written as given, for example timeout=20000.
        param.append("isGeneralNvr=").append(isGeneralNvr).append("\n");
        return param.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsGeneralNvr(boolean isGeneralNvr) {
        this.isGeneralNvr = isGeneralNvr;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        stringBuffer.append("timeout:").append(timeout).append(",");
        stringBuffer.append("isGeneralNvr:").append(isGeneralNvr);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public NvrStartSearchParam() {}
}
