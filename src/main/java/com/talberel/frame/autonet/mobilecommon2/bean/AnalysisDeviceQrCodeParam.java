/*
 * Carries the QR-code string for a device QR-code parse request and renders it either as a
 * brace-wrapped toString or as one newline-terminated key=value line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <p>文件描述：[解析设备二维码params参数]</p>
 */
@Keep
public class AnalysisDeviceQrCodeParam implements Serializable {
    public String qrCodeStr;

    /**
     * 实例化
     *
     * @param qrCodeStr 二维码的JSON字符串
     */
    public AnalysisDeviceQrCodeParam(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }

    /**
     * 获取 二维码的JSON字符串
     *
     * @return qrCodeStr 二维码的JSON字符串
     */
    public String getQrCodeStr() {
        return qrCodeStr;
    }

    /**
     * 设置 二维码的JSON字符串
     *
     * @param qrCodeStr 二维码的JSON字符串
     */
    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }

    /**
     * 实例化一个空对象
     */
    public AnalysisDeviceQrCodeParam() {
    }

    @Override
    public String toString() {
        // The value is inserted unquoted, so a null field prints as {qrCodeStr:null}.
        return "{qrCodeStr:" + qrCodeStr + "}";
    }

    /**
     * Appends the value as-is, with no percent-encoding; "abc" yields "qrCodeStr=abc\n", and null
     * yields "qrCodeStr=null\n".
     */
    public String getUrlEncodedParam() {

        StringBuilder sb = new StringBuilder();
        //qrCodeStr
        sb.append("qrCodeStr=").append(qrCodeStr).append("\n");
        return sb.toString();
    }
}
