/*
 * Models the reply to an ability query as a tree. The top level has success, code and msg beside
 * one DataBean, which holds a device list of DeviceBean and a channel list of ChannelsBean. Each
 * channel carries its own list of DetailBean. DeviceBean and DetailBean share the same three
 * string fields, type, enable and timeStab, so device-level and channel-level abilities read
 * alike. toString descends the whole tree: each level calls listToString on its lists, and that
 * calls the element toString methods, producing nested braces and brackets.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryDeviceAbilityResp implements Serializable {
    /**
     * Null until set; toString then shows data:null, and callers of getData should check for null
     * before reaching device or channels.
     */
    public DataBean data;
    public boolean success;
    public String code;
    public String msg;

    /**
     * Holds two lists, each of which may be null or empty; this class's listToString shows both
     * cases as [].
     */
    public static class DataBean implements Serializable{

        public List<DeviceBean> device;
        public List<ChannelsBean> channels;

        /**
         * A device-level ability. All three fields are strings, enable and timeStab included, so
         * any comparison or arithmetic on them needs parsing by the caller.
         */
        public static class DeviceBean implements Serializable{

            public String type;
            public String enable;
            public String timeStab;

            public DeviceBean(String type, String enable, String timeStab) {
                this.type = type;
                this.enable = enable;
                this.timeStab = timeStab;
            }

            public DeviceBean() {
            }
            /**
             * 能力是否支持
             */
            public String getEnable() {
                return enable;
            }

            /**
             * 能力延时
             */
            public String getTimeStab() {
                return timeStab;
            }

            /**
             * 能力类型
             */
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

            public String toString(){
                return "{"+"type:"+type+",enable:"+enable+",timeStab:"+timeStab+"}";
            }
        }

        /**
         * One channel: channelId is an int that is 0 when built empty, and detail lists the
         * abilities for that channel.
         */
        public static class ChannelsBean implements Serializable{

            public int channelId;
            public List<DetailBean> detail;

            /**
             * Has the same fields as DeviceBean but is a separate class, so the two lists keep
             * distinct element types.
             */
            public static class DetailBean implements Serializable{

                public String type;
                public String enable;
                public String timeStab;

                public DetailBean(String type, String enable, String timeStab) {
                    this.type = type;
                    this.enable = enable;
                    this.timeStab = timeStab;
                }

                public DetailBean() {
                }
                /**
                 * 能力是否支持
                 */
                public String getEnable() {
                    return enable;
                }

                /**
                 * 能力延时
                 */
                public String getTimeStab() {
                    return timeStab;
                }

                /**
                 * 能力类型
                 */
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

                public String toString(){
                    return "{"+"type:"+type+",enable:"+enable+",timeStab:"+timeStab+"}";
                }
            }

            /**
             * Stores the detail list as passed; it is not copied.
             */
            public ChannelsBean(int channelId, List detail) {
                this.channelId = channelId;
                this.detail = detail;
            }

            public ChannelsBean() {
            }
            /**
             * 通道Id
             */
            public int getChannelId() {
                return channelId;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }
            /**
             * Joins the detail entries' toString texts with commas inside brackets, and a null or
             * empty list gives []. One detail of type a, enable 1 and timeStab 0 gives
             * [{type:a,enable:1,timeStab:0}].
             */
            public String listToString(List list){
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (Object obj : list) {
                    buffer.append(obj.toString());
                    buffer.append(",");
                }

                // drop the trailing comma
                buffer.delete(buffer.length()-1, buffer.length());
                buffer.append("]");
                return buffer.toString();
            }
            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setDetail(List detail) {
                this.detail = detail;
            }

            public String toString(){
                // Gives, for example, {channelId:2,detail:[]} for a channel with no details; the
                // detail part comes from listToString above.
                return "{"+"channelId:"+channelId+",detail:"+listToString(detail)+"}";
            }
        }

        /**
         * Parameter order is device, then channels, matching the field order; both lists are
         * stored by reference.
         */
        public DataBean(List device, List channels) {
            this.device = device;
            this.channels = channels;
        }

        public DataBean() {
        }
        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }
        /**
         * Same joining as the nested helper; each element must be non-null because its toString is
         * called.
         */
        public String listToString(List list){
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object obj : list) {
                buffer.append(obj.toString());
                buffer.append(",");
            }

            // drop the trailing comma
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }
        public void setChannels(List channels) {
            this.channels = channels;
        }

        public void setDevice(List device) {
            this.device = device;
        }

        public String toString(){
            // Both lists go through this class's listToString, whose elements are DeviceBean or
            // ChannelsBean texts, so the output nests down to DetailBean level.
            return "{"+"device:"+listToString(device)+",channels:"+listToString(channels)+"}";
        }
    }
    /**
     * Parameters come in the order code, success, msg, data, which differs from the order the
     * fields are declared.
     */
    public QueryDeviceAbilityResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public QueryDeviceAbilityResp() {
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
    public String toString(){
        // data is concatenated directly, which calls DataBean.toString and so the whole nested
        // rendering. One device ability and one channel without details give
        // {code:0,success:true,msg:ok,data:{device:[{type:t,enable:1,timeStab:0}],channels:[{channelId:1,detail:[]}]}}.
        return "{"+"code:"+code+",success:"+success+",msg:"+msg+",data:"+data+"}";
    }
}
