/*
 * Models a reply whose data holds a list of presets, each with a serial, channel, index, type,
 * name, function string, integer position list and URL. Printing runs the outer toString, then
 * DataBean.toString, which prints the preset list through its own listToString. Each
 * PresetListBean.toString then prints its position list through a second, identical listToString.
 * Fields are public and set without checks or copies, so data and either list can be null.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetPresetListResp implements Serializable {
    public String code;

    /**
     * Null after the no-argument constructor; getData().getPresetList() then throws
     * NullPointerException, so callers must check both levels.
     */
    public DataBean data;

    public String errMsg;

    public boolean success;

    public GetPresetListResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetPresetListResp() {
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
     * Prints data through DataBean.toString, so a null data shows as data:null, but a DataBean
     * with no presets shows as data:{presetList:[]}.
     */
    @Override
    public String toString() {
        String result = "{";
        result += "code:" + this.code + ",";
        result += "data:" + this.data + ",";
        result += "errMsg:" + this.errMsg + ",";
        result += "success:" + this.success;
        result += "}";
        return result;
    }

    public static class DataBean implements Serializable {
        public List<PresetListBean> presetList;

        /**
         * Stores the raw List as given; element types are not checked against PresetListBean.
         */
        public DataBean(List presetList) {
            this.presetList = presetList;
        }

        public DataBean() {
        }

        public List<PresetListBean> getPresetList() {
            return this.presetList;
        }

        /**
         * Same logic as the copy in PresetListBean: "[]" for null or empty input, otherwise
         * elements joined by commas inside brackets. A null element throws NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setPresetList(List presetList) {
            this.presetList = presetList;
        }

        @Override
        public String toString() {
            String result = "{";
            result += "presetList:" + listToString(this.presetList);
            result += "}";
            return result;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * GetPresetListResp.DataBean.PresetListBean.
         */
        public static class PresetListBean implements Serializable {
            public int chan;

            public int index;

            public String name;

            /**
             * Nothing here fixes the length or meaning of this list; it is printed with commas and
             * no spaces.
             */
            public List<Integer> position;

            public String presetFunction;

            public String sn;

            public int type;

            public String url;

            /**
             * Parameter order (sn, chan, index, type, name, presetFunction, position, url) differs
             * from the field declarations; toString uses this order.
             */
            public PresetListBean(String sn, int chan, int index, int type, String name, String presetFunction, List position, String url) {
                this.sn = sn;
                this.chan = chan;
                this.index = index;
                this.type = type;
                this.name = name;
                this.presetFunction = presetFunction;
                this.position = position;
                this.url = url;
            }

            public PresetListBean() {
            }

            public int getChan() {
                return this.chan;
            }

            public int getIndex() {
                return this.index;
            }

            public String getName() {
                return this.name;
            }

            public List<Integer> getPosition() {
                return this.position;
            }

            public String getPresetFunction() {
                return this.presetFunction;
            }

            public String getSn() {
                return this.sn;
            }

            public int getType() {
                return this.type;
            }

            public String getUrl() {
                return this.url;
            }

            /**
             * Example: position [10, 20, 5] gives "[10,20,5]", and a null or empty list gives
             * "[]".
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object item : list) {
                    sb.append(item.toString()).append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            public void setChan(int chan) {
                this.chan = chan;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(List position) {
                this.position = position;
            }

            public void setPresetFunction(String presetFunction) {
                this.presetFunction = presetFunction;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Example: sn "x", chan 1, index 2, type 0, name "p", presetFunction null, position
             * [1, 2] and url null print
             * {sn:x,chan:1,index:2,type:0,name:p,presetFunction:null,position:[1,2],url:null}.
             */
            @Override
            public String toString() {
                String result = "{";
                result += "sn:" + this.sn + ",";
                result += "chan:" + this.chan + ",";
                result += "index:" + this.index + ",";
                result += "type:" + this.type + ",";
                result += "name:" + this.name + ",";
                result += "presetFunction:" + this.presetFunction + ",";
                result += "position:" + listToString(this.position) + ",";
                result += "url:" + this.url;
                result += "}";
                return result;
            }
        }

    }

}
