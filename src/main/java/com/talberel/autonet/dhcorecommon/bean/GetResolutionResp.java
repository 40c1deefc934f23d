/*
 * Holds a response with code, desc and a DataBean that describes a current mode, the list of
 * available modes and a type, plus an int httpCode. Text output flows through nested toString
 * calls: the outer one concatenates the DataBean, whose toString renders modes through
 * listToString. Every field is public and is set either by the constructors or by the setters,
 * with no checks.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetResolutionResp
        implements Serializable {
    public String code;
    public DataBean data;
    public String desc;

    /**
     * Parameter order code, desc, data differs from the declared order code, data, desc.
     */
    public GetResolutionResp(String code, String desc, DataBean data) {
        super();
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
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
        return "{code:" + this.code + "," + "desc:" + this.desc + "," + "data:" + this.data + "}";
    }

    public GetResolutionResp() {
        super();
    }

    /**
     * httpCode is a primitive int and reads 0 when unset, unlike the string fields, which read
     * null.
     */
    public static class DataBean implements Serializable {
        public int httpCode;
        public String mode;
        public List<String> modes;
        public String type;

        /**
         * modes arrives as a raw List and is stored without copying or element checks, so getModes
         * returns that same list object.
         */
        public DataBean(int httpCode, String mode, List modes, String type) {
            super();
            this.httpCode = httpCode;
            this.mode = mode;
            this.modes = modes;
            this.type = type;
        }

        public int getHttpCode() {
            return this.httpCode;
        }

        public String getMode() {
            return this.mode;
        }

        public List<String> getModes() {
            return this.modes;
        }

        public String getType() {
            return this.type;
        }

        /**
         * For modes ["HD","SD"] the buffer grows to "[HD,SD," and dropping the last character
         * before adding "]" gives "[HD,SD]"; a null or empty list returns "[]" directly, which
         * also keeps the delete from removing the opening bracket.
         */
        public String listToString(List list) {
            StringBuffer result;
            if (list != null && list.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");

                for (Object item : list) {
                    buffer.append(item.toString());
                    buffer.append(",");
                }

                // drop the trailing separator
                result = buffer.delete(buffer.length() - 1, buffer.length());
                result.append("]");
                return result.toString();
            }

            return "[]";
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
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
            return "{httpCode:" + this.httpCode + "," + "mode:" + this.mode + "," + "modes:" + this.listToString(this.modes) + "," + "type:" + this.type + "}";
        }

        public DataBean() {
            super();
        }
    }

}
