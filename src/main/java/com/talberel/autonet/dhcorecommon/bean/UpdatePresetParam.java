/*
 * Carries the request values sn, chan, index, name and dormantLocation, and renders them either as
 * a brace-wrapped key:value line or as newline-separated key=value pairs.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdatePresetParam implements Serializable {
    public String sn;
    public int chan;
    public int index;
    public String name;
    /**
     * A boxed Boolean rather than a boolean, so it can hold null as a third state, in which case
     * both renderings print dormantLocation as null.
     */
    public Boolean dormantLocation;

    public UpdatePresetParam() {
    }

    public UpdatePresetParam(String sn, int chan, int index, String name, Boolean dormantLocation) {
        this.sn = sn;
        this.chan = chan;
        this.index = index;
        this.name = name;
        this.dormantLocation = dormantLocation;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts null, which getDormantLocation returns unchanged; unboxing that result into a
     * boolean would throw NullPointerException.
     */
    public void setDormantLocation(Boolean dormantLocation) {
        this.dormantLocation = dormantLocation;
    }

    public String getSn() {
        return this.sn;
    }

    public int getChan() {
        return this.chan;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getDormantLocation() {
        return this.dormantLocation;
    }

    @Override
    public String toString() {
        return "{" + 
            "sn:" + this.sn + ',' + 
            "chan:" + this.chan + ',' + 
            "index:" + this.index + ',' + 
            "name:" + this.name + ',' + 
            "dormantLocation:" + this.dormantLocation + 
        '}';
    }

    /**
     * chan and index are ints, so an unset instance writes chan=0 and index=0, while unset strings
     * write null.
     */
    public String getUrlEncodedParam() {
        return "sn=" + this.sn + "\n" + 
            "chan=" + this.chan + "\n" + 
            "index=" + this.index + "\n" + 
            "name=" + this.name + "\n" + 
            "dormantLocation=" + this.dormantLocation + "\n" + 
        "";
    }
}
