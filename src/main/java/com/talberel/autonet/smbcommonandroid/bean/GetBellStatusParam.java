/*
 * Holds the terminal id for a bell-status query. It renders that id as one key=value line or a
 * brace-wrapped summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetBellStatusParam implements Serializable {
    public String terminalId;

    public GetBellStatusParam(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * A single line: terminal T9 gives terminalId=T9\n, and an unset id gives terminalId=null\n.
     */
    public String getUrlEncodedParam() {
        return "terminalId=" + terminalId + "\n";
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    public String toString() {
        return "{"
                + "terminalId:" + terminalId + ""
                + "}";
    }

    public GetBellStatusParam() {}
}
