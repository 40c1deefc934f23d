/*
 * Carries a device id, a channel id and a numeric operateType for a storage-disk check, as a
 * mutable serializable bean. Two constructors exist: the full one, and an empty one for filling
 * the fields afterwards through setters or directly, since the fields are public.
 * getUrlEncodedParam and toString present the same three values, as newline-separated pairs and as
 * a brace-wrapped list.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckStorageDiskParam implements Serializable {
    public String deviceId;
    public String channelId;
    public int operateType;

    public CheckStorageDiskParam(String deviceId, String channelId, int operateType)
    {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.operateType = operateType;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getOperateType() {
        return this.operateType;
    }

    /**
     * operateType is an int, so it is always written as digits; deviceId d1, channelId 0 and
     * operateType 1 give "deviceId=d1\nchannelId=0\noperateType=1\n", while an unset string id
     * prints as null.
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "deviceId=" + deviceId + "\nchannelId=" + channelId + "\noperateType=" + operateType + "\n";
        return urlEncodedParam;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("deviceId:" + deviceId + ",");
        stringBuilder.append("channelId:" + channelId + ",");
        stringBuilder.append("operateType:" + operateType);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CheckStorageDiskParam() {}
}
