/*
 * Models a reply carrying replay capabilities: an int code, a description, a success flag and a
 * DataBean that wraps a CapsBean holding a list of speed strings. Printing the response descends
 * through DataBean.toString and CapsBean.toString, with the speed list formatted by listToString.
 * This gives, for example, "{code:0,desc:ok,success:true,data:{caps:{speed:[1,2]}}}".
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class QueryReplayCapsResp implements Serializable {

    /**
     * An int, so an unset value reads 0, not null; QueryLightDurationResp keeps its code as a
     * String.
     */
    public int code;

    public String desc;

    public boolean success;

    /**
     * May be null; toString then prints data:null.
     */
    public DataBean data;

    public QueryReplayCapsResp(int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("code:");
        buffer.append(code);
        buffer.append(",");

        buffer.append("desc:");
        buffer.append(desc);
        buffer.append(",");

        buffer.append("success:");
        buffer.append(success);
        buffer.append(",");

        buffer.append("data:");
        buffer.append(data);
        buffer.append("}");
        return buffer.toString();
    }

    public QueryReplayCapsResp() {
    }

    /**
     * Adds one level between the response and CapsBean. A null caps prints as "{caps:null}".
     */
    public static class DataBean implements Serializable {

        public CapsBean caps;

        public DataBean(CapsBean caps) {
            this.caps = caps;
        }

        public CapsBean getCaps() {
            return caps;
        }

        public void setCaps(CapsBean caps) {
            this.caps = caps;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("caps:");
            buffer.append(caps);
            buffer.append("}");
            return buffer.toString();
        }

        public DataBean() {
        }

    }

    /**
     * Holds the list of speed strings. toString prints "{speed:[]}" when the list is null or
     * empty.
     */
    public static class CapsBean implements Serializable {

        /**
         * 回放支持的倍速集合
         */
        public List<String> speed;

        public CapsBean(List speed) {
            this.speed = speed;
        }

        public List<String> getSpeed() {
            return speed;
        }

        /**
         * Iterator-based comma join with the trailing comma removed. Speeds 1 and 2 give "[1,2]",
         * and a null element throws NullPointerException.
         */
        public String listToString(List list) {

            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");

            Iterator it = list.iterator();
            while (it.hasNext()) {
                buffer.append(it.next().toString());
                buffer.append(",");
            }
            buffer.delete(buffer.length() - 1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setSpeed(List speed) {
            this.speed = speed;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("speed:");
            buffer.append(listToString(speed));
            buffer.append("}");
            return buffer.toString();
        }

        public CapsBean() {
        }
    }

}
