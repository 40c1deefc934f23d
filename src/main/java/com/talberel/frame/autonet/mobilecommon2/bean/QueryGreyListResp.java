/*
 * Holds a response made of a code, an error message, a success flag and a data payload. The
 * payload carries a cache time, an image view URL and a list of per-function entries, each with a
 * grey flag and a config value string. All three classes are plain mutable beans whose public
 * fields can be set directly or through setters. Each toString renders its fields as brace-wrapped
 * name:value text and embeds the child's toString. The payload formats its list through
 * listToString, so a null or empty list prints as [] rather than null.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryGreyListResp implements Serializable {
    public String code;

    public DataBean data;

    public String errMsg;

    /**
     * success is a primitive, so a bean built with the no-arg constructor reads false until it is
     * set.
     */
    public boolean success;

    public QueryGreyListResp() {
    }

    public QueryGreyListResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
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

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // data is rendered through DataBean.toString; a null data prints as the text null by
        // string concatenation.
        return "{"
                + "code:" + code
                + ",data:" + data
                + ",errMsg:" + errMsg
                + ",success:" + success
                + "}";
    }

    public static class DataBean implements Serializable {
        public String cacheTime;

        public List<ConfigListBean> configList;

        public String imgViewUrl;

        public DataBean() {
        }

        /**
         * Parameters run imgViewUrl, cacheTime, configList, which differs from the field
         * declaration order. The list arrives as a raw List and is kept by reference.
         */
        public DataBean(String imgViewUrl, String cacheTime, List configList) {
            this.imgViewUrl = imgViewUrl;
            this.cacheTime = cacheTime;
            this.configList = configList;
        }

        public String getCacheTime() {
            return this.cacheTime;
        }

        public List<ConfigListBean> getConfigList() {
            return this.configList;
        }

        public String getImgViewUrl() {
            return this.imgViewUrl;
        }

        /**
         * Returns [] for a null or empty list. Otherwise it appends each element's toString
         * followed by a comma, then removes the last character. For entries a and b this builds
         * [a,b, and trimming gives [a,b]. Every element must be non-null, because toString is
         * called on it directly.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            // The early return above ensures at least one comma is appended, so the
            // single-character delete below always removes a comma and never the opening bracket.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCacheTime(String cacheTime) {
            this.cacheTime = cacheTime;
        }

        public void setConfigList(List configList) {
            this.configList = configList;
        }

        public void setImgViewUrl(String imgViewUrl) {
            this.imgViewUrl = imgViewUrl;
        }

        @Override
        public String toString() {
            // configList goes through listToString, so a null list shows as [] while a null string
            // field shows as null.
            return "{"
                    + "imgViewUrl:" + imgViewUrl
                    + ",cacheTime:" + cacheTime
                    + ",configList:" + listToString(configList)
                    + "}";
        }

        /**
         * Each entry pairs a function code with a grey flag and a config value string. Its
         * constructor takes functionCode, grey, configValues in that order, and grey is false
         * after the no-arg constructor.
         */
        public static class ConfigListBean implements Serializable {
            public String configValues;

            public String functionCode;

            public boolean grey;

            public ConfigListBean() {
            }

            public ConfigListBean(String functionCode, boolean grey, String configValues) {
                this.functionCode = functionCode;
                this.grey = grey;
                this.configValues = configValues;
            }

            public String getConfigValues() {
                return this.configValues;
            }

            public String getFunctionCode() {
                return this.functionCode;
            }

            public boolean getGrey() {
                return this.grey;
            }

            public void setConfigValues(String configValues) {
                this.configValues = configValues;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public void setGrey(boolean grey) {
                this.grey = grey;
            }

            @Override
            public String toString() {
                return "{"
                        + "functionCode:" + functionCode
                        + ",grey:" + grey
                        + ",configValues:" + configValues
                        + "}";
            }
        }

    }

}
