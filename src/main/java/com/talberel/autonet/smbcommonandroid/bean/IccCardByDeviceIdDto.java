/*
 * Serializable holder for four String fields describing a device's card record. It is filled by
 * the four-argument constructor, or by setters after the no-argument constructor. Unlike the
 * request beans beside it, it builds no text form and has no toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设备的ICCID信息
 */
@Keep
public class IccCardByDeviceIdDto implements Serializable {
    /**
     * 设备唯一ID
     */
    public String deviceId;
    /**
     * ICCID
     */
    public String iccId;
    /**
     * 是否启用
     */
    public String status;
    /**
     * 供应商类型
     */
    public String supplierType;


    /**
     * Values are stored without validation in the order deviceId, iccId, status, supplierType.
     */
    public IccCardByDeviceIdDto(String deviceId, String iccId, String status, String supplierType) {
        this.deviceId = deviceId;
        this.iccId = iccId;
        this.status = status;
        this.supplierType = supplierType;
    }

    public IccCardByDeviceIdDto() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getIccId() {
        return this.iccId;
    }

    /**
     * status is kept as text, not a boolean, so callers compare it as a string.
     */
    public String getStatus() {
        return this.status;
    }

    public String getSupplierType() {
        return this.supplierType;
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
}
