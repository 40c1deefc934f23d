/*
 * Holds a terminal id, an int status and an end time string in a mutable, serializable bean kept
 * by @Keep, with two text renderings of the same three fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetBellStatusParam implements Serializable {

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String terminalId;
    public int status;
    public String endTime;

    public SetBellStatusParam(String terminalId, int status, String endTime) {
        this.terminalId = terminalId;
        this.status = status;
        this.endTime = endTime;
    }


    /**
     * Strings start as null and status as 0, so an unset status cannot be told apart from an
     * explicit 0.
     */
    public SetBellStatusParam() {

    }
    /**
     * The int status is printed in decimal, e.g. status=1; null strings print as null.
     */
    public String getUrlEncodedParam() {
        return "terminalId=" + terminalId + "\n" +
                "status=" + status + "\n" +
                "endTime=" + endTime + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "terminalId:" + terminalId + "," +
                "status:" + status + "," +
                "endTime:" + endTime + "" +
                "}";
    }



}
