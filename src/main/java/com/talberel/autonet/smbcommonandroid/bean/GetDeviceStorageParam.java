/*
 * Packs the device id, channel id and storage index for a storage-disk query and renders them as
 * newline-terminated key=value lines or a brace-wrapped summary. The index is a String, so no
 * numeric range is checked, and all fields are public, mutable and unvalidated.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
* 查询存储盘信息 请求参数
*/
@Keep
public class GetDeviceStorageParam implements Serializable {
    /**
    * 设备的ID
    */
    public String deviceId;
    /**
    * 通道id
    */
    public String channelId;
    /**
    * 本地存储盘的索引号
    */
    public String index;

    public GetDeviceStorageParam(String deviceId, String channelId, String index) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.index = index;
    }
    public GetDeviceStorageParam() {
    }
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
     * Writes the three pairs in a fixed order, each ending in a newline. For example,
     * ("d1","0","1") gives "deviceId=d1\nchannelId=0\nindex=1\n", and an unset field shows as
     * "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(deviceId).append("\n");
        builder.append("channelId=").append(channelId).append("\n");
        builder.append("index=").append(index).append("\n");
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

    @Override
    public String toString() {
        return "{"+"deviceId"+":"+deviceId+","+"channelId"+":"+channelId+","+"index"+":"+index+"}";
    }
}
