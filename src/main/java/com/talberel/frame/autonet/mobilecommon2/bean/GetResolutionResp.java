/*
 * Holds a resolution query result as a serializable bean: a status code and description, plus a
 * nested DataBean carrying one mode, a type and a list of modes. Values come in through either the
 * full constructor or the no-arg constructor followed by setters. toString renders the whole tree
 * as brace-delimited text by delegating to DataBean.toString, which formats the list through its
 * own listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 获取分辨率的返回结果
 */
@Keep
public class GetResolutionResp implements Serializable {

    public String code;
    public String desc;
    public DataBean data;

    public GetResolutionResp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public GetResolutionResp() {
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // When data is null, the string concatenation prints it as null rather than failing.
        return "{"
                +"code:"+code+","
                +"desc:"+desc+","
                +"data:"+data
        +"}";
    }

    public static class DataBean implements Serializable {

        public String mode;
        public String type;
        public List<String> modes;

        /**
         * Takes a raw List, so nothing checks at compile time that the elements are Strings;
         * setModes does the same.
         */
        public DataBean(String mode, List modes, String type) {
            this.mode = mode;
            this.modes = modes;
            this.type = type;
        }

        public DataBean() {
        }

        public String getMode() {
            return mode;
        }

        public List<String> getModes() {
            return modes;
        }

        public String getType() {
            return type;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setModes(List modes) {
            this.modes = modes;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "{"
                    +"mode:"+mode+","
                    +"modes:"+listToString(modes)+","
                    +"type:"+type
                    +"}";
        }

        /**
         * Null and empty lists both yield []. Otherwise each element's toString is appended with a
         * comma and the last comma is removed, so a list of "a" and "b" becomes [a,b]. A null
         * element throws NullPointerException.
         */
        public String listToString(List list){
            if (list == null||list.size()==0){
                return "[]";
            }else{
                StringBuffer tempStr=new StringBuffer();
                tempStr.append("[");
                Iterator iter = list.iterator();
                while (iter.hasNext()) {
                    tempStr.append(iter.next().toString()).append(",");
                }
                // drop the trailing separator
                tempStr.delete(tempStr.length()-1,tempStr.length());
                tempStr.append("]");
                return tempStr.toString();
            }
        }
    }
}
