/*
 * Describes a response whose top level holds a success flag, a code, an error message and a
 * DataBean. DataBean carries a list of ConfigListBean entries plus cacheTime and imgViewUrl
 * strings. Each ConfigListBean pairs a function code with a grey flag and a configValues string.
 * All three levels are Serializable and offer getters, setters, a no-argument constructor and an
 * all-fields constructor. toString descends the same way: the top level appends data, DataBean
 * renders configList with listToString, and each entry prints its own fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/*
* 灰度函数配置接口 Respond
* */
@Keep
public class GreyListResp implements Serializable {

    /**
     * 结果对象
     */
    public boolean success;
    /**
     * 响应码
     */
    public String code;
    /**
     * 错误消息
     */
    public String errMsg;
    /**
     * 业务数据
     */
    public DataBean data;


    /**
     * Arguments follow field order: success, code, errMsg, data. success comes first here, whereas
     * in GetVideoFrameRateResp code leads.
     */
    public GreyListResp(boolean success, String code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public GreyListResp() {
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

    /**
     * A null data prints as null through string concatenation rather than throwing.
     */
    @Override
    public String toString() {
        return "{" +
                "success" + ":" + this.success + "," +
                "code" + ":" + this.code + "," +
                "errMsg" + ":" + this.errMsg + "," +
                "data" + ":" + this.data +
                "}";
    }

    public static class DataBean implements Serializable {
        /**
         * 函数配置列表
         */
        public List<ConfigListBean> configList;
        /**
         * 缓存时间
         */
        public String cacheTime;
        /**
         * Held as a plain String and echoed unchanged in toString. Its format is not checked.
         */
        public String imgViewUrl;


        /**
         * configList is a raw List stored by reference, so element types are not checked here.
         */
        public DataBean(List configList, String cacheTime, String imgViewUrl) {
            this.configList = configList;
            this.cacheTime = cacheTime;
            this.imgViewUrl = imgViewUrl;
        }

        public DataBean() {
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
         * Null or empty yields []. Otherwise each ConfigListBean's toString is joined by commas,
         * so two entries give [{...},{...}]. A null element throws NullPointerException at
         * o.toString().
         */
        public String listToString(List list) {
            if (list == null) {
                return "[]";
            }
            if (list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            return sb.append("]").toString();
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

        /**
         * configList goes through listToString, so a null list prints [] here, while cacheTime and
         * imgViewUrl print null when unset.
         */
        @Override
        public String toString() {
            return "{" +
                    "configList" + ":" + this.listToString(this.configList) + "," +
                    "cacheTime" + ":" + this.cacheTime + "," +
                    "imgViewUrl" + ":" + this.imgViewUrl +
                    "}";
        }

        /**
         * Represents one function item. grey is a primitive boolean, so an entry created with the
         * no-argument constructor reports false.
         */
        public static class ConfigListBean implements Serializable {
            /**
             * 功能项编码
             */
            public String functionCode;
            /**
             * 是否灰度
             */
            public boolean grey;
            /**
             * 功能项配置值
             */
            public String configValues;


            public ConfigListBean(String functionCode, boolean grey, String configValues) {
                this.functionCode = functionCode;
                this.grey = grey;
                this.configValues = configValues;
            }

            public ConfigListBean() {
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

            /**
             * All three fields are written unquoted, with grey rendered as true or false.
             */
            @Override
            public String toString() {
                return "{" +
                        "functionCode" + ":" + this.functionCode + "," +
                        "grey" + ":" + this.grey + "," +
                        "configValues" + ":" + this.configValues +
                        "}";
            }
        }
    }
}
