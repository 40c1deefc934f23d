/*
 * Carries a device id, a channel id and an index, all as strings. The index is not parsed or
 * range-checked here. Both renderers emit deviceId, channelId and index in that order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class RecoverSDCardParam implements Serializable {

    // 设备编号
    public String deviceId;
    // 通道编号
    public String channelId;
    // 需要恢复SDCard的索引
    public String index;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Writes, for example, "deviceId=d1\nchannelId=c1\nindex=0\n". Because index is a String, "0"
     * and "00" are kept as distinct text.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("channelId=");
        builder.append(channelId);
        builder.append("\n");
        builder.append("index=");
        builder.append(index);
        builder.append("\n");
        return builder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives e.g. {deviceId:d1,channelId:c1,index:0}, with a null field printed as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("channelId:").append(channelId).append(",");
        builder.append("index:").append(index);
        builder.append("}");
        return builder.toString();
    }


    public RecoverSDCardParam() {
    }

    public RecoverSDCardParam(String deviceId, String channelId, String index) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.index = index;
    }
}
