/*
 * Carries deviceId, relateType and remoteChannel, all strings, and writes them as three
 * newline-ended name=value lines in that order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetRingPlayTimesParam
        implements Serializable
{
    public String deviceId;
    public String relateType;
    public String remoteChannel;

    /**
     * Parameter order matches both the declaration order and the order of the encoded lines.
     */
    public GetRingPlayTimesParam(String deviceId, String relateType, String remoteChannel) {
        super();
        this.deviceId = deviceId;
        this.relateType = relateType;
        this.remoteChannel = remoteChannel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getRelateType() {
        return this.relateType;
    }

    public String getRemoteChannel() {
        return this.remoteChannel;
    }

    /**
     * For deviceId D1, relateType R and remoteChannel 0 the result is
     * "deviceId=D1\nrelateType=R\nremoteChannel=0\n"; values are appended unchanged, and a null
     * prints as "null".
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("deviceId=");
        buffer.append(this.deviceId);
        buffer.append("\n");
        buffer.append("relateType=");
        buffer.append(this.relateType);
        buffer.append("\n");
        buffer.append("remoteChannel=");
        buffer.append(this.remoteChannel);
        buffer.append("\n");
        return buffer.toString();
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
    public String toString() {
        return "{deviceId:" + this.deviceId + "," + "relateType:" + this.relateType + "," + "remoteChannel:" + this.remoteChannel + "}";
    }

    /**
     * Leaves all three fields null, so encoding an unfilled object gives "null" after each "=".
     */
    public GetRingPlayTimesParam() {
        super();
    }
}
