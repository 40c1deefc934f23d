/*
 * Holds the device id, index and health-alarm flag for a storage request. It renders them either
 * as newline-ended name=value lines or as brace-delimited key:value text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceStorageParam implements Serializable {
    /**
     * deviceId : 745417271
     * index : 1
     * healthAlarmFlag : false
     */

    public String deviceId;
    /**
     * A String rather than a number, so any text, including null, passes through to both outputs
     * unchanged.
     */
    public String index;
    /**
     * Primitive boolean, so the no-arg constructor leaves it false.
     */
    public boolean healthAlarmFlag;

    public DeviceStorageParam(String deviceId, String index, boolean healthAlarmFlag) {
        this.deviceId = deviceId;
        this.index = index;
        this.healthAlarmFlag = healthAlarmFlag;
    }

    public String getDeviceId() {return deviceId;}

    public boolean getHealthAlarmFlag() {return healthAlarmFlag;}

    public String getIndex() {return index;}

    /**
     * Builds one name=value line per field, each ending in a newline, with values appended
     * unchanged and no percent-encoding. For ("42","1",false) it returns deviceId=42, index=1 and
     * healthAlarmFlag=false on three newline-ended lines, and a null deviceId prints as
     * deviceId=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sbDeviceIdIndexHealthAlarmFlag = new StringBuilder();
        sbDeviceIdIndexHealthAlarmFlag.append("deviceId").append("=").append(deviceId).append("\n");
        sbDeviceIdIndexHealthAlarmFlag.append("index").append("=").append(index).append("\n");
        sbDeviceIdIndexHealthAlarmFlag.append("healthAlarmFlag").append("=").append(healthAlarmFlag).append("\n");
        return sbDeviceIdIndexHealthAlarmFlag.toString();
    }

    public void setDeviceId(String deviceId) {this.deviceId = deviceId;}

    public void setHealthAlarmFlag(boolean healthAlarmFlag) {this.healthAlarmFlag = healthAlarmFlag;}

    public void setIndex(String index) {this.index = index;}

    @Override
    public String toString() {
        // Uses the same three fields as getUrlEncodedParam, but comma-joined inside braces, for
        // example {deviceId:42,index:1,healthAlarmFlag:false}.
        StringBuilder sbDeviceIdIndexHealthAlarmFlag = new StringBuilder();
        sbDeviceIdIndexHealthAlarmFlag.append("{");
        sbDeviceIdIndexHealthAlarmFlag.append("deviceId:").append(deviceId).append(",");
        sbDeviceIdIndexHealthAlarmFlag.append("index:").append(index).append(",");
        sbDeviceIdIndexHealthAlarmFlag.append("healthAlarmFlag:").append(healthAlarmFlag).append("}");
        return sbDeviceIdIndexHealthAlarmFlag.toString();
    }

    public DeviceStorageParam() {
    }
}
