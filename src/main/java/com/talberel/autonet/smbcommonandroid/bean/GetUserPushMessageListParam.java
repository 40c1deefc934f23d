/*
 * Carries the msgId and count for a message-list request as a serializable bean kept under
 * shrinking. getUrlEncodedParam renders both values as name=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetUserPushMessageListParam implements Serializable {

    public int count;

    public long msgId;

    /**
     * Takes msgId before count, the reverse of the field declaration order.
     */
    public GetUserPushMessageListParam(long msgId, int count) {
        this.msgId = msgId;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public long getMsgId() {
        return msgId;
    }

    /**
     * Writes one name=value line per field, each ending in a newline. For msgId 42 and count 20 it
     * gives msgId=42, a newline, count=20 and a final newline, with the numbers in plain decimal.
     */
    public String getUrlEncodedParam() {
        StringBuilder urlEncodedParam = new StringBuilder();
        urlEncodedParam.append("msgId="
                + msgId + "\n");
        urlEncodedParam.append("count="
                + count + "\n");
        return urlEncodedParam.toString();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("{msgId:")
                .append(msgId)
                .append(",count:")
                .append(count)
                .append("}")
                .toString();
    }

    @Keep
    public GetUserPushMessageListParam()
    {
    }
}
