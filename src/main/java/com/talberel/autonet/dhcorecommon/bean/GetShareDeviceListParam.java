/*
 * Carries one bindId and writes it as a single "bindId=" line ending in a newline, with the value
 * appended unchanged, so a null id yields "bindId=null\n".
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetShareDeviceListParam
        implements Serializable {
    public String bindId;

    /**
     * Stores the id as given, with no check for null or blank values.
     */
    public GetShareDeviceListParam(String bindId) {
        super();
        this.bindId = bindId;
    }

    public String getBindId() {
        return this.bindId;
    }

    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("bindId=");
        buffer.append(this.bindId);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    @Override
    public String toString() {
        return "{bindId:" + this.bindId + "}";
    }

    /**
     * Leaves bindId null until setBindId is called.
     */
    public GetShareDeviceListParam() {
        super();
    }
}
