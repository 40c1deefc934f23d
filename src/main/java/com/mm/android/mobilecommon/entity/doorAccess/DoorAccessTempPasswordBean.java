/*
 * Plain holder of six strings, each set and read without conversion or checks. The validity dates
 * are text, so their format, and whether start precedes end, are left to whoever fills and reads
 * the bean. All fields are String, so Java serialization writes the whole bean.
 */
package com.mm.android.mobilecommon.entity.doorAccess;

import java.io.Serializable;

/**
 * The temporary door password of an access controller: the device and its login, the password and the dates it is valid between.
 */
public class DoorAccessTempPasswordBean implements Serializable {
    private String deviceId;
    private String devName;
    private String devPassword;
    private String doorTempPassword;
    /**
     * Stored exactly as given: a start after the end, or an empty string, is accepted here.
     */
    private String validDateStart;
    private String validDateEnd;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public String getDoorTempPassword() {
        return doorTempPassword;
    }

    public void setDoorTempPassword(String doorTempPassword) {
        this.doorTempPassword = doorTempPassword;
    }

    public String getValidDateStart() {
        return validDateStart;
    }

    public void setValidDateStart(String validDateStart) {
        this.validDateStart = validDateStart;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }
}
