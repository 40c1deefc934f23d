/*
 * Holds the single execution log ID whose linkage execution details are requested, rendered either
 * as a key=value line or in braces.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取事件联动执行记录详情接口请求参数
 */
@Keep
public class QueryExecutionLogDetailParam implements Serializable {

    /**
     * 执行记录 ID
     */
    public long executeLogId;


    public QueryExecutionLogDetailParam(long executeLogId) {
        this.executeLogId = executeLogId;
    }


    public long getExecuteLogId() {
        return executeLogId;
    }


    /**
     * Yields one line such as executeLogId=42 followed by a newline; the field is a primitive
     * long, so it reads 0 rather than null when never set.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        sb.append("executeLogId=" + executeLogId).append("\n");
        return sb.toString();
    }


    public void setExecuteLogId(long executeLogId) {
        this.executeLogId = executeLogId;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("executeLogId:" + executeLogId);
        sb.append("}");
        return sb.toString();
    }


    public QueryExecutionLogDetailParam() {
        super();
    }
}
