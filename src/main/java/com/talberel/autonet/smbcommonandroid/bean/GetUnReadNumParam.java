package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Get the number of unread messages in message center parameters
 * Notes: The parameters are converted into key-value format, that is, key and value are connected with =, and each set of key-value pairs is separated by line breaks.
 */
@Keep
public class GetUnReadNumParam implements Serializable {
    /**
     * All three fields are Strings, so companyId and searchAll go out exactly as the caller
     * formats them.
     */
    public String msgType;
    public String companyId;
    public String searchAll;
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public String getSearchAll() {
        return searchAll;
    }

    public void setSearchAll(String searchAll) {
        this.searchAll = searchAll;
    }

    /**
     * Emits three lines in the fixed order msgType, companyId, searchAll, each ending in a line
     * break. For example, "1", "7", "true" give "msgType=1\ncompanyId=7\nsearchAll=true\n". A null
     * field appears as key=null and is not left out.
     */
    public String getUrlEncodedParam(){
        StringBuffer r = new StringBuffer();
        r.append("msgType="+msgType);
        r.append("\n");
        r.append("companyId="+companyId);
        r.append("\n");
        r.append("searchAll="+searchAll);
        r.append("\n");
        return r.toString();
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("msgType" + ":" + msgType + ",");
        r.append("companyId" + ":" + companyId + ",");
        r.append("searchAll" + ":" + searchAll);
        r.append("}");
        return r.toString();
    }

    public GetUnReadNumParam() {
        //default constructor
    }

    public GetUnReadNumParam( String msgType, String companyId, String searchAll) {
        this.msgType = msgType;
        this.companyId = companyId;
        this.searchAll = searchAll;
    }

}
