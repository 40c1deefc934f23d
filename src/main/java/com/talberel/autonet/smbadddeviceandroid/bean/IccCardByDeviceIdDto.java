/*
 * Holds four string values that link a device id to an ICC id, a status and a supplier type, as a
 * mutable Serializable bean whose public fields can be set directly or through the setters. @Keep
 * stops shrinking tools from removing or renaming the class, so its field names stay as written.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Title: IccCardByDeviceIdDto<br>
 */
@Keep
public class IccCardByDeviceIdDto implements Serializable {

    /**
     * deviceId : 12345
     * iccId : 5435
     * status : 1
     * supplierType : 1
     */

    public String deviceId;
    public String iccId;
    public String status;
    public String supplierType;

    public IccCardByDeviceIdDto(String deviceId, String iccId, String status, String supplierType) {

        this.deviceId = deviceId;
        this.iccId = iccId;
        this.status = status;
        this.supplierType = supplierType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIccId() {
        return iccId;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    /**
     * Leaves all four fields null, so callers or a deserializer must fill them through the setters
     * or the public fields before use.
     */
    public IccCardByDeviceIdDto() {}
}
