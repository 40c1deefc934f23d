/*
 * Models a response of code, success flag, message and a single DataBean. The DataBean holds a
 * list of DeviceBean entries and a list of ChannelsBean entries, and each ChannelsBean carries an
 * int channel id and a list of DetailBean entries. DeviceBean and DetailBean both hold the same
 * three strings, type, enable and timeStab, so device-level and channel-level entries read alike.
 * toString descends the tree: the top level appends data through append(Object), which calls
 * DataBean.toString, and each list level formats through its own listToString copy.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：返回参类
 */
@Keep
public class QueryDeviceAbilityEnableResp implements Serializable{

    //code
    public String code;
    //success
    public boolean success;
    //msg
    public String msg;
    //data
    public DataBean data;


    /**
     * data is stored as given; a null data is accepted.
     */
    public QueryDeviceAbilityEnableResp(String code, boolean success, String msg, DataBean data
    ) {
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


    /**
     * Returns the primitive flag, which stays false after the no-arg constructor until it is set.
     */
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
     * A null data prints "data:null" here, because append(Object) renders null that way. A null
     * list inside DataBean prints "[]" instead, via listToString.
     */
    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("code:");
        sB.append(code);
        sB.append(",");
        sB.append("success:");
        sB.append(success);
        sB.append(",");
        sB.append("msg:");
        sB.append(msg);
        sB.append(",");
        sB.append("data:");
        sB.append(data);
        sB.append("}");
        return sB.toString();
    }


    public QueryDeviceAbilityEnableResp() {
    }


    /**
     * The middle level of the response tree. Its constructor and toString both take device before
     * channels.
     */
    public static class DataBean implements Serializable{

        //设备
        public List<DeviceBean> device;
        //频道
        public List<ChannelsBean> channels;


        /**
         * Takes two raw Lists with device first. Because neither element type is checked, passing
         * the lists in the wrong order still compiles and runs.
         */
        public DataBean(List device, List channels
        ) {
            this.device = device;
            this.channels = channels;
        }


        public List<ChannelsBean> getChannels() {
            return channels;
        }


        public List<DeviceBean> getDevice() {
            return device;
        }


        /**
         * Null or empty gives "[]". Otherwise each element's toString is followed by a comma, and
         * the final comma is removed before "]" is added. A null element throws
         * NullPointerException.
         */
        public String listToString(List list) {
            if(list ==null || list.size() == 0){
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object obj:list){
                sb.append(obj.toString());
                sb.append(",");
            }
            // 去掉末尾的逗号
            sb.delete(sb.length()-1,sb.length());
            sb.append("]");
            return sb.toString();
        }


        public void setChannels(List channels) {
            this.channels = channels;
        }


        public void setDevice(List device) {
            this.device = device;
        }


        /**
         * With one device entry of type "t", enable "1" and timeStab "s", and an empty channels
         * list, this prints "{device:[{type:t,enable:1,timeStab:s}],channels:[]}".
         */
        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("device:");
            sB.append(listToString(device));
            sB.append(",");
            sB.append("channels:");
            sB.append(listToString(channels));
            sB.append("}");
            return sB.toString();
        }


        public DataBean() {
        }


        /**
         * Channel-level entry whose int channelId defaults to 0 and whose detail list defaults to
         * null. toString prints a null detail list as "[]".
         */
        public static class ChannelsBean implements Serializable{

            //通道id
            public int channelId;
            //detail
            public List<DetailBean> detail;


            public ChannelsBean(int channelId, List detail
            ) {
                this.channelId = channelId;
                this.detail = detail;
            }


            public int getChannelId() {
                return channelId;
            }


            public List<DetailBean> getDetail() {
                return detail;
            }


            /**
             * A third copy of the same helper, used for the detail list. Two details produce
             * "[{...},{...}]", joined by a single comma.
             */
            public String listToString(List list) {
                if(list ==null || list.size() == 0){
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for(Object obj:list){
                    sb.append(obj.toString());
                    sb.append(",");
                }
                // 去掉末尾的逗号
                sb.delete(sb.length()-1,sb.length());
                sb.append("]");
                return sb.toString();
            }


            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }


            public void setDetail(List detail) {
                this.detail = detail;
            }


            /**
             * For channel 3 with no details the result is "{channelId:3,detail:[]}". A null detail
             * list prints the same.
             */
            @Override
            public String toString() {
                StringBuilder sB = new StringBuilder();
                sB.append("{");
                sB.append("channelId:");
                sB.append(channelId);
                sB.append(",");
                sB.append("detail:");
                sB.append(listToString(detail));
                sB.append("}");
                return sB.toString();
            }


            public ChannelsBean() {
            }


            /**
             * enable and timeStab are plain strings, not boolean or numeric types, so their values
             * are kept and printed exactly as received.
             */
            public static class DetailBean implements Serializable{

                //type
                public String type;
                //enable
                public String enable;
                //timeStab
                public String timeStab;


                public DetailBean(String type, String enable, String timeStab
                ) {
                    this.type = type;
                    this.enable = enable;
                    this.timeStab = timeStab;
                }


                public String getEnable() {
                    return enable;
                }


                public String getTimeStab() {
                    return timeStab;
                }


                public String getType() {
                    return type;
                }


                public void setEnable(String enable) {
                    this.enable = enable;
                }


                public void setTimeStab(String timeStab) {
                    this.timeStab = timeStab;
                }


                public void setType(String type) {
                    this.type = type;
                }


                /**
                 * Prints, for example, "{type:t,enable:e,timeStab:s}", with unset fields shown as
                 * "null".
                 */
                @Override
                public String toString() {
                    StringBuilder sB = new StringBuilder();
                    sB.append("{");
                    sB.append("type:");
                    sB.append(type);
                    sB.append(",");
                    sB.append("enable:");
                    sB.append(enable);
                    sB.append(",");
                    sB.append("timeStab:");
                    sB.append(timeStab);
                    sB.append("}");
                    return sB.toString();
                }


                public DetailBean() {
                }
            }
        }


        /**
         * Has the same three string fields and the same toString layout as DetailBean, but is
         * declared as a separate class at the device level.
         */
        public static class DeviceBean implements Serializable{

            //type
            public String type;
            //enable
            public String enable;
            //timeStab
            public String timeStab;


            public DeviceBean(String type, String enable, String timeStab
            ) {
                this.type = type;
                this.enable = enable;
                this.timeStab = timeStab;
            }


            public String getEnable() {
                return enable;
            }


            public String getTimeStab() {
                return timeStab;
            }


            public String getType() {
                return type;
            }


            public void setEnable(String enable) {
                this.enable = enable;
            }


            public void setTimeStab(String timeStab) {
                this.timeStab = timeStab;
            }


            public void setType(String type) {
                this.type = type;
            }


            /**
             * Produces the same layout as DetailBean.toString, for example
             * "{type:t,enable:e,timeStab:s}".
             */
            @Override
            public String toString() {
                StringBuilder sB = new StringBuilder();
                sB.append("{");
                sB.append("type:");
                sB.append(type);
                sB.append(",");
                sB.append("enable:");
                sB.append(enable);
                sB.append(",");
                sB.append("timeStab:");
                sB.append(timeStab);
                sB.append("}");
                return sB.toString();
            }


            public DeviceBean() {
            }
        }
    }
}
