/*
 * Carries one int, type, as a request parameter, rendered as a single type=value line by
 * getUrlEncodedParam or as {type:value} by toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryDevicePwdResetTimeParam implements Serializable {
    /**
     * 类型
     */
    public int type;

    public QueryDevicePwdResetTimeParam(int type) {
        this.type = type;
    }

    public QueryDevicePwdResetTimeParam() {
    }

    public int getType() {
        return type;
    }

    public String getUrlEncodedParam() {
        // For type 2 the result is type=2 followed by a newline; an instance built empty gives
        // type=0.
        return "type=" + type + "\n";
    }

    public void setType(int type) {
        this.type = type;
    }
    @Override
    public String toString(){
        return "{"+"type:"+type+"}";
    }
}
