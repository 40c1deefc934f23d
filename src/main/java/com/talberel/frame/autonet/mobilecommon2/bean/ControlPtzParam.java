/*
 * Holds the arguments of one control request for a device channel: two identifiers, an operation
 * string, three double components h, v and z, and a duration kept as text. Callers fill it either
 * with the seven-argument constructor or with the no-argument constructor plus setters. Every
 * field is also public, so both routes write the same state. getUrlEncodedParam and toString read
 * all seven fields at call time, so they always reflect the latest assignments.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ControlPtzParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String operation;
    public double h;
    public double v;
    public double z;
    public String duration;

    public ControlPtzParam(String deviceId, String channelId, String operation, double h, double v, double z, String duration) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.operation = operation;
        this.h = h;
        this.v = v;
        this.z = z;
        this.duration = duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDuration() {
        return duration;
    }

    public double getH() {
        return h;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * Builds one key=value line per field in declaration order, each ending in a newline, with no
     * percent-encoding applied; a null string prints as "null", and h = 1.5 yields the line
     * "h=1.5".
     */
    public String getUrlEncodedParam() {
return "deviceId=" + deviceId +
"\n" +
"channelId=" + channelId +
"\n" +
"operation=" + operation +
"\n" +
"h=" + h +
"\n" +
"v=" + v +
"\n" +
"z=" + z +
"\n" +
"duration=" + duration +
"\n";
    }

    public double getV() {
        return v;
    }

    public double getZ() {
        return z;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setH(double h) {
        this.h = h;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setV(double v) {
        this.v = v;
    }

    public void setZ(double z) {
        this.z = z;
    }

    
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",operation:" + operation + ",h:" + h + ",v:" + v + ",z:" + z + ",duration:" + duration + "}";
    }

    public ControlPtzParam() {
        
    }
}
