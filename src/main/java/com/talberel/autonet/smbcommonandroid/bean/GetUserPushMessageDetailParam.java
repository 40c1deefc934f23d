package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Get message details parameters
 * Notes: The parameters are converted into key-value format, that is, key and value are connected with =, and each set of key-value pairs is separated by line breaks.
 */
@Keep
public class GetUserPushMessageDetailParam implements Serializable {
    /**
     * msgId is a long that stays 0 when unset, so an unset instance still produces "msgId=0\n"
     * rather than omitting the key.
     */
    public long msgId;
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /**
     * Writes a single line with a trailing line break. For example, msgId 42 gives "msgId=42\n".
     */
    public String getUrlEncodedParam(){
        StringBuffer r = new StringBuffer();
        r.append("msgId="+msgId);
        r.append("\n");
        return r.toString();
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("msgId" + ":" + msgId);
        r.append("}");
        return r.toString();
    }

    public GetUserPushMessageDetailParam() {
        //default constructor
    }

    public GetUserPushMessageDetailParam( long msgId) {
        this.msgId = msgId;
    }

}
