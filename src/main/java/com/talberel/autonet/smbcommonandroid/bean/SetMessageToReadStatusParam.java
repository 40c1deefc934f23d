/*
 * Holds a message id and a message type as plain strings. toString yields "{msgId:a,msgType:b}",
 * and getUrlEncodedParam yields "msgId=a\nmsgType=b\n", with nulls printed as "null".
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetMessageToReadStatusParam implements Serializable {
    public String msgId;
    public String msgType;

    /**
     * Both parameters are Strings with msgId first; reversing them still compiles.
     */
    public SetMessageToReadStatusParam(String msgId, String msgType) {
        this.msgId = msgId;
        this.msgType = msgType;
    }

    public SetMessageToReadStatusParam() {

    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "{msgId:" + this.msgId + ",msgType:" + this.msgType + "}";
    }

    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("msgId=");
        sb.append(msgId);
        sb.append("\n");

        sb.append("msgType=");
        sb.append(msgType);
        sb.append("\n");

        return sb.toString();
    }
}
