/*
 * Holds the request for adding a preset: device sn, chan, name, url, an int type and a
 * dormantLocation flag. toString prints these as brace-delimited key:value text, and
 * getUrlEncodedParam writes each field as a key=value line in declaration order, ending with a
 * newline.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 新增预置点接口
 */
@Keep
public class AddPresetParam implements Serializable {

    public String sn;
    public int chan;
    public String name;
    public String url;
    public int type;
    /**
     * Boxed Boolean, so it can be null as well as true or false; null prints as the text null in
     * both string forms.
     */
    public Boolean dormantLocation;

    public AddPresetParam(String sn, int chan, String name, String url, int type, Boolean dormantLocation) {
        this.sn = sn;
        this.chan = chan;
        this.name = name;
        this.url = url;
        this.type = type;
        this.dormantLocation = dormantLocation;
    }

    public AddPresetParam() {}

    public int getChan() {
        return chan;
    }

    public Boolean getDormantLocation() {
        return dormantLocation;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlEncodedParam() {
        // Example: sn "A", chan 1, name "p", url "u", type 0 and dormantLocation true give six
        // lines: sn=A, chan=1, name=p, url=u, type=0, dormantLocation=true. Values are not
        // escaped, so a newline inside name would split its line.
        return "sn=" + sn + "\nchan=" + chan +
                "\nname=" + name +
                "\nurl=" + url +
                "\ntype=" + type +
                "\ndormantLocation=" + dormantLocation + "\n";
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setDormantLocation(Boolean dormantLocation) {
        this.dormantLocation = dormantLocation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "{" +
                "sn:" + sn +
                ",chan:" + chan +
                ",name:" + name +
                ",url:" + url +
                ",type:" + type +
                ",dormantLocation:" + dormantLocation +
                "}";
    }
}
