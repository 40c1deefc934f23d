/*
 * Carries the request values for looking up one device: deviceId, sn, exChannel, alarmType and
 * devType. They are set through the constructor, the setters or the public fields, and read back
 * either as key=value lines from getUrlEncodedParam or as the braced dump from toString; nothing
 * here checks or normalizes any of them.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSpecificIpcInfoParam implements Serializable {

    public String deviceId; // 设备id
    public String sn; // 设备序列号
    /**
     * Primitive, so it is 0 when never set, and an unset channel cannot be told apart from channel
     * 0 in either output.
     */
    public int exChannel; // 外部通道号
    public String alarmType; // 告警类型
    public String devType; // 设备类型

    public GetSpecificIpcInfoParam() {
    }

    /**
     * Argument order is deviceId, sn, exChannel, alarmType, devType; any String may be null.
     */
    public GetSpecificIpcInfoParam(String deviceId, String sn, int exChannel, String alarmType, String devType) {
        this.deviceId = deviceId;
        this.sn = sn;
        this.exChannel = exChannel;
        this.alarmType = alarmType;
        this.devType = devType;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getDevType() {
        return devType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getExChannel() {
        return exChannel;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Writes name=value lines in a fixed order, each ending in a newline, the last included;
     * values go in unescaped and null prints as null. For deviceId "d1", sn "S9", exChannel 2,
     * alarmType null and devType "c" it returns
     * deviceId=d1\nsn=S9\nexChannel=2\nalarmType=null\ndevType=c\n.
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("deviceId=")
                .append(deviceId)
                .append("\n")
                .append("sn=")
                .append(sn)
                .append("\n")
                .append("exChannel=")
                .append(exChannel)
                .append("\n")
                .append("alarmType=")
                .append(alarmType)
                .append("\n")
                .append("devType=")
                .append(devType)
                .append("\n");
        return stringBuilder.toString();
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExChannel(int exChannel) {
        this.exChannel = exChannel;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Same fields and order as getUrlEncodedParam but as colon pairs joined by commas in braces,
     * for example {deviceId:d1,sn:S9,exChannel:2,alarmType:null,devType:c}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("deviceId:");
        stringBuilder.append(deviceId);
        stringBuilder.append(",");
        stringBuilder.append("sn:");
        stringBuilder.append(sn);
        stringBuilder.append(",");
        stringBuilder.append("exChannel:");
        stringBuilder.append(exChannel);
        stringBuilder.append(",");
        stringBuilder.append("alarmType:");
        stringBuilder.append(alarmType);
        stringBuilder.append(",");
        stringBuilder.append("devType:");
        stringBuilder.append(devType);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
