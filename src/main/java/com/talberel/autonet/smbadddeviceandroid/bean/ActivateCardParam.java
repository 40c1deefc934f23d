/*
 * Carries a device id, an ICC id and a supplier type for a card activation request.
 * getUrlEncodedParam writes them as three newline-ended key=value lines, and toString gives the
 * same values on one brace-wrapped line.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ActivateCardParam implements Serializable {

    public String deviceId;
    public String iccId;
    public String supplierType;

    /**
     * Arguments map in order to deviceId, iccId and supplierType; all are strings, so a swapped
     * pair compiles without complaint.
     */
    public ActivateCardParam(String deviceId, String iccId, String supplierType) {
        this.deviceId = deviceId;
        this.iccId = iccId;
        this.supplierType = supplierType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getIccId() {
        return this.iccId;
    }

    public String getSupplierType() {
        return this.supplierType;
    }

    /**
     * Emits the three fields in declaration order, each line ending in a newline, so the output
     * always has exactly three lines, with null printed for any unset field.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=").append(this.deviceId).append("\n");
        paramStringBuilder.append("iccId=").append(this.iccId).append("\n");
        paramStringBuilder.append("supplierType=").append(this.supplierType).append("\n");
        return paramStringBuilder.toString();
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

    public String toString() {
        return "{deviceId:" + this.deviceId + ",iccId:" + this.iccId + ",supplierType:" + this.supplierType + "}";
    }

    public ActivateCardParam() {
    }
}
