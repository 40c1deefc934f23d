package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConfigSceneCorrectionParam implements Serializable{
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 通道ID
     */
    public String channelId;
    /**
     * 调节参数类型
     */
    public int type;
    /**
     * 开始调节/停止调节
     */
    public int direction;
    /**
     * 调节步长
     */
    public int step;
    /**
     * 校准模式
     */
    public int mode;

    /**
     * The four int fields start at 0. A bean from this constructor sends type=0, direction=0,
     * step=0 and mode=0 unless they are set.
     */
    public ConfigSceneCorrectionParam() {

    }

    /**
     * Two strings, then four ints: deviceId, channelId, type, direction, step, mode. Swapping
     * ints, such as step and mode, compiles without warning.
     */
    public ConfigSceneCorrectionParam(String deviceId, String channelId, int type, int direction, int step, int mode) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        // direction selects starting or stopping the adjustment; its numeric values are not
        // defined in this class.
        this.direction = direction;
        this.step = step;
        this.mode = mode;
    }

    /**
     * 获取 设备ID
     * @return 设备ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取 通道ID
     * @return 通道ID
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 获取 调节参数类型
     * @return 调节参数类型
     */
    public int getType() {
        return type;
    }

    /**
     * 获取 开始调节/停止调节
     * @return 开始调节/停止调节
     */
    public int getDirection() {
        return direction;
    }

    /**
     * 获取 调节步长
     * @return 调节步长
     */
    public int getStep() {
        return step;
    }

    /**
     * 获取 校准模式
     * @return 校准模式
     */
    public int getMode() {
        return mode;
    }

    /**
     * 设置 设备ID
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置 通道ID
     * @param channelId 通道ID
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 设置 调节参数类型
     * @param type 调节参数类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置 开始调节/停止调节
     * @param direction 开始调节/停止调节
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 设置 调节步长
     * @param step 调节步长
     */
    public void setStep(int step) {
        this.step = step;
    }

    /**
     * 设置 校准模式
     * @param mode 校准模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",channelId:" + channelId
                + ",type:" + type
                + ",direction:" + direction
                + ",step:" + step
                + ",mode:" + mode + "}";
    }

    /**
     * Six key=value lines in constructor order. Ints print as plain numbers, e.g. step=5, and a
     * null id prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId).append("\n");
        sb.append("channelId=").append(channelId).append("\n");
        sb.append("type=").append(type).append("\n");
        sb.append("direction=").append(direction).append("\n");
        sb.append("step=").append(step).append("\n");
        sb.append("mode=").append(mode).append("\n");
        return sb.toString();
    }

}
