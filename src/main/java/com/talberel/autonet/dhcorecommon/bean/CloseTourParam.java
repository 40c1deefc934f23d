/*
 * Bundles the five values of a close-tour request (sn, action, chan, index, name) in a
 * serializable bean. The public fields, the getters and the setters all reach the same state. The
 * constructor, getUrlEncodedParam and toString share one field order, and both text forms are
 * rebuilt from the current fields on each call.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloseTourParam implements Serializable {
    public String sn;
    public String action;
    public int chan;
    public int index;
    public String name;

    public CloseTourParam(String sn, String action, int chan, int index, String name)
    {
        this.sn = sn;
        this.action = action;
        this.chan = chan;
        this.index = index;
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public int getChan() {
        return chan;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Concatenates the pairs in the order sn, action, chan, index, name, with a newline after
     * each; in an instance built with the empty constructor, chan and index are ints and so print
     * as 0, e.g. "...\nchan=0\nindex=0\n...", while the string fields print as null.
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "sn=" + sn + "\naction=" + action + "\nchan=" + chan + "\nindex=" + index + "\nname=" + name + "\n";
        return urlEncodedParam;
    }

    public void setAction(String action) {
        this.action = action;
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

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("sn:" + sn + ",");
        stringBuilder.append("action:" + action + ",");
        stringBuilder.append("chan:" + chan + ",");
        stringBuilder.append("index:" + index + ",");
        stringBuilder.append("name:" + name);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CloseTourParam() {}
}
