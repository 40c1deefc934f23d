/*
 * Holds the input for checking a preset name: a device id, a channel number and the proposed name.
 * It has accessors, a brace-delimited toString and a newline-separated key=value rendering.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckPresetNameParam implements Serializable{
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 通道号
     */
    public int chan;
    /**
     * 预置点名称
     */
    public String name;

    public CheckPresetNameParam() {

    }

    public CheckPresetNameParam(String deviceId, int chan, String name) {
        this.deviceId = deviceId;
        this.chan = chan;
        this.name = name;
    }

    /**
     * 获取 设备id
     * @return 设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取 通道号
     * @return 通道号
     */
    public int getChan() {
        return chan;
    }

    /**
     * 获取 预置点名称
     * @return 预置点名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置 设备id
     * @param deviceId 设备id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置 通道号
     * @param chan 通道号
     */
    public void setChan(int chan) {
        this.chan = chan;
    }

    /**
     * 设置 预置点名称
     * @param name 预置点名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",chan:" + chan
                + ",name:" + name + "}";
    }

    /**
     * Emits three lines in field order. For device d1, channel 2 and name "Gate", it returns
     * "deviceId=d1\nchan=2\nname=Gate\n". The name is not escaped, so a name containing a newline
     * or "=" ends up inside the text unchanged.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId).append("\n");
        sb.append("chan=").append(chan).append("\n");
        sb.append("name=").append(name).append("\n");
        return sb.toString();
    }

}
