/*
 * Holds a flat request parameter: a device id, three ints named chan, index and type, a name, a
 * url and a Boolean dormantLocation that can be null. It renders these fields in two text forms,
 * and both keep the field order of the constructor. getUrlEncodedParam writes one key=value line
 * per field, each ended by a newline. toString writes a single brace-wrapped list with comma
 * separators.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdatePresetInfoParam implements Serializable {
    public UpdatePresetInfoParam() {
    }

    /**
     * dormantLocation is a boxed Boolean, so null is a valid third state apart from true and
     * false, and it prints as "null".
     */
    public UpdatePresetInfoParam(String deviceId, int chan, int index, int type, String name, String url, Boolean dormantLocation) {
        this.deviceId = deviceId;
        this.chan = chan;
        this.index = index;
        this.type = type;
        this.name = name;
        this.url = url;
        this.dormantLocation = dormantLocation;
    }

    /**
     * The int fields default to 0 when the object is built with the no-argument constructor.
     */
    public String deviceId;
    public int chan;
    public int index;
    public int type;


    public String name;
    public String url;
    public Boolean dormantLocation;

    public int getChan() {
        return chan;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getDormantLocation() {
        return dormantLocation;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Example: deviceId "d1", chan 1, index 2, type 0, name "p", url null and dormantLocation null
     * give "deviceId=d1\nchan=1\nindex=2\ntype=0\nname=p\nurl=null\ndormantLocation=null\n".
     * Values are written as plain strings with no escaping.
     */
    public String getUrlEncodedParam() {
        return new StringBuilder()
                .append("deviceId=" + deviceId + "\n")
                .append("chan=" + chan + "\n")
                .append("index=" + index + "\n")
                .append("type=" + type + "\n")
                .append("name=" + name + "\n")
                .append("url=" + url + "\n")
                .append("dormantLocation=" + dormantLocation + "\n")
                .toString();
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDormantLocation(Boolean dormantLocation) {
        this.dormantLocation = dormantLocation;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same fields in the same order as getUrlEncodedParam. The values carry no quotes, so the
     * example above becomes
     * {deviceId:d1,chan:1,index:2,type:0,name:p,url:null,dormantLocation:null}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId:" + deviceId);
        sb.append(",chan:" + chan);
        sb.append(",index:" + index);
        sb.append(",type:" + type);
        sb.append(",name:" + name);
        sb.append(",url:" + url);
        sb.append(",dormantLocation:" + dormantLocation);
        sb.append("}");
        return sb.toString();
    }
}
