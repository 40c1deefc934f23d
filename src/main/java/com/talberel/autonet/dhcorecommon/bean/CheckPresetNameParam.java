/*
 * Holds the four values of a preset-name check (sn, chan, index, name) in a mutable, serializable
 * bean. The fields are public and also reachable through getters and setters, so all of these read
 * and write the same state. getUrlEncodedParam and toString rebuild their text from the current
 * fields on every call, so a setter change shows up in the next rendering.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckPresetNameParam implements Serializable {
    public String sn;
    public int chan;
    public int index;
    public String name;

    public CheckPresetNameParam(String sn, int chan, int index, String name)
    {
        this.sn = sn;
        this.chan = chan;
        this.index = index;
        this.name = name;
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
     * Builds one key=value line per field, each ending in a newline, with values concatenated as
     * they are; sn "A1", chan 2, index 5, name "home" give "sn=A1\nchan=2\nindex=5\nname=home\n",
     * and an unset sn or name appears as the text null.
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "sn=" + sn + "\nchan=" + chan + "\nindex=" + index + "\nname=" + name + "\n";
        return urlEncodedParam;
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
        stringBuilder.append("chan:" + chan + ",");
        stringBuilder.append("index:" + index + ",");
        stringBuilder.append("name:" + name);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CheckPresetNameParam() {}
}
