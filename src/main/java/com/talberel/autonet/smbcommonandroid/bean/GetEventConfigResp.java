/*
 * Holds a response made of a string code, a success flag, a message and a data part that carries a
 * list of strategy entries and a nonce string. The outer class, DataBean and
 * DynamicStrategyListBean nest one inside the next. Each one exposes public fields plus getters
 * and setters, so values can be read or written either way with no checks. Each one has a
 * no-argument constructor beside the all-fields one. Calling toString on the outer object walks
 * down through DataBean and every list entry, so the whole tree prints on one brace-delimited
 * line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetEventConfigResp implements Serializable {
    public String code;

    public boolean success;

    public String msg;

    public DataBean data;

    /**
     * Stores the arguments as given; data may be null, in which case toString prints data:null.
     */
    public GetEventConfigResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Produces one line such as
     * {code:0,success:true,msg:ok,data:{dynamicStrategyList:[],protocolNonce:null}}, with strings
     * unquoted and nulls printed as null. The data part is rendered by DataBean.toString through
     * StringBuilder.append.
     */
    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("code:");
        __sb.append(this.code);
        __sb.append(",");
        __sb.append("success:");
        __sb.append(this.success);
        __sb.append(",");
        __sb.append("msg:");
        __sb.append(this.msg);
        __sb.append(",");
        __sb.append("data:");
        __sb.append(this.data);
        __sb.append("}");
        return __sb.toString();
    }

    public GetEventConfigResp() {
    }

    public static class DataBean implements Serializable {
        public List<DynamicStrategyListBean> dynamicStrategyList;

        public String protocolNonce;

        /**
         * Takes a raw List, so element types are not checked when it is stored; an element that is
         * not a DynamicStrategyListBean only fails later, when it is read as one.
         */
        public DataBean(List dynamicStrategyList, String protocolNonce) {
            this.dynamicStrategyList = dynamicStrategyList;
            this.protocolNonce = protocolNonce;
        }

        public List<DynamicStrategyListBean> getDynamicStrategyList() {
            return dynamicStrategyList;
        }

        public String getProtocolNonce() {
            return protocolNonce;
        }

        /**
         * Returns "[]" for a null or empty list, and that early return also keeps the delete below
         * from cutting the opening bracket when there is no trailing comma. Every element must be
         * non-null, because elem.toString() is called on it.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer __result = new StringBuffer();
            __result.append("[");
            // With two elements that print as A and B, the buffer reads "[A,B," after this loop
            // and becomes "[A,B]" once the last comma is deleted.
            for (Object elem : list) {
                __result.append(elem.toString());
                __result.append(",");
            }
            // drop the trailing separator
            __result.delete(__result.length() - 1, __result.length());
            __result.append("]");
            return __result.toString();
        }

        public void setDynamicStrategyList(List dynamicStrategyList) {
            this.dynamicStrategyList = dynamicStrategyList;
        }

        public void setProtocolNonce(String protocolNonce) {
            this.protocolNonce = protocolNonce;
        }

        /**
         * The list goes through listToString, so a null list and an empty list both print as
         * dynamicStrategyList:[].
         */
        @Override
        public String toString() {
            StringBuilder __sb = new StringBuilder();
            __sb.append("{");
            __sb.append("dynamicStrategyList:");
            __sb.append(listToString(this.dynamicStrategyList));
            __sb.append(",");
            __sb.append("protocolNonce:");
            __sb.append(this.protocolNonce);
            __sb.append("}");
            return __sb.toString();
        }

        public DataBean() {
        }

        /**
         * One strategy entry of four strings. Its toString prints them as protocolFunction,
         * scenes, rule, ruleTrigger, the same order as the constructor's parameters.
         */
        public static class DynamicStrategyListBean implements Serializable {
            public String protocolFunction;

            public String scenes;

            public String rule;

            public String ruleTrigger;

            public DynamicStrategyListBean(String protocolFunction, String scenes, String rule, String ruleTrigger) {
                this.protocolFunction = protocolFunction;
                this.scenes = scenes;
                this.rule = rule;
                this.ruleTrigger = ruleTrigger;
            }

            public String getProtocolFunction() {
                return protocolFunction;
            }

            public String getRule() {
                return rule;
            }

            public String getRuleTrigger() {
                return ruleTrigger;
            }

            public String getScenes() {
                return scenes;
            }

            public void setProtocolFunction(String protocolFunction) {
                this.protocolFunction = protocolFunction;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public void setRuleTrigger(String ruleTrigger) {
                this.ruleTrigger = ruleTrigger;
            }

            public void setScenes(String scenes) {
                this.scenes = scenes;
            }

            @Override
            public String toString() {
                StringBuilder __sb = new StringBuilder();
                __sb.append("{");
                __sb.append("protocolFunction:");
                __sb.append(this.protocolFunction);
                __sb.append(",");
                __sb.append("scenes:");
                __sb.append(this.scenes);
                __sb.append(",");
                __sb.append("rule:");
                __sb.append(this.rule);
                __sb.append(",");
                __sb.append("ruleTrigger:");
                __sb.append(this.ruleTrigger);
                __sb.append("}");
                return __sb.toString();
            }

            public DynamicStrategyListBean() {
            }
        }
    }
}
