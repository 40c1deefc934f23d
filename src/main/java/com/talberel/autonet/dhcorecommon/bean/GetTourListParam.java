/*
 * Carries an sn string and an int chan as request parameters, set through the constructor, the
 * setters or the public fields, and renders them as name=value text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetTourListParam implements Serializable {
    public String sn;
    public int chan;

    public GetTourListParam(String sn, int chan) {
        this.sn = sn;
        this.chan = chan;
    }

    public int getChan() {
        return chan;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Writes sn and then chan as newline-terminated lines; for example, sn AB1 and chan 2 give
     * sn=AB1, a newline, then chan=2 and a newline, and a null sn prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("sn=").append(this.sn).append("\n");
        stringBuilder.append("chan=").append(this.chan).append("\n");
        return stringBuilder.toString();
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "{" +
                "sn:" + sn +
                ",chan:" + chan +
                '}';
    }

    public GetTourListParam() {}
}
