/*
 * Carries the three string inputs of a ring play-times request: device id, remote channel and
 * relate type. The fields are public and also reachable through getters and setters.
 * getUrlEncodedParam and toString render the same three fields, one as newline-terminated
 * key=value lines and one as a single brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetRingPlayTimesParam implements Serializable {
    public String deviceId;
    public String remoteChannel;
    public String relateType;

    public GetRingPlayTimesParam(String deviceId,String remoteChannel,String relateType)
    {
        this.deviceId = deviceId;
        this.remoteChannel = remoteChannel;
        this.relateType = relateType;
    }

    public GetRingPlayTimesParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRelateType() {
        return relateType;
    }

    public String getRemoteChannel() {
        return remoteChannel;
    }

    /**
     * Appends one key=value line per field in fixed order, each ending in \n; values are inserted
     * as-is, so d1, 0 and null give deviceId=d1\nremoteChannel=0\nrelateType=null\n.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "deviceId=" + deviceId + "\n";
        params += "remoteChannel=" + remoteChannel + "\n";
        params += "relateType=" + relateType + "\n";
        return params;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public void setRemoteChannel(String remoteChannel) {
        this.remoteChannel = remoteChannel;
    }

    @Override
    public String toString()
    {
        String s="{deviceId:"+deviceId+",remoteChannel:"+remoteChannel+",relateType:"+relateType+"}";
        return s;
    }
}
