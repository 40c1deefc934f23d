/*
 * Carries one tracking report: a content string plus protocolFunction and protocolNonce. These
 * last two share their names with fields of EventGetConfigResp's DataBean and
 * DynamicStrategyListBean.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EventTrackingParam implements Serializable {
    public String content;
    public String protocolFunction;
    public String protocolNonce;

    public EventTrackingParam(String content, String protocolFunction, String protocolNonce) {
        this.content = content;
        this.protocolFunction = protocolFunction;
        this.protocolNonce = protocolNonce;
    }

    public String getContent() {
        return content;
    }

    public String getProtocolFunction() {
        return protocolFunction;
    }

    public String getProtocolNonce() {
        return protocolNonce;
    }

    /**
     * Writes three newline-terminated lines in the order content, protocolFunction, protocolNonce.
     * A content value containing a newline is inserted unchanged, so it adds extra lines to the
     * output.
     */
    public String getUrlEncodedParam() {
return "content=" + content +
"\n" +
"protocolFunction=" + protocolFunction +
"\n" +
"protocolNonce=" + protocolNonce +
"\n";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProtocolFunction(String protocolFunction) {
        this.protocolFunction = protocolFunction;
    }

    public void setProtocolNonce(String protocolNonce) {
        this.protocolNonce = protocolNonce;
    }

    
    @Override
    public String toString() {
        return "{content:" + content + ",protocolFunction:" + protocolFunction + ",protocolNonce:" + protocolNonce + "}";
    }

    public EventTrackingParam() {
        
    }
}
