/*
 * Carries the device id, channel id, new name and unit type for renaming a device channel, all as
 * strings. Values come in through the four-argument constructor, the setters or the public fields.
 * getUrlEncodedParam reads them back for a request body and toString reads them for a readable
 * dump, and neither method checks or changes them. @Keep keeps the class and its field names
 * through code shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Title: ModifyDeviceNameParam<br>
 */
@Keep
public class ModifyDeviceNameParam implements Serializable {
    /**
     * deviceId :
     * channelId :
     * name :
     * unitType :
     */

    public String deviceId;
    public String channelId;
    public String name;
    public String unitType;

    public ModifyDeviceNameParam(String deviceId, String channelId, String name, String unitType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.name = name;
        this.unitType = unitType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getUnitType() {
        return unitType;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        // Writes one key=value pair per line in field order, each line ending in a newline. Values
        // go in unescaped, and a null field appears as the text null, so a null name gives the
        // line name=null.
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        param.append("channelId=").append(channelId).append("\n");
        param.append("name=").append(name).append("\n");
        param.append("unitType=").append(unitType).append("\n");
        return param.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    @Override
    public String toString() {
        // Produces a brace-wrapped, comma-separated key:value form with unquoted values, such as
        // {deviceId:7,channelId:0,name:cam,unitType:x}, with no comma after the last pair.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        stringBuffer.append("channelId:").append(channelId).append(",");
        stringBuffer.append("name:").append(name).append(",");
        stringBuffer.append("unitType:").append(unitType);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    /**
     * Leaves all four fields null until they are set.
     */
    public ModifyDeviceNameParam() {}
}
