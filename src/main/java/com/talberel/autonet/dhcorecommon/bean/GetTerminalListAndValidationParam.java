/*
 * Carries one extUsername value as a request parameter, offered as a key=value line through
 * getUrlEncodedParam and in brace form through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetTerminalListAndValidationParam implements Serializable {

    public String extUsername;

    public GetTerminalListAndValidationParam(String extUsername) {
        this.extUsername = extUsername;
    }

    public String getExtUsername() {
        return this.extUsername;
    }

    /**
     * For extUsername "u1" the result is "extUsername=u1\n". The value is appended without
     * escaping, and null yields "extUsername=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("extUsername").append("=").append(this.extUsername).append("\n");
        return sb.toString();
    }

    public void setExtUsername(String extUsername) {
        this.extUsername = extUsername;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("extUsername:").append(this.extUsername);
        sb.append("}");
        return sb.toString();
    }

    public GetTerminalListAndValidationParam() {
    }
}
