/*
 * Carries a device password change request: the device id plus the old and new passwords. Values
 * are stored as given, and the two passwords are never compared. They are rendered either as
 * newline-separated name=value lines or as a brace-wrapped list.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceChangePwdParam implements Serializable {
    public String deviceId;
    public String oldPassword;
    public String newPassword;

    public DeviceChangePwdParam(String deviceId, String oldPassword, String newPassword) {
        this.deviceId = deviceId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    /**
     * 以 name=value 的形式逐行列出全部参数
     */
    public String getUrlEncodedParam() {
        // Lines follow the order deviceId, oldPassword, newPassword, and each ends in a newline. A
        // null value prints as null.
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=" + deviceId + "\n");
        builder.append("oldPassword=" + oldPassword + "\n");
        builder.append("newPassword=" + newPassword + "\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",oldPassword:" + this.oldPassword + ",newPassword:" + this.newPassword + "}";
    }

    /**
     * Leaves all three strings null until the setters run.
     */
    public DeviceChangePwdParam() {
    }
}
