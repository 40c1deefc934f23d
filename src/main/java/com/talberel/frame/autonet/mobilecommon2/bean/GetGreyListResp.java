/*
 * Models the reply to a grey-list configuration lookup in three levels. The outer level holds a
 * code, an errMsg and a success flag; a DataBean holds a cache time, an image URL and a list; and
 * ConfigListBean entries pair a function code with a boolean and a string of values. Rendering
 * cascades downward: the outer toString embeds DataBean, whose toString runs listToString over the
 * entries, which in turn calls each entry's toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetGreyListResp implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * One function code's result; grey and configValues travel together, and configValues
         * stays a single string that nothing here parses.
         */
        public static class ConfigListBean implements Serializable {
            /* 请求的功能码（Code） */
            public String functionCode;
            /* 功能码对应的灰度配置 */
            public boolean grey;
            /* 功能码对应的灰度配置值 */
            public String configValues;

            /**
             * For ("F1", true, "v"), toString yields {functionCode:F1,grey:true,configValues:v}.
             */
            public ConfigListBean(String functionCode, boolean grey, String configValues) {
                this.functionCode = functionCode;
                this.grey = grey;
                this.configValues = configValues;
            }

            public ConfigListBean() {
            }

            public String getConfigValues() {
                return configValues;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public boolean getGrey() {
                return grey;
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
                return "{" + "functionCode:" + (functionCode) + "," + "grey:" + (grey) + "," + "configValues:" + (configValues) + "" + "}";
            }
        }

        /* 灰度配置的列表 */
        public List<ConfigListBean> configList;
        /* 服务器缓存时间 */
        public String cacheTime;
        /* 图片查看地址 */
        public String imgViewUrl;

        /**
         * configList is a raw List stored as given, so its elements are only assumed to be
         * ConfigListBean; cacheTime is held as a String, not a number.
         */
        public DataBean(List configList, String cacheTime, String imgViewUrl) {
            this.configList = configList;
            this.cacheTime = cacheTime;
            this.imgViewUrl = imgViewUrl;
        }

        public DataBean() {
        }

        public String getCacheTime() {
            return cacheTime;
        }

        public List<ConfigListBean> getConfigList() {
            return configList;
        }

        public String getImgViewUrl() {
            return imgViewUrl;
        }

        /**
         * Two entries render as [{...},{...}] once the trailing comma is dropped; a null or empty
         * list gives [].
         */
        public String listToString(List list) {
            if (null == list || list.size() == 0) {
                return "[]";
            }

            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object obj : list) {
                buffer.append(obj.toString()).append(",");
            }
            // drop the trailing separator
            buffer.delete(buffer.length() - 1, buffer.length()).append("]");

            return buffer.toString();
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
            // A null configList prints as [] rather than null, unlike cacheTime and imgViewUrl,
            // which print null.
            return "{" + "configList:" + (listToString(configList)) + "," + "cacheTime:" + (cacheTime) + "," + "imgViewUrl:" + (imgViewUrl) + "" + "}";
        }
    }

    /* 详细信息码 */
    public String code;
    /* 查询后的各项灰度配置信息 */
    public DataBean data;
    /* 错误时的具体信息字段 */
    public String errMsg;
    /* 是否成功 */
    public boolean success;

    /**
     * Order is code, data, errMsg, success.
     */
    public GetGreyListResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetGreyListResp() {
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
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
        // data is rendered through DataBean.toString, so one call prints the whole tree of
        // entries.
        return "{" + "code:" + (code) + "," + "data:" + (data) + "," + "errMsg:" + (errMsg) + "," + "success:" + (success) + "" + "}";
    }
}
