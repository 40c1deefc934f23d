/*
 * Carries the paging parameters for a system message list request: a desc string, a long msgId and
 * an int count. They are offered as key=value lines through getUrlEncodedParam and in brace form
 * through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSystemMessageListParam implements Serializable {

    public int count;
    public String desc;
    public long msgId;

    /**
     * Parameter order is desc, msgId, count, while the fields are declared count, desc, msgId.
     */
    public GetSystemMessageListParam(String desc, long msgId, int count) {
        this.desc = desc;
        this.msgId = msgId;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public String getDesc() {
        return this.desc;
    }

    public long getMsgId() {
        return this.msgId;
    }

    /**
     * Builds one line per parameter in the order desc, msgId, count, with numbers in decimal. With
     * desc "x", msgId 5 and count 20 the result is "desc=x\nmsgId=5\ncount=20\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("desc").append("=").append(this.desc).append("\n");
        sb.append("msgId").append("=").append(this.msgId).append("\n");
        sb.append("count").append("=").append(this.count).append("\n");
        return sb.toString();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("desc:").append(this.desc);
        sb.append(",msgId:").append(this.msgId);
        sb.append(",count:").append(this.count);
        sb.append("}");
        return sb.toString();
    }

    public GetSystemMessageListParam() {
    }
}
