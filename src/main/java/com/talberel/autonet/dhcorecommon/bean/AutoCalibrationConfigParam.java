package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AutoCalibrationConfigParam implements Serializable {

    /**
     * channelId
     */
    public int channelId;

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * mode
     */
    public String mode;

    /**
     * 构造方法
     * @param channelId  channelId
     * @param deviceId  deviceId
     * @param mode  mode
     */
    public AutoCalibrationConfigParam(int channelId, String deviceId, String mode) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.mode = mode;
    }

    /**
     * @return channelId
     */
    public int getChannelId() {
        return this.channelId;
    }

    /**
     * @return deviceId
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * @return mode
     */
    public String getMode() {
        return this.mode;
    }

    /**
     * getUrlEncodedParam
     * @return String
     */
    public String getUrlEncodedParam() {
        // This writes three newline-terminated key=value lines in a fixed order, unescaped. For
        // example, channelId 2, deviceId d1 and mode m give channelId=2\ndeviceId=d1\nmode=m\n.
        return "channelId=" + channelId + "\n"
                + "deviceId=" + deviceId + "\n"
                + "mode=" + mode + "\n";
    }

    /**
     * @param channelId 要设置的 channelId
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * @param deviceId 要设置的 deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param mode 要设置的 mode
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        return "{"
                + "channelId:" + channelId
                + ",deviceId:" + deviceId
                + ",mode:" + mode
                + "}";
    }

    /**
     * 构造方法
     */
    public AutoCalibrationConfigParam() {
    }

}
