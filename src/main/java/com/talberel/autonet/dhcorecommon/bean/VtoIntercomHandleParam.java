/*
 * Carries a call id, an integer type and a site id for handling a call, and formats them either as
 * three key=value lines or as one brace-wrapped string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VtoIntercomHandleParam implements Serializable {

    public String callId;
    public int type;
    public String siteId;

    public VtoIntercomHandleParam(String callId, int type, String siteId) {
        this.callId = callId;
        this.type = type;
        this.siteId = siteId;
    }

    public String getCallId() {
        return this.callId;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Emits callId, type and siteId in that order, each followed by a newline; type is an int, so
     * it always prints as digits, such as "type=1\n", even when it was never set (then 0), while
     * the string fields print null when unset.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("callId=").append(this.callId).append("\n");
        paramStringBuilder.append("type=").append(this.type).append("\n");
        paramStringBuilder.append("siteId=").append(this.siteId).append("\n");
        return paramStringBuilder.toString();
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        return "{callId:" + this.callId + ",type:" + this.type + ",siteId:" + this.siteId + "}";
    }

    public VtoIntercomHandleParam() {
    }
}
