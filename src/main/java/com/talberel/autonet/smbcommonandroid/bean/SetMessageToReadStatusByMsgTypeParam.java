/*
 * Wraps a single msgType string for one request. toString yields "{msgType:x}", getUrlEncodedParam
 * yields "msgType=x\n", and a null type prints as "null" in both.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetMessageToReadStatusByMsgTypeParam implements Serializable {
    public String msgType;

    public SetMessageToReadStatusByMsgTypeParam(String msgType) {
        this.msgType = msgType;
    }

    public SetMessageToReadStatusByMsgTypeParam() {

    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "{msgType:" + this.msgType + "}";
    }

    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("msgType=");
        sb.append(msgType);
        sb.append("\n");

        return sb.toString();
    }
}
