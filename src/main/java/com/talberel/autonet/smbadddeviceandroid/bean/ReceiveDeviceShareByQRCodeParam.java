/*
 * Carries a scanned QR code string and a boolean result for accepting a device share by QR code.
 * The code string is stored and printed as is, with no parsing. getUrlEncodedParam and toString
 * read both fields unchanged, and @Keep preserves the class through shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Title: ReceiveDeviceShareByQRCodeParam.java<br>
 * 通过二维码接收设备分享请求参数类
 */
@Keep
public class ReceiveDeviceShareByQRCodeParam implements Serializable {


    /**
     * QRCode :
     * result : true
     */

    public String QRCode;
    public boolean result;

    public ReceiveDeviceShareByQRCodeParam(String QRCode, boolean result) {
        this.QRCode = QRCode;
        this.result = result;
    }

    public String getQRCode() {
        return QRCode;
    }

    public boolean getResult() {
        return result;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        StringBuilder param = new StringBuilder();
        param.append("QRCode=").append(QRCode).append("\n");
        // The boolean prints as true or false, for example result=true. A null QRCode prints as
        // QRCode=null on the line above.
        param.append("result=").append(result).append("\n");
        return param.toString();
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("QRCode:").append(QRCode).append(",");
        stringBuffer.append("result:").append(result);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    /**
     * Leaves QRCode null and result false.
     */
    public ReceiveDeviceShareByQRCodeParam() {}
}
