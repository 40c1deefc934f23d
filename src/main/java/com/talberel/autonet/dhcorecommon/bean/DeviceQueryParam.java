/*
 * Carries the keys for a device lookup and renders them as text for a request. Fields are public
 * and also reachable through getters and setters; getUrlEncodedParam and toString print all four
 * in the same fixed order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设备查询信息
 */
@Keep
public class DeviceQueryParam implements Serializable {
    public String deviceId;		         //设备编号
    public String deviceCodeModel; 	 //设备型号对应编码
    public String deviceModelName;   //设备型号名
    public String ncCode;

    /**
     * Writes each field as key=value followed by a newline, including after the last, with no
     * percent-encoding; a null field prints as null. For example, D1, M2, X and N give
     * deviceId=D1, deviceCodeModel=M2, deviceModelName=X and ncCode=N, each on its own line.
     */
    public String getUrlEncodedParam(){
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=")
                .append(deviceId).append("\n")
                .append("deviceCodeModel=")
                .append(deviceCodeModel).append("\n")
                .append("deviceModelName=")
                .append(deviceModelName).append("\n")
                .append("ncCode=")
                .append(ncCode).append("\n");
        return sb.toString();
    }

    /**
     * Marking deviceCodeModel final only stops it being reassigned inside this constructor;
     * callers pass arguments the same way.
     */
    public DeviceQueryParam( String deviceId,
            final String deviceCodeModel,String deviceModelName, String ncCode) {
        this.deviceId = deviceId;
        this.deviceCodeModel = deviceCodeModel;
        this.deviceModelName = deviceModelName;
        this.ncCode = ncCode;
    }

    public String getDeviceCodeModel() {
        return deviceCodeModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getNcCode() {
        return ncCode;
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setNcCode(String ncCode) {
        this.ncCode = ncCode;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",deviceCodeModel:" + deviceCodeModel + ",deviceModelName:" + deviceModelName + ",ncCode:" + ncCode + "}";
    }

    public DeviceQueryParam() {
    }
}
