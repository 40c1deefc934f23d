/*
 * Models a reply to a configuration request with a code, a success flag, a message and a DataBean.
 * DataBean holds a nonce string and a list of DynamicStrategyListBean entries, each made of four
 * strings. toString works downward through these layers: the response prints DataBean.toString,
 * which prints the list through listToString, which in turn calls each entry's toString. One call
 * therefore renders the whole tree in brace-and-bracket form.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class EventGetConfigResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    /**
     * Null on an instance from the no-argument constructor until set; toString then prints
     * "data:null" rather than throwing.
     */
    public DataBean data;

    public EventGetConfigResp(String code, boolean success, String msg, DataBean data) {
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

    
    @Override
    public String toString() {
        return "{code:" + code + ",success:" + success + ",msg:" + msg + ",data:" + data + "}";
    }

    public EventGetConfigResp() {
        
    }

    
    /**
     * Static nested and Serializable, as required for the outer response to serialize its data
     * field; the same requirement carries down to DynamicStrategyListBean one level deeper.
     */
    public static class DataBean implements Serializable {
        public List<DynamicStrategyListBean> dynamicStrategyList;
        public String protocolNonce;

        /**
         * The raw List is stored without element checking, so an entry of another type only fails,
         * with ClassCastException, when it is read as a DynamicStrategyListBean.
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
         * Null or empty input gives "[]"; two entries give "[{...},{...}]", with one comma between
         * them once the trailing comma is deleted. A null entry would throw from s.toString().
         */
        public String listToString(List dynamicStrategyList) {
            if (dynamicStrategyList == null || dynamicStrategyList.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : dynamicStrategyList) {
                sb.append(s.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            return sb.append("]").toString();
        }

        public void setDynamicStrategyList(List dynamicStrategyList) {
            this.dynamicStrategyList = dynamicStrategyList;
        }

        public void setProtocolNonce(String protocolNonce) {
            this.protocolNonce = protocolNonce;
        }

    
        @Override
        public String toString() {
            return "{dynamicStrategyList:" + listToString(dynamicStrategyList) + ",protocolNonce:" + protocolNonce + "}";
        }

        public DataBean() {
        
        }

        
        /**
         * One strategy record of four strings, any of which may be null; it is a static class, so
         * entries can be built without a DataBean instance.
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
                // Prints the four fields in declaration order, and this text becomes one bracketed
                // element in DataBean.toString.
                return "{protocolFunction:" + protocolFunction + ",scenes:" + scenes + ",rule:" + rule + ",ruleTrigger:" + ruleTrigger + "}";
            }

            public DynamicStrategyListBean() {
                 
            }

        }


    }
}
