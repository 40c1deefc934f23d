/*
 * Holds the reply to a single-device lookup: an envelope with a code, an error message and a
 * success flag around a DataBean carrying the device's id, name and encryptMode. Fields are public
 * and also reachable through getters and setters, nothing is validated, and toString nests the
 * DataBean dump inside the envelope dump.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSpecificIpcInfoResp implements Serializable {

    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * Primitive, so false until set; it is never checked against code.
     */
    public boolean success;

    /**
     * Argument order is code, data, errMsg, success; the no-arg constructor further down instead
     * leaves all fields at null or false.
     */
    public GetSpecificIpcInfoResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, which may be null when the reply carried no device.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A null data prints as data:null; otherwise DataBean.toString is inlined, for example
     * {code:0,data:{deviceId:d1,deviceName:Cam,encryptMode:null},errMsg:null,success:true}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("code:");
        stringBuilder.append(code);
        stringBuilder.append(",");
        stringBuilder.append("data:");
        stringBuilder.append(data);
        stringBuilder.append(",");
        stringBuilder.append("errMsg:");
        stringBuilder.append(errMsg);
        stringBuilder.append(",");
        stringBuilder.append("success:");
        stringBuilder.append(success);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public GetSpecificIpcInfoResp() {
    }

    /**
     * Device fields of the reply; encryptMode is kept as plain text and not interpreted here.
     */
    public static class DataBean implements Serializable {

        public String deviceId;
        public String deviceName;
        public String encryptMode;

        /**
         * Argument order is deviceId, deviceName, encryptMode, stored without checks.
         */
        public DataBean(String deviceId, String deviceName, String encryptMode) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.encryptMode = encryptMode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getEncryptMode() {
            return encryptMode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setEncryptMode(String encryptMode) {
            this.encryptMode = encryptMode;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("deviceId:");
            stringBuilder.append(deviceId);
            stringBuilder.append(",");
            stringBuilder.append("deviceName:");
            stringBuilder.append(deviceName);
            stringBuilder.append(",");
            stringBuilder.append("encryptMode:");
            stringBuilder.append(encryptMode);
            stringBuilder.append("}");
            return stringBuilder.toString();
        }

        /**
         * Leaves all three strings null, to be filled through the setters or the fields.
         */
        public DataBean() {
        }
    }
}
