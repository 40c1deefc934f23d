/*
 * Carries four string values, three of them passwords and one a device identifier, set through the
 * constructor or the setters. They are read back either as newline-separated key=value lines or as
 * a one-line brace summary, and both renderings write every field in declaration order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ApplyForDeviceResetParam implements Serializable {
    /** 验证密码 */
    public String authPassword;
    /** 设备ID */
    public String deviceId;
    /** 新密码 */
    public String newPassword;
    public String specificNewPassword;

    public ApplyForDeviceResetParam(String authPassword, String deviceId, String newPassword, String specificNewPassword) {
        this.authPassword = authPassword;
        this.deviceId = deviceId;
        this.newPassword = newPassword;
        this.specificNewPassword = specificNewPassword;
    }

    public ApplyForDeviceResetParam() {}

    public String getAuthPassword() {
        return authPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getSpecificNewPassword() {
        return specificNewPassword;
    }

    /**
     * Lines come out in the fixed order authPassword, deviceId, newPassword, specificNewPassword,
     * and each one ends in "\n", the last included; with only deviceId set to "d1" the result is
     * "authPassword=null\ndeviceId=d1\nnewPassword=null\nspecificNewPassword=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("authPassword=").append(authPassword).append("\n");
        buffer.append("deviceId=").append(deviceId).append("\n");
        buffer.append("newPassword=").append(newPassword).append("\n");
        buffer.append("specificNewPassword=").append(specificNewPassword).append("\n");
        return buffer.toString();
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSpecificNewPassword(String specificNewPassword) {
        this.specificNewPassword = specificNewPassword;
    }

    @Override
    public String toString() {
      // Each field after the first is prefixed with a comma, giving for example
      // "{authPassword:null,deviceId:d1,newPassword:null,specificNewPassword:null}".
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("authPassword:").append(authPassword);
        sb.append(",deviceId:").append(deviceId);
        sb.append(",newPassword:").append(newPassword);
        sb.append(",specificNewPassword:").append(specificNewPassword);
        sb.append("}");
      return sb.toString();
    }

}
