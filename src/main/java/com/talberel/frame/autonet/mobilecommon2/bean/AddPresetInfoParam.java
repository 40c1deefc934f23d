package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <p>文件描述：[设备预置点配置接口AddPresetInfo params参数]</p>
 */
@Keep
public class AddPresetInfoParam implements Serializable {
    public String deviceId;
    public int    chan;
    public int    type;
    public String name;
    public String url;
    /**
     * Boxed Boolean, so it can stay null. chan and type are primitives and read as 0 after the
     * empty constructor.
     */
    public Boolean dormantLocation;

    /**
     * 实例化
     *
     * @param deviceId         必须      设备唯一id
     * @param chan             必须      通道号
     * @param type             必须      预置点类型 1=普通预置点,2=离开位置预置点,4=图片预置点
     * @param name             必须      预置点名称
     * @param url              可选      预置点关联资源的url, (type为2和4时需赋值)
     * @param dormantLocation  可选      是否为休眠触发点位
     */
    public AddPresetInfoParam(String deviceId, int chan, int type, String name, String url, Boolean dormantLocation) {
        this.deviceId = deviceId;
        this.chan = chan;
        this.type = type;
        this.name = name;
        this.url = url;
        this.dormantLocation = dormantLocation;
    }

    /**
     * 获取 设备唯一ID
     *
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取 通道号
     *
     * @return chan
     */
    public int getChan() {
        return chan;
    }

    /**
     * 获取 预置点类型
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * 获取 预置点名称
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 获取 预置点关联资源的url
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取 是否为休眠触发点位
     *
     * @return dormantLocation
     */
    public Boolean getDormantLocation() {
        return dormantLocation;
    }

    /**
     * 设置 设备唯一ID
     *
     * @param deviceId 设备唯一ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置 通道号
     *
     * @param chan 通道号
     */
    public void setChan(int chan) {
        this.chan = chan;
    }

    /**
     * 设置 预置点类型
     *
     * @param type 预置点类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置 预置点名称
     *
     * @param name 预置点名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置 预置点关联资源的url
     *
     * @param url 预置点关联资源的url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置 是否为休眠触发点位
     *
     * @param dormantLocation 是否为休眠触发点位
     */
    public void setDormantLocation(Boolean dormantLocation) {
        this.dormantLocation = dormantLocation;
    }

    /**
     * 实例化一个空对象
     */
    public AddPresetInfoParam() {
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",chan:" + chan +
                ",type:" + type + ",name:" + name + ",url:" + url +
                ",dormantLocation:" + dormantLocation + "}";
    }

    /**
     * Writes one key=value per line in field order, each line ending in a newline, and appends
     * values as they are with no percent-encoding. Null strings and a null dormantLocation come
     * out as the text null. For example, deviceId "d1", chan 2, type 1 and nothing else set gives
     * "deviceId=d1\nchan=2\ntype=1\nname=null\nurl=null\ndormantLocation=null\n".
     */
    public String getUrlEncodedParam() {

        StringBuilder sb = new StringBuilder();
        //deviceId
        sb.append("deviceId=").append(deviceId).append("\n");

        //chan
        sb.append("chan=").append(chan).append("\n");

        //type
        sb.append("type=").append(type).append("\n");

        //name
        sb.append("name=").append(name).append("\n");

        //url
        sb.append("url=").append(url).append("\n");

        //dormantLocation
        sb.append("dormantLocation=").append(dormantLocation).append("\n");

        return sb.toString();
    }

}
