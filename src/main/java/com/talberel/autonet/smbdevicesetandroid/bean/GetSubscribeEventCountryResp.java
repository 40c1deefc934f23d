/*
 * Response holder with a code, a description and a list of String data entries; unlike the request
 * classes, it offers only a toString form and no key=value line form.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetSubscribeEventCountryResp implements Serializable {

    public GetSubscribeEventCountryResp(String code, String desc, List<String> data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public GetSubscribeEventCountryResp() {
    }

    /**
     * code is held as a String, not a number, so a code is stored and printed as text exactly as
     * received.
     */
    public String code;
    public String desc;
    public List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns "[]" for null or empty data. Otherwise it comma-joins the element strings inside
     * brackets after trimming the trailing comma, e.g. [a,b]. Elements must be non-null.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        list.forEach(item -> {
            stringBuffer.append(item.toString());
            stringBuffer.append(",");
        });
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        stringBuffer.append("]");

        return stringBuffer.toString();
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Yields {code:c,desc:d,data:[a,b]}, with a null code or desc printed as null and null data
     * printed as [].
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("code:");
        stringBuffer.append(code);
        stringBuffer.append(",");
        stringBuffer.append("desc:");
        stringBuffer.append(desc);
        stringBuffer.append(",");
        stringBuffer.append("data:");
        stringBuffer.append(listToString(data));
        stringBuffer.append("}");

        return stringBuffer.toString();
    }
}
