/*
 * Holds four string values and renders them as newline-separated key=value lines through
 * getUrlEncodedParam, or as a brace-wrapped comma list through toString. Both renderings list
 * pushId, msgType, phoneId and ackMessageType in that order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CallAckParam implements Serializable {
    /** 推送ID */
    public String pushId;
    /** 消息类型 */
    public String msgType;
    /** 手机ID */
    public String phoneId;
    public String ackMessageType;

    public CallAckParam(String pushId, String msgType, String phoneId, String ackMessageType) {
        this.pushId = pushId;
        this.msgType = msgType;
        this.phoneId = phoneId;
        this.ackMessageType = ackMessageType;
    }

    public CallAckParam() {}

    public String getAckMessageType() {
        return ackMessageType;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getPushId() {
        return pushId;
    }

    /**
     * Every pair ends in "\n", the last included, and null fields print as "null"; pushId "p1"
     * with the rest unset gives "pushId=p1\nmsgType=null\nphoneId=null\nackMessageType=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("pushId=").append(pushId).append("\n");
        buffer.append("msgType=").append(msgType).append("\n");
        buffer.append("phoneId=").append(phoneId).append("\n");
        buffer.append("ackMessageType=").append(ackMessageType).append("\n");
        return buffer.toString();
    }

    public void setAckMessageType(String ackMessageType) {
        this.ackMessageType = ackMessageType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String toString() {
      // Uses ":" in place of the "=" from getUrlEncodedParam and separates pairs with commas, for
      // example "{pushId:p1,msgType:null,phoneId:null,ackMessageType:null}".
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("pushId:").append(pushId);
        sb.append(",msgType:").append(msgType);
        sb.append(",phoneId:").append(phoneId);
        sb.append(",ackMessageType:").append(ackMessageType);
        sb.append("}");
      return sb.toString();
    }

}
