/*
 * Wraps a message-date response: an envelope whose code is an int and whose text field is desc
 * rather than msg, around a DataBean that holds a list of date strings. The envelope's toString
 * concatenates the DataBean, which prints its list through listToString as a bracketed,
 * comma-separated sequence.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Get messagedate
 */
@Keep
public class GetUserMessageDateResp implements Serializable {
    /**
     * An int, unlike the String code of the other response classes; it is 0 until set.
     */
    public int code;
    public String desc;
    public boolean success;
    public DataBean data;
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("code" + ":" + code + ",");
        r.append("desc" + ":" + desc + ",");
        r.append("success" + ":" + success + ",");
        r.append("data" + ":" + data);
        r.append("}");
        return r.toString();
    }

    public GetUserMessageDateResp() {
        //default constructor
    }

    public GetUserMessageDateResp( int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Declared as List<String>, but the setter and constructor accept a raw List, so the
         * element type is not checked when the list is assigned.
         */
        public List<String> userMessageDate;

        public List<String> getUserMessageDate() {
            return userMessageDate;
        }

        /**
         * The raw List is stored by reference, so later changes to the passed list show through
         * getUserMessageDate.
         */
        public void setUserMessageDate(List userMessageDate) {
            this.userMessageDate = userMessageDate;
        }


        /**
         * Works the same way as the helper in GetUserInfoResp.DataBean: a null or empty list gives
         * [], and otherwise each element's toString is joined with commas. For a list of a and b,
         * the buffer goes [a, then [a,b, then [a,b, and finally [a,b].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object obj : list) {
                result.append(obj.toString());
                result.append(",");
            }
            // drop the trailing comma
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        }

        @Override
        public String toString() {
            StringBuffer r = new StringBuffer();
            r.append("{");
            // Because this goes through listToString, an unset list prints as userMessageDate:[]
            // rather than null.
            r.append("userMessageDate" + ":" + listToString(userMessageDate));
            r.append("}");
            return r.toString();
        }

        public DataBean() {
            //default constructor
        }

        /**
         * Stores the given list as is; a null argument leaves userMessageDate null, and toString
         * prints it as [].
         */
        public DataBean( List userMessageDate) {
            this.userMessageDate = userMessageDate;
        }

    }
}
