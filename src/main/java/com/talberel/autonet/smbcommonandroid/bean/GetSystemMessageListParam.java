/*
 * Carries the inputs of a system message list query: a desc string, a long message id and an int
 * count. Because msgId and count are primitives, a default-constructed instance reports 0 for both
 * rather than null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSystemMessageListParam implements Serializable {
    public String desc;
    /**
     * A long, so message ids beyond the int range fit without overflow.
     */
    public long msgId;
    public int count;

    public GetSystemMessageListParam(String desc,long msgId,int count)
    {
        this.desc = desc;
        this.msgId = msgId;
        this.count = count;
    }

    public GetSystemMessageListParam() {
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public long getMsgId() {
        return msgId;
    }

    /**
     * Primitives print as decimal numbers, e.g. desc=x\nmsgId=0\ncount=20\n; only desc can print
     * as null.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "desc=" + desc + "\n";
        params += "msgId=" + msgId + "\n";
        params += "count=" + count + "\n";
        return params;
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

    @Override
    public String toString()
    {
        String s="{desc:"+desc+",msgId:"+msgId+",count:"+count+"}";
        return s;
    }
}
