/*
 * Holds a device id, a channel id and a status string as a mutable, serializable bean kept by
 * @Keep, rendered either as key=value lines or as an unquoted brace form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetCloudStorageEnableParam implements Serializable {

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String deviceId;
    public String channelId;
    public String status;

    public SetCloudStorageEnableParam(String deviceId, String channelId, String status) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.status = status;
    }


    /**
     * Leaves all three strings null.
     */
    public SetCloudStorageEnableParam() {

    }
    /**
     * Example: d1, 2 and 1 give deviceId=d1, channelId=2 and status=1 on three newline-terminated
     * lines; status is a String, so it is printed exactly as it was set.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "status=" + status + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "status:" + status + "" +
                "}";
    }



}
