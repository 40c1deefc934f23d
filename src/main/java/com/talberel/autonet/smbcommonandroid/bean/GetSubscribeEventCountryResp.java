/*
 * Holds the response to a subscribe-event country query: a code, a description and a list of
 * strings in data. Accessors read and write the fields, and toString prints the list through
 * listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetSubscribeEventCountryResp implements Serializable {

    public String code;
    public String desc;
    public List<String> data;

    /**
     * data is a raw List stored by reference, so neither its element type nor later changes by the
     * caller are guarded here.
     */
    public GetSubscribeEventCountryResp(String code,String desc,List data)
    {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public GetSubscribeEventCountryResp() {
    }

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
     * Returns [] for null or empty input; otherwise joins each element's toString with commas
     * inside brackets, e.g. US and CN give [US,CN]. Elements must be non-null.
     */
    public String listToString(List list)
    {
        if(list == null|| list.size()==0){
            return "[]";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for(Object listObj:list){
            stringBuffer.append(listObj.toString()+",");
        }
        // drop the trailing comma
        stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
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

    @Override
    public String toString()
    {
        // Because listToString maps null to [], a response without data prints
        // {code:c,desc:d,data:[]}.
        String s="{code:"+code+",desc:"+desc+",data:"+listToString(data)+"}";
        return s;
    }
}
