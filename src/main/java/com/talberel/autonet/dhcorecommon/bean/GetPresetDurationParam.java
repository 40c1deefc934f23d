/*
 * Holds a device sn and an int channel, and writes them as newline-terminated name=value lines, sn
 * first and then chan.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPresetDurationParam
        implements Serializable {
    public int chan;
    public String sn;

    /**
     * Takes sn before chan, the reverse of the field declaration order.
     */
    public GetPresetDurationParam(String sn, int chan) {
        super();
        this.sn = sn;
        this.chan = chan;
    }

    public int getChan() {
        return this.chan;
    }

    public String getSn() {
        return this.sn;
    }

    /**
     * For sn S1 and chan 0 this returns "sn=S1\nchan=0\n"; chan is an int, so an unset channel
     * prints 0 rather than null.
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("sn=");
        buffer.append(this.sn);
        buffer.append("\n");
        buffer.append("chan=");
        buffer.append(this.chan);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "{sn:" + this.sn + "," + "chan:" + this.chan + "}";
    }

    public GetPresetDurationParam() {
        super();
    }
}
