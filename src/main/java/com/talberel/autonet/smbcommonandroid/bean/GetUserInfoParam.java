package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Get user information parameters
 * Notes: The parameters are converted into key-value format, that is, key and value are connected with =, and each set of key-value pairs is separated by line breaks.
 */
@Keep
public class GetUserInfoParam implements Serializable {
    public String clientType;
    public String terminalMode;
    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }


    public String getTerminalMode() {
        return terminalMode;
    }

    public void setTerminalMode(String terminalMode) {
        this.terminalMode = terminalMode;
    }

    /**
     * Writes two lines, clientType then terminalMode, each ending in a line break, the last one
     * included. Values go in unchanged, and a null value is written as key=null rather than being
     * left out.
     */
    public String getUrlEncodedParam(){
        StringBuffer r = new StringBuffer();
        r.append("clientType="+clientType);
        r.append("\n");
        r.append("terminalMode="+terminalMode);
        r.append("\n");
        return r.toString();
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("clientType" + ":" + clientType + ",");
        r.append("terminalMode" + ":" + terminalMode);
        r.append("}");
        return r.toString();
    }

    public GetUserInfoParam() {
        //default constructor
    }

    public GetUserInfoParam( String clientType, String terminalMode) {
        this.clientType = clientType;
        this.terminalMode = terminalMode;
    }

}
