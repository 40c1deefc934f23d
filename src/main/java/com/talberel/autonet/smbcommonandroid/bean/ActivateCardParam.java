/*
 * Groups a device id, a card iccId and a supplier type, and renders them either as
 * newline-separated key=value lines or as one brace-wrapped string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ActivateCardParam implements Serializable {

    public String deviceId;
    public String iccId;
    public String supplierType;

    public ActivateCardParam(String deviceId, String iccId, String supplierType) {
        this.deviceId = deviceId;
        this.iccId = iccId;
        this.supplierType = supplierType;
    }

    public ActivateCardParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIccId() {
        return iccId;
    }

    public String getSupplierType() {
        return supplierType;
    }

    /**
     * Writes the three fields in the fixed order deviceId, iccId, supplierType, each as key=value
     * plus a newline, so the result always ends with a newline; a null field is written as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("deviceId=").append(deviceId).append("\n");
        params.append("iccId=").append(iccId).append("\n");
        params.append("supplierType=").append(supplierType).append("\n");
        return params.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    /**
     * Fields are separated by commas with no spaces, for example
     * {deviceId:d1,iccId:c1,supplierType:s1}.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" +deviceId+","+
                "iccId:" +iccId+","+
                "supplierType:" +supplierType+
                "}";
    }
}
