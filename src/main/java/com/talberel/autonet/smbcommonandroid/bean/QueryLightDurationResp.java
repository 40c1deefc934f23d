/*
 * Models the reply to a light-duration query: a String status code, a success flag, a message and
 * a DataBean payload. DataBean gives the light type, a remote channel number and a list of
 * LightDurationBean entries. Each entry has a duration string, its list of supported mode strings,
 * a reDuration integer and a durationRange list. Each level's toString calls the next level's
 * toString, so printing the response prints the whole tree, with every list formatted by
 * listToString. success and data are separate fields, and reading one does not depend on the
 * other.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class QueryLightDurationResp implements Serializable {

    /**
     * Kept as a String here, unlike QueryReplayCapsResp, whose code is an int.
     */
    public String code;

    /**
     * Primitive boolean, so the no-arg constructor leaves it false.
     */
    public boolean success;

    public String msg;

    /**
     * May be null; toString then prints data:null.
     */
    public DataBean data;

    /**
     * Stores all four values as given, with no check that success agrees with code or that data is
     * present.
     */
    public QueryLightDurationResp(String code, boolean success, String msg, DataBean data) {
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
     * Prints the four fields in order, for example
     * "{code:0,success:true,msg:ok,data:{lightType:...}}", with data expanded through
     * DataBean.toString.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("code:");
        buffer.append(code);
        buffer.append(",");

        buffer.append("success:");
        buffer.append(success);
        buffer.append(",");

        buffer.append("msg:");
        buffer.append(msg);
        buffer.append(",");

        buffer.append("data:");
        buffer.append(data);
        buffer.append("}");
        return buffer.toString();
    }

    public QueryLightDurationResp() {
    }

    /**
     * Payload of the response. Its list holds the nested DataBean.LightDurationBean, not the
     * single-field QueryLightDurationParam.LightDurationBean.
     */
    public static class DataBean implements Serializable {

        /**
         * 灯的类型
         */
        public String lightType;

        /**
         * 远程通道号
         */
        public int remoteChannel;

        /**
         * 联动和灯的使能返回列表
         */
        public List<LightDurationBean> lightDuration;

        /**
         * remoteChannel is an int, so the no-arg constructor leaves it 0, and toString then prints
         * 0, not null.
         */
        public DataBean(String lightType, int remoteChannel, List lightDuration) {
            this.lightType = lightType;
            this.remoteChannel = remoteChannel;
            this.lightDuration = lightDuration;
        }

        public List<LightDurationBean> getLightDuration() {
            return lightDuration;
        }

        public String getLightType() {
            return lightType;
        }

        public int getRemoteChannel() {
            return remoteChannel;
        }

        /**
         * Iterator-based comma join: "[]" for null or empty; otherwise each entry's brace form
         * separated by commas, with the last comma removed.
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
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setLightDuration(List lightDuration) {
            this.lightDuration = lightDuration;
        }

        public void setLightType(String lightType) {
            this.lightType = lightType;
        }

        public void setRemoteChannel(int remoteChannel) {
            this.remoteChannel = remoteChannel;
        }

        /**
         * A no-arg instance prints "{lightType:null,remoteChannel:0,lightDuration:[]}".
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("lightType:");
            buffer.append(lightType);
            buffer.append(",");

            buffer.append("remoteChannel:");
            buffer.append(remoteChannel);
            buffer.append(",");

            buffer.append("lightDuration:");
            buffer.append(listToString(lightDuration));
            buffer.append("}");
            return buffer.toString();
        }

        public DataBean() {
        }

        /**
         * One entry of the payload list: a duration string with its supported modes, a reDuration
         * integer and a durationRange list. Both list fields are formatted by listToString in
         * toString.
         */
        public static class LightDurationBean implements Serializable {

            /**
             * 交互类型
             */
            public String duration;

            /**
             * 可支持的联动/灯模的集合
             */
            public List<String> durationModes;

            /**
             * 红外重复精度
             */
            public int reDuration;

            /**
             * 红外模式范围
             */
            public List<Integer> durationRange;

            /**
             * Stores both lists by reference. The raw parameters are returned typed as
             * List<String> and List<Integer>.
             */
            public LightDurationBean(String duration, List durationModes, int reDuration, List durationRange) {
                this.duration = duration;
                this.durationModes = durationModes;
                this.reDuration = reDuration;
                this.durationRange = durationRange;
            }

            public String getDuration() {
                return duration;
            }

            public List<String> getDurationModes() {
                return durationModes;
            }

            public List<Integer> getDurationRange() {
                return durationRange;
            }

            public int getReDuration() {
                return reDuration;
            }

            /**
             * Shared by durationModes (strings) and durationRange (integers). A range of 0 and 100
             * gives "[0,100]", and a null list gives "[]".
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
                buffer.delete(buffer.length()-1, buffer.length());
                buffer.append("]");
                return buffer.toString();
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setDurationModes(List durationModes) {
                this.durationModes = durationModes;
            }

            public void setDurationRange(List durationRange) {
                this.durationRange = durationRange;
            }

            public void setReDuration(int reDuration) {
                this.reDuration = reDuration;
            }

            /**
             * A no-arg instance prints
             * "{duration:null,durationModes:[],reDuration:0,durationRange:[]}", since reDuration
             * is a primitive int.
             */
            @Override
            public String toString() {
                StringBuffer buffer = new StringBuffer("{");

                buffer.append("duration:");
                buffer.append(duration);
                buffer.append(",");

                buffer.append("durationModes:");
                buffer.append(listToString(durationModes));
                buffer.append(",");

                buffer.append("reDuration:");
                buffer.append(reDuration);
                buffer.append(",");

                buffer.append("durationRange:");
                buffer.append(listToString(durationRange));
                buffer.append("}");
                return buffer.toString();
            }

            public LightDurationBean() {
            }
        }

    }

}
