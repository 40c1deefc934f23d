/*
 * Carries a device id, a channel number and an index as request parameters, rendered as key=value
 * lines by getUrlEncodedParam or as braced text by toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PresetPointTurnParam implements Serializable {
    public String deviceId;

    /**
     * No range check; starts at 0 when built with the no-argument constructor.
     */
    public int chan;

    /**
     * Also unchecked and 0 by default.
     */
    public int index;

    public PresetPointTurnParam(String deviceId, int chan, int index) {
        this.deviceId = deviceId;
        this.chan = chan;
        this.index = index;
    }

    public PresetPointTurnParam() {
    }
    /**
     * 通道号
     */
    public int getChan() {
        return chan;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIndex() {
        return index;
    }

    public String getUrlEncodedParam() {
        // For deviceId d1, chan 2 and index 5 this gives three lines, deviceId=d1, chan=2 and
        // index=5, each followed by a newline.
        return "deviceId=" + deviceId + "\n" + "chan=" + chan + "\n" + "index=" + index + "\n";
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    @Override
    public String toString(){
        return "{"+"deviceId:"+deviceId+",chan:"+chan+",index:"+index+"}";
    }
}
