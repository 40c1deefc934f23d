/*
 * Carries the values for a ring playback-count request: a device id, a remote channel, a relation
 * type and a count, all held as strings. It is built through the four-argument constructor or
 * through the no-argument one and the setters. getUrlEncodedParam renders it as newline-separated
 * name=value lines and toString as a braced name:value form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetRingPlayTimesParam implements Serializable {
    /**
     * remoteChannel : 0
     * relateType : EXTERNAL
     * timesNumber : 2
     */

    public String deviceId;
    public String remoteChannel;
    public String relateType;
    /**
     * Kept as a String, so no numeric range is enforced here; a value such as "2" goes out exactly
     * as given.
     */
    public String timesNumber;

    public SetRingPlayTimesParam(String deviceId, String remoteChannel, String relateType, String timesNumber) {
        this.deviceId = deviceId;
        this.remoteChannel = remoteChannel;
        this.relateType = relateType;
        this.timesNumber = timesNumber;
    }

    public SetRingPlayTimesParam() {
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
     * Emits the four fields in a fixed order, deviceId first, each as a name=value line ending
     * with a newline. Null fields appear as the text null.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("remoteChannel=" + remoteChannel + "\n");
        temp.append("relateType=" + relateType + "\n");
        temp.append("timesNumber=" + timesNumber + "\n");
        return temp.toString();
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
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "remoteChannel:" + remoteChannel + "," + "relateType:" + relateType + "," + "timesNumber:" + timesNumber);
        temp.append("}");
        return temp.toString();
    }

}
