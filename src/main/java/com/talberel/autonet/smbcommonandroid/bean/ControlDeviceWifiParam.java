/*
 * Carries a request that controls a device's WiFi link. It names the target device, the hotspot's
 * SSID and BSSID, the password and auth type, and a linkEnable flag for whether to connect. Like
 * the other request beans it offers getters and setters over public fields and two text forms:
 * newline-separated name=value lines from getUrlEncodedParam and a brace-wrapped form from
 * toString. Both text forms include the password as given.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 控制设备WiFi连接
 */
@Keep
public class ControlDeviceWifiParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 密码
     */
    public String password;
    /**
     * 热点mac
     */
    public String bssid;
    /**
     * 热点ssid
     */
    public String ssid;
    /**
     * 是否连接
     */
    public boolean linkEnable;
    /**
     * 认证类型
     */
    public String auth;


    /**
     * Takes the six values in declaration order and stores them unchecked; linkEnable is a
     * primitive, so unlike the strings it can never be null.
     */
    public ControlDeviceWifiParam(String deviceId,
                            String password,
                            String bssid,
                            String ssid,
                            boolean linkEnable,
                            String auth) {
        this.deviceId = deviceId;
        this.password = password;
        this.bssid = bssid;
        this.ssid = ssid;
        this.linkEnable = linkEnable;
        this.auth = auth;
    }

    public String getAuth() {
        return auth;
    }

    public String getBssid() {
        return bssid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getLinkEnable() {
        return linkEnable;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Six lines in the order deviceId, password, bssid, ssid, linkEnable, auth, each value
     * appended as given and ended by a newline; a null string prints as null.
     */
    public String getUrlEncodedParam() {
        String encodedParam;
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(this.deviceId).append("\n");
        builder.append("password=").append(this.password).append("\n");
        builder.append("bssid=").append(this.bssid).append("\n");
        builder.append("ssid=").append(this.ssid).append("\n");
        builder.append("linkEnable=").append(this.linkEnable).append("\n");
        builder.append("auth=").append(this.auth).append("\n");
        encodedParam = builder.toString();
        return encodedParam;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLinkEnable(boolean linkEnable) {
        this.linkEnable = linkEnable;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Field order matches getUrlEncodedParam, with linkEnable printed as true or false.
     */
    public String toString() {
        return "{" + "deviceId:" + this.deviceId +
                "," + "password:" + this.password +
                "," + "bssid:" + this.bssid +
                "," + "ssid:" + this.ssid +
                "," + "linkEnable:" + this.linkEnable +
                "," + "auth:" + this.auth +
                "}";
    }

    /**
     * Leaves linkEnable false and every string null until the setters run.
     */
    public ControlDeviceWifiParam() {

    }
}
