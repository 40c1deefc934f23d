/*
 * Holds a device id, a channel id and an int sensitivity in a mutable, serializable bean kept by
 * @Keep, rendered as key=value lines or as a brace form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceAlarmSensitivityParam implements Serializable {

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

    public int getSensitive() {
        return sensitive;
    }

    public void setSensitive(int sensitive) {
        this.sensitive = sensitive;
    }

    public String deviceId;
    public String channelId;
    /**
     * No range is enforced: any int, negatives included, is stored and printed as it is.
     */
    public int sensitive;

    public SetDeviceAlarmSensitivityParam(String deviceId, String channelId, int sensitive) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.sensitive = sensitive;
    }


    /**
     * sensitive starts at 0 and the two ids at null.
     */
    public SetDeviceAlarmSensitivityParam() {

    }
    /**
     * Example: d1, 2 and 5 give deviceId=d1, channelId=2 and sensitive=5, each line ending in a
     * newline.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "sensitive=" + sensitive + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "sensitive:" + sensitive + "" +
                "}";
    }



}
