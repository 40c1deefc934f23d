/*
 * Carries the inputs of a sound volume size query: device id, channel id, type and channel serial,
 * all held as strings. Accessors read and write the public fields, and the object renders itself
 * as newline-terminated key=value lines or as one brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSoundVolumeSizeParam implements Serializable {
    public String deviceId;
    /**
     * Held as a String, unlike the int channelId in GetSmbResolutionsResp, so no numeric parsing
     * or range check happens here.
     */
    public String channelId;
    public String type;
    public String channelSn;

    public GetSoundVolumeSizeParam(String deviceId,String channelId,String type,String channelSn)
    {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.channelSn = channelSn;
    }

    public GetSoundVolumeSizeParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    /**
     * Four lines in the order deviceId, channelId, type, channelSn, each ending in \n, e.g.
     * deviceId=d1\nchannelId=1\ntype=t\nchannelSn=null\n when channelSn is unset.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "deviceId=" + deviceId + "\n";
        params += "channelId=" + channelId + "\n";
        params += "type=" + type + "\n";
        params += "channelSn=" + channelSn + "\n";
        return params;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString()
    {
        String s="{deviceId:"+deviceId+",channelId:"+channelId+",type:"+type+",channelSn:"+channelSn+"}";
        return s;
    }
}
