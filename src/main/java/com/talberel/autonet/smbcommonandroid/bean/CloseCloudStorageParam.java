/*
 * Carries a device ID, channel ID and cloud service ID, all strings, as a mutable bean with public
 * fields, getters and setters, and renders them as newline-terminated key=value text or as a
 * braced key:value summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloseCloudStorageParam implements Serializable  {
    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备通道号
     */
    public String channelId;

    /**
     * 云服务ID
     */
    public String deviceCloudId;

    /**
     * All three parameters are strings, so the compiler does not check the argument order
     * deviceId, channelId, deviceCloudId.
     */
    public CloseCloudStorageParam(String deviceId, String channelId, String deviceCloudId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.deviceCloudId = deviceCloudId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceCloudId() {
        return deviceCloudId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam(){
        String param = "";
        // Output follows the constructor order; e.g. "d1", "0", "c9" yields deviceId=d1,
        // channelId=0 and deviceCloudId=c9, each followed by a newline.
        param += "deviceId=" + deviceId + "\n" +
        "channelId=" + channelId + "\n" +
        "deviceCloudId=" + deviceCloudId + "\n";
        return param;
    }

    /**
     * Setter "channelId"
     * 设备通道号
     * @param channelId 设备通道号
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Setter "deviceCloudId"
     * 云服务ID
     * @param deviceCloudId 云服务ID
     */
    public void setDeviceCloudId(String deviceCloudId) {
        this.deviceCloudId = deviceCloudId;
    }

    /**
     * Setter "deviceId"
     * 设备ID
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        String param = "{";
        param += "deviceId:" + deviceId +
        ",channelId:" + channelId +
        ",deviceCloudId:" + deviceCloudId;
        param += "}";
        return param;
    }

    /**
     * Fields stay null until they are set.
     */
    public CloseCloudStorageParam() {}
}
