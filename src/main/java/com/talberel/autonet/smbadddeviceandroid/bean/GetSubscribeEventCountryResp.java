/*
 * Models a response of code, desc and a list of strings, and flattens all three into one braced
 * line through listToString; for example, code 0, desc ok and data [CN, US] print
 * {code:0,desc:ok,data:[CN,US]}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订阅事件国家返回参数.
 */
@Keep
public class GetSubscribeEventCountryResp implements Serializable {
    public String code;
    public List<String> data;
    public String desc;

    /**
     * Takes a raw List parameter, so element types are not checked when stored.
     */
    public GetSubscribeEventCountryResp(String code, String desc, List data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public GetSubscribeEventCountryResp() {
    }

    public String getCode() {
        return this.code;
    }

    public List<String> getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Null or empty input gives []; a null element makes aList.toString() throw
     * NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // The non-empty check above ensures this loop appends at least one comma for the delete
        // below to remove.
        for (Object aList : list) {
            sb.append(aList.toString()).append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + listToString(this.data) + "}";
    }
}
