/*
 * Holds three strings, content, protocolFunction and protocolNonce, for an automated event report.
 * It renders them as newline-ended name=value lines or as brace-delimited key:value text. All
 * three are plain Strings that are stored and printed without checks or encoding.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 自动化事件上报实体类
 */

@Keep
public class EventTrackingParam implements Serializable {

    /**
     * {"content":"","protocolFunction":"","protocolNonce":""}
     */

    public String content;
    public String protocolFunction;
    public String protocolNonce;

    /**
     * No value is checked or generated here: the caller supplies protocolNonce, and passing null
     * makes both output methods print the text null.
     */
    public EventTrackingParam(String content, String protocolFunction, String protocolNonce) {
        this.content = content;
        this.protocolFunction = protocolFunction;
        this.protocolNonce = protocolNonce;
    }

    public String getContent() {return content;}

    public String getProtocolFunction() {return protocolFunction;}

    public String getProtocolNonce() {return protocolNonce;}

    /**
     * With the sample's three empty strings, the result is content=, protocolFunction= and
     * protocolNonce= on separate newline-ended lines. An empty value and a null one differ only in
     * that null prints as the text null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sbContentProtocolFunctionProtocolNonce = new StringBuilder();
        sbContentProtocolFunctionProtocolNonce.append("content").append("=").append(content).append("\n");
        sbContentProtocolFunctionProtocolNonce.append("protocolFunction").append("=").append(protocolFunction).append("\n");
        sbContentProtocolFunctionProtocolNonce.append("protocolNonce").append("=").append(protocolNonce).append("\n");
        return sbContentProtocolFunctionProtocolNonce.toString();
    }

    public void setContent(String content) {this.content = content;}

    public void setProtocolFunction(String protocolFunction) {this.protocolFunction = protocolFunction;}

    public void setProtocolNonce(String protocolNonce) {this.protocolNonce = protocolNonce;}

    @Override
    public String toString() {
        // Same field order as getUrlEncodedParam; with empty strings it returns
        // {content:,protocolFunction:,protocolNonce:}.
        StringBuilder sbContentProtocolFunctionProtocolNonce = new StringBuilder();
        sbContentProtocolFunctionProtocolNonce.append("{");
        sbContentProtocolFunctionProtocolNonce.append("content:").append(content).append(",");
        sbContentProtocolFunctionProtocolNonce.append("protocolFunction:").append(protocolFunction).append(",");
        sbContentProtocolFunctionProtocolNonce.append("protocolNonce:").append(protocolNonce).append("}");
        return sbContentProtocolFunctionProtocolNonce.toString();
    }

    public EventTrackingParam() {
    }
}
