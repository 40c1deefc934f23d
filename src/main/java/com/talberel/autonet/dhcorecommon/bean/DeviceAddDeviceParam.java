/*
 * Holds the fields of a request that adds a device: device id, organisation id, an int access
 * source, a name, device credentials, a code and a time zone. Instances are filled either through
 * the full constructor or through the empty constructor plus setters, with no checks on any value.
 * getUrlEncodedParam gives one name=value line per field, and toString gives a brace-wrapped
 * name:value list. Both include devPassword exactly as stored.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Kept by name for code shrinking, like the other parameter beans.
 */
@Keep
public class DeviceAddDeviceParam implements Serializable {
    public String deviceId;
    public long orgId;
    public int accessSource;
    public String name;
    public String devUsername;
    public String devPassword;
    public String code;
    public String timeZone;


    /**
     * Arguments are stored in field declaration order. Strings may be null, and orgId and
     * accessSource are taken as they are, with no range check.
     */
    public DeviceAddDeviceParam(String deviceId, long orgId, int accessSource, String name, String devUsername, String devPassword, String code, String timeZone) {
        this.deviceId = deviceId;
        this.orgId = orgId;
        this.accessSource = accessSource;
        this.name = name;
        this.devUsername = devUsername;
        this.devPassword = devPassword;
        this.code = code;
        this.timeZone = timeZone;
    }

    public int getAccessSource() {
        return accessSource;
    }

    public String getCode() {
        return code;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevUsername() {
        return devUsername;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * 以 name=value 的形式逐行列出全部参数
     */
    public String getUrlEncodedParam() {
        // Lines follow field declaration order and each ends with a newline. A null string field
        // is written as the text null, for example name=null.
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=" + deviceId + "\n");
        builder.append("orgId=" + orgId + "\n");
        builder.append("accessSource=" + accessSource + "\n");
        builder.append("name=" + name + "\n");
        builder.append("devUsername=" + devUsername + "\n");
        builder.append("devPassword=" + devPassword + "\n");
        builder.append("code=" + code + "\n");
        builder.append("timeZone=" + timeZone + "\n");
        return builder.toString();
    }

    public void setAccessSource(int accessSource) {
        this.accessSource = accessSource;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        // Numbers print in decimal and null strings print as null, so orgId 12 with no name gives
        // ...,orgId:12,...,name:null,...
        return "{deviceId:" + this.deviceId + ",orgId:" + this.orgId + ",accessSource:" + this.accessSource + ",name:" + this.name + ",devUsername:" + this.devUsername + ",devPassword:" + this.devPassword + ",code:" + this.code + ",timeZone:" + this.timeZone + "}";
    }

    /**
     * Leaves every string null and both orgId and accessSource at 0.
     */
    public DeviceAddDeviceParam() {
    }
}
