/*
 * Carries paging values, a list of message type strings and an int flag, and renders them as
 * newline-separated key=value lines or as brace-delimited text. The two renderings format the list
 * differently: getUrlEncodedParam uses the list's own toString, while toString goes through
 * listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDevPersonalMessageListParam implements Serializable{

    public int canBehandle;
    public List<String> messageTypes;
    /**
     * There is no range check, so 0 or negative page values are stored and rendered as given.
     */
    public int pageNum;
    public int pageSize;

    /**
     * The order is pageSize, pageNum, messageTypes, canBehandle; pageSize and pageNum are both
     * int, so swapping them compiles.
     */
    public GetDevPersonalMessageListParam(int pageSize, int pageNum, List<String> messageTypes, int canBehandle) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.messageTypes = messageTypes;
        this.canBehandle = canBehandle;
    }

    public GetDevPersonalMessageListParam() {
    }

    public int getCanBehandle() {
        return this.canBehandle;
    }

    public List<String> getMessageTypes() {
        return this.messageTypes;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * messageTypes is appended through the list's own toString. A java.util.ArrayList holding "a"
     * and "b" gives "messageTypes=[a, b]\n", and a null list gives "messageTypes=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer param = new StringBuffer();
        param.append("pageSize=");
        param.append(this.pageSize);
        param.append("\n");
        param.append("pageNum=");
        param.append(this.pageNum);
        param.append("\n");
        param.append("messageTypes=");
        param.append(this.messageTypes);
        param.append("\n");
        param.append("canBehandle=");
        param.append(this.canBehandle);
        param.append("\n");

        return param.toString();
    }

    /**
     * For that same list this yields "[a,b]" with no space, and null or empty yields "[]". A null
     * element throws NullPointerException.
     */
    public String listToString(List<?> list) {
        if ((list == null) || (list.size() == 0)) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCanBehandle(int canBehandle) {
        this.canBehandle = canBehandle;
    }

    public void setMessageTypes(List<String> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String toString() {
        return "{pageSize:" + this.pageSize + ",pageNum:" + this.pageNum + ",messageTypes:" + listToString(this.messageTypes) + ",canBehandle:" + this.canBehandle + "}";
    }
}
