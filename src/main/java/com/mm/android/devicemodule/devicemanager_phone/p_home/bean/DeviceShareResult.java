/*
 * Serializable holder for one device's line in a batch share result: the device's identity
 * (serial, name, catalog, model, hwid, source type), an online flag, a permission string and an
 * int fail code. The getters and setters store and return values as given, with no checks or
 * conversion; the strings are null until set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home.bean;

import java.io.Serializable;

/**
 * One device of a batch share: the device, and the cloud's fail code when sharing it failed (0 on success).
 */
public class DeviceShareResult implements Serializable {
    private String deviceSN;
    private String deviceName;
    private String deviceCatalog;
    /**
     * Reads false when never set, e.g. after building a result without calling setOnline.
     */
    private boolean online;
    private String hwid;
    private String sourceType;
    private String deviceModel;
    /**
     * A primitive int, so a result built without setFailCode reads 0; nothing here tells that
     * apart from a fail code of 0 that was set explicitly.
     */
    private int failCode;
    /**
     * Kept as a raw string; nothing in this class reads or checks its value.
     */
    private String permission;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getFailCode() {
        return failCode;
    }

    public void setFailCode(int failCode) {
        this.failCode = failCode;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
