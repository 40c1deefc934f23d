/*
 * Carries four strings for a request that sets how many times a ring plays: the device id, the
 * count in timesNumber, a relateType and a remoteChannel. Values pass through unchanged.
 * getUrlEncodedParam writes them as newline-terminated name=value lines, and toString writes them
 * as one brace-wrapped line.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetRingPlayTimesParam implements Serializable {
    public String deviceId;
    /**
     * timesNumber is a String rather than a number, so no parsing or range check happens in this
     * class.
     */
    public String timesNumber;
    public String relateType ;
    public String remoteChannel ;

    public SetRingPlayTimesParam(String deviceId, String timesNumber, String relateType, String remoteChannel) {
        this.deviceId = deviceId;
        this.timesNumber = timesNumber;
        this.relateType = relateType;
        this.remoteChannel = remoteChannel;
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

    public String getTimesNumber() {
        return timesNumber;
    }

    /**
     * Fields appear in the order deviceId, timesNumber, relateType, remoteChannel, matching
     * toString, and a null field prints as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId
                + "\n" + "timesNumber=" + this.timesNumber
                + "\n" + "relateType=" + this.relateType
                + "\n" + "remoteChannel=" + this.remoteChannel
                + "\n";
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

    public void setTimesNumber(String timesNumber) {
        this.timesNumber = timesNumber;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + "," + "timesNumber:" + timesNumber
                + "," + "relateType:" + relateType
                + "," + "remoteChannel:" + remoteChannel
                + "}";
    }

    /**
     * Leaves all four fields null until the setters run.
     */
    public SetRingPlayTimesParam() {}
}
