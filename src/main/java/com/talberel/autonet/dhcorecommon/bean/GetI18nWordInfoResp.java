/*
 * Holds a serializable envelope with success, code and msg that wraps a DataBean. The DataBean
 * pairs a latestVersion string with a list of I18nWordListBean entries, each carrying a key and
 * three text variants. Every class can be built in one call or through setters. toString descends
 * from the envelope through DataBean into each entry, rendering the list with listToString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class GetI18nWordInfoResp implements Serializable {
    /**
     * Primitive, so it reads false when the no-argument constructor is used.
     */
    public boolean success;

    public String code;

    public String msg;

    /**
     * May be null, in which case toString shows data:null.
     */
    public DataBean data;

    public GetI18nWordInfoResp(boolean success, String code, String msg, DataBean data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Recurses into data.toString. Strings are unquoted, so the text does not parse as JSON.
     */
    public String toString() {
        return "{success:" + this.success + ",code:" + this.code + ",msg:" + this.msg + ",data:" + this.data + "}";
    }

    public GetI18nWordInfoResp() {}

    /**
     * Holds latestVersion alongside the entry list. Nothing here compares latestVersion with any
     * other value.
     */
    public static class DataBean implements Serializable {
        public String latestVersion;

        /**
         * The constructor and setter take a raw List, so element types are not checked when
         * stored, and the caller's list instance is kept rather than copied.
         */
        public List<I18nWordListBean> i18nWordList;

        public DataBean(String latestVersion, List i18nWordList) {
            this.latestVersion = latestVersion;
            this.i18nWordList = i18nWordList;
        }

        public List<I18nWordListBean> getI18nWordList() {
            return this.i18nWordList;
        }

        public String getLatestVersion() {
            return this.latestVersion;
        }

        /**
         * Null or empty gives []. Otherwise each element's toString is followed by a comma, and
         * the last comma is removed before ] is added; for two entries the result is
         * [{...},{...}]. A null element throws NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(iterator.next().toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            int length = stringBuffer.length();
            // With one entry rendered as {x}, the buffer holds [{x}, with length 5. delete(4, 5)
            // removes the comma, and appending ] gives [{x}].
            stringBuffer.delete(length - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setI18nWordList(List i18nWordList) {
            this.i18nWordList = i18nWordList;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        /**
         * An absent list prints as i18nWordList:[] rather than null, unlike latestVersion, which
         * prints null.
         */
        public String toString() {
            return "{latestVersion:" + this.latestVersion + ",i18nWordList:" + listToString(this.i18nWordList) + "}";
        }

        public DataBean() {}

        /**
         * One entry made of i18nKey and three String variants. Nothing here requires any of them
         * to be non-null or checks that keys are unique across the list.
         */
        public static class I18nWordListBean implements Serializable {
            public String i18nKey;

            public String defaultCnLanguage;

            public String defaultEnLanguage;

            public String otherLanguage;

            public I18nWordListBean(String i18nKey, String defaultCnLanguage, String defaultEnLanguage, String otherLanguage) {
                this.i18nKey = i18nKey;
                this.defaultCnLanguage = defaultCnLanguage;
                this.defaultEnLanguage = defaultEnLanguage;
                this.otherLanguage = otherLanguage;
            }

            public String getDefaultCnLanguage() {
                return this.defaultCnLanguage;
            }

            public String getDefaultEnLanguage() {
                return this.defaultEnLanguage;
            }

            public String getI18nKey() {
                return this.i18nKey;
            }

            public String getOtherLanguage() {
                return this.otherLanguage;
            }

            public void setDefaultCnLanguage(String defaultCnLanguage) {
                this.defaultCnLanguage = defaultCnLanguage;
            }

            public void setDefaultEnLanguage(String defaultEnLanguage) {
                this.defaultEnLanguage = defaultEnLanguage;
            }

            public void setI18nKey(String i18nKey) {
                this.i18nKey = i18nKey;
            }

            public void setOtherLanguage(String otherLanguage) {
                this.otherLanguage = otherLanguage;
            }

            /**
             * Prints all four fields in declaration order, unquoted.
             */
            public String toString() {
                return "{i18nKey:" + this.i18nKey + ",defaultCnLanguage:" + this.defaultCnLanguage + ",defaultEnLanguage:" + this.defaultEnLanguage + ",otherLanguage:" + this.otherLanguage + "}";
            }

            public I18nWordListBean() {}
        }
    }
}
