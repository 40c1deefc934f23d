/*
 * Flat description of one device model with seven string fields, referenced both as the leaf of
 * DeviceLargeCategoryDto's category tree and in its flat model list. Public fields and accessors
 * share the same state. The class defines no equals, hashCode or toString, so two instances with
 * identical values compare unequal and logs show only object identity.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceModelDto implements Serializable {
    public String deviceImageUrl;
    public String deviceModel;
    public String deviceType;
    public String sid;
    public String alias;
    public String key;
    public String status;

    /**
     * Argument order is deviceModel, deviceImageUrl, deviceType, sid, alias, key, status. All
     * seven are Strings, so a misordered call compiles and silently puts values in the wrong
     * fields.
     */
    public DeviceModelDto(String deviceModel, String deviceImageUrl, String deviceType, String sid, String alias, String key, String status) {
        this.deviceModel = deviceModel;
        this.deviceImageUrl = deviceImageUrl;
        this.deviceType = deviceType;
        this.sid = sid;
        this.alias = alias;
        this.key = key;
        this.status = status;
    }


    public String getAlias() {
        return alias;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getKey() {
        return key;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DeviceModelDto() {
    }

}
