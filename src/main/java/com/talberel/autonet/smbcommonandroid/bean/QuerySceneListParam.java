/*
 * Request parameters for a scene list query: a user id plus a list of execute type strings. Two
 * text forms are offered, getUrlEncodedParam and toString, and they format the list differently.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 查询场景列表请求参数
 */
@Keep
@SuppressWarnings("all")
public class QuerySceneListParam implements Serializable {

    public long userId; //用户Id
    public List<String> executeTypes; //执行类型

    public QuerySceneListParam(long userId, List<String> executeTypes) {
        this.userId = userId;
        this.executeTypes = executeTypes;
    }

    public List<String> getExecuteTypes() {
        return executeTypes;
    }

    /**
     * Builds newline-terminated key=value lines with no percent-encoding. The list uses
     * List.toString, so userId 7 and types A, B give "userId=7\nexecuteTypes=[A, B]\n", and a null
     * list gives "executeTypes=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("userId=");
        stringBuilder.append(userId);
        stringBuilder.append("\n");
        stringBuilder.append("executeTypes=");
        stringBuilder.append(executeTypes);
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Unlike the list form above, this joins elements without spaces, turns a null list into [],
     * and throws on a null element.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            buffer.append(next.toString());
            buffer.append(",");
        }
        // drop the trailing separator
        buffer.delete(buffer.length() - 1, buffer.length());
        buffer.append("]");
        return buffer.toString();
    }

    public void setExecuteTypes(List<String> executeTypes) {
        this.executeTypes = executeTypes;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "{userId:" + userId + ",executeTypes:" + listToString(executeTypes) + "}";
    }

    /**
     * Leaves userId at 0 and executeTypes null.
     */
    public QuerySceneListParam() {}

}
