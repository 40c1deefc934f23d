/*
 * Carries a single client id as a request parameter, which can be printed either as a
 * clientId=value line or as a brace-wrapped record.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetP2PInfoParam implements Serializable {
    public String clientId;

    public GetP2PInfoParam(String clientId) {
        this.clientId = clientId;
    }

    public GetP2PInfoParam() {
    }

    public String getClientId() {
        return this.clientId;
    }

    /**
     * Returns one line ending in a newline; a null id prints as clientId=null.
     */
    public String getUrlEncodedParam() {
        String result = "";
        result += "clientId=" + this.clientId + "\n";
        return result;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "clientId:" + this.clientId;
        result += "}";
        return result;
    }
}
