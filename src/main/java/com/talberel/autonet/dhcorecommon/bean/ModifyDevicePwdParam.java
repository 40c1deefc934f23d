/*
 * Carries a device id with the new and old password for a device password change. The values come
 * out either as brace-wrapped toString text or as name=value lines from getUrlEncodedParam. The
 * empty constructor leaves all three fields null.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ModifyDevicePwdParam implements Serializable {
    public String deviceId;
    public String newPassword;
    public String oldPassword;

    public ModifyDevicePwdParam(String deviceId, String newPassword, String oldPassword) {
        this.deviceId = deviceId;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public ModifyDevicePwdParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId
                + ",newPassword:" + this.newPassword
                + ",oldPassword:" + this.oldPassword
                + "}";
    }

    /**
     * Emits one name=value line per field in the order deviceId, newPassword, oldPassword, each
     * ending in a newline, with values appended exactly as they are. A null field appears as the
     * text null, e.g. deviceId=null.
     */
    public String getUrlEncodedParam() {
        StringBuffer roleSB = new StringBuffer();
        roleSB.append("deviceId=").append(deviceId).append("\n");
        roleSB.append("newPassword=").append(newPassword).append("\n");
        roleSB.append("oldPassword=").append(oldPassword).append("\n");

        return roleSB.toString();
    }
}
