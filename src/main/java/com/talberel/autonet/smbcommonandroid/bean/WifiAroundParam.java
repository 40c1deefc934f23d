/*
 * Holds the request to change a device's wireless connection: the target deviceId, the network's
 * ssid, bssid and password, and linkEnable. Callers fill it through the constructor or setters and
 * read it back as key=value lines or a brace text. Both forms use the order deviceId, password,
 * bssid, ssid, linkEnable.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 修改设备wifi请求参数
 */
@Keep
public class WifiAroundParam implements Serializable {
    /// @fields deviceId - 类型：string, 描述：设备id;
    public String deviceId;
    /// @fields password - 类型：string, 描述：无线密码;
    public String password;
    /// @fields bssid - 类型：string, 描述：MAC地址;
    public String bssid;
    /// @fields ssid - 类型：string, 描述：无线名称;
    public String ssid;
    /// @fields linkEnable - 类型：boolean, 描述：连接标志;
    public boolean linkEnable;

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
     * Description: 请求参数按 key=value 逐行拼接
     */
    public String getUrlEncodedParam() {
        StringBuilder p = new StringBuilder();

        // linkEnable is appended as the literal text true or false. It defaults to false, so a
        // default-constructed object writes linkEnable=false unless it is set.
        p.append("deviceId=").append(deviceId).append("\n")
                .append("password=").append(password).append("\n")
                .append("bssid=").append(bssid).append("\n")
                .append("ssid=").append(ssid).append("\n")
                .append("linkEnable=").append(linkEnable).append("\n");
        return p.toString();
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

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "password:" + password + "," +
                "bssid:" + bssid + "," +
                "ssid:" + ssid + "," +
                "linkEnable:" + linkEnable +
                "}";
    }

    /**
     * The parameter order puts password before bssid and ssid. All three are Strings, so a call
     * with them swapped still compiles.
     */
    public WifiAroundParam(String deviceId, String password, String bssid, String ssid, boolean linkEnable) {
        this.deviceId = deviceId;
        this.password = password;
        this.bssid = bssid;
        this.ssid = ssid;
        this.linkEnable = linkEnable;
    }

    public WifiAroundParam() {
    }
}
