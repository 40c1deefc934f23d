/*
 * Holds a device id and two int settings, idle time and maximum alive time. Both ints default to 0
 * when the no-argument constructor is used and no setter is called. No unit or range is enforced
 * in this class.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class RecordCoverPicAddrParam implements Serializable {

    // 设备编号
    public String deviceId;
    // 空闲超时时间
    public int idleTime;
    // 最大存活时间
    public int maxAliveTime;

    public String getDeviceId() {
        return deviceId;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public int getMaxAliveTime() {
        return maxAliveTime;
    }

    /**
     * Ints are written in decimal. For example, deviceId "d1", idleTime 30 and maxAliveTime 300
     * give "deviceId=d1\nidleTime=30\nmaxAliveTime=300\n". A negative value is written with its
     * minus sign.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("idleTime=");
        builder.append(idleTime);
        builder.append("\n");
        builder.append("maxAliveTime=");
        builder.append(maxAliveTime);
        builder.append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public void setMaxAliveTime(int maxAliveTime) {
        this.maxAliveTime = maxAliveTime;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces e.g. {deviceId:d1,idleTime:30,maxAliveTime:300}. An unset int shows as 0, not
        // null.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("idleTime:").append(idleTime).append(",");
        builder.append("maxAliveTime:").append(maxAliveTime);
        builder.append("}");
        return builder.toString();
    }


    public RecordCoverPicAddrParam() {
    }

    public RecordCoverPicAddrParam(String deviceId, int idleTime, int maxAliveTime) {
        this.deviceId = deviceId;
        this.idleTime = idleTime;
        this.maxAliveTime = maxAliveTime;
    }
}
