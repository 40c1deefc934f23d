/*
 * Holds an sn string and two int values, chan and index, and renders them as a newline-separated
 * name=value parameter string or as a brace-delimited summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetTourParam implements Serializable {

    // 类属性
    public String sn;
    public int chan;
    public int index;

    // 构造方法
    public GetTourParam(String sn, int chan, int index) {
        this.sn = sn;
        this.chan = chan;
        this.index = index;
    }

    // getter 或 setter 方法
    public int getChan() {
        return chan;
    }

    public int getIndex() {
        return index;
    }

    public String getSn() {
        return sn;
    }

    public String getUrlEncodedParam() {
        // Values are joined as they are, with no escaping, and each pair ends with a newline; sn
        // A1, chan 0, index 3 give sn=A1\nchan=0\nindex=3\n.
        String param = "sn=" + sn + "\nchan=" + chan + "\nindex=" + index + "\n";
        return param;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "{sn:" + this.sn + ",chan:" + this.chan + ",index:" + this.index + "}";
    }

    // 默认构造方法
    public GetTourParam() {
    }
}
