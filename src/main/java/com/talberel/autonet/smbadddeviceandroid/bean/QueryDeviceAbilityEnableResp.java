/*
 * Holds the result of a device ability query: a code, a success flag, a message and a DataBean
 * payload. DataBean splits the result into device-level DeviceBean entries and per-channel
 * ChannelsBean entries, and each channel carries its own list of DetailBean entries. DeviceBean
 * and DetailBean share the same three string fields: type, enable and timeStab. toString descends
 * the tree, and each level prints its lists through its own copy of listToString, so the whole
 * response reads as nested braces and brackets. The no-arg constructors leave every reference
 * null, success false and channel ids 0, so readers must check for null data and lists.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Title: QueryDeviceAbilityEnableResp<br>
 */
@Keep
public class QueryDeviceAbilityEnableResp implements Serializable {

    /**
     * code :
     * success :
     * msg :
     * data : {"device":[{"type":"","enable":"","timeStab":""}],"channels":[{"channelId":"","detail":[{"type":"","enable":"","timeStab":""}]}]}
     */

    public String code;
    /**
     * Primitive, so a response built with the no-arg constructor reports false until it is set.
     */
    public boolean success;
    public String msg;
    /**
     * Null after the no-arg constructor, and toString then prints data:null.
     */
    public DataBean data;

    public QueryDeviceAbilityEnableResp(String code, boolean success, String msg, DataBean data) {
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
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("code:").append(code).append(",");
        stringBuffer.append("success:").append(success).append(",");
        stringBuffer.append("msg:").append(msg).append(",");
        // Appends data through its own toString, which formats the device and channel lists. A
        // null data prints as null.
        stringBuffer.append("data:").append(data);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public QueryDeviceAbilityEnableResp() {}

    /**
     * Payload of the response. It stores the two lists as given and only reads them in toString.
     */
    public static class DataBean implements Serializable {
        public List<DeviceBean> device;
        public List<ChannelsBean> channels;

        public DataBean(List<DeviceBean> device, List<ChannelsBean> channels) {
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
         * Joins element strings in brackets with commas and deletes the final comma. It returns []
         * for a null or empty list so the delete never removes the opening bracket. One DeviceBean
         * gives [{type:T,enable:E,timeStab:S}].
         */
        public String listToString(List<?> list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object object : list) {
                result.append(object.toString()).append(",");
            }
            // drop the trailing separator
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

        @Override
        public String toString() {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("{");
            // Prints device entries first, then channels, giving {device:[],channels:[]} when both
            // lists are empty or null.
            stringBuffer.append("device:").append(listToString(device)).append(",");
            stringBuffer.append("channels:").append(listToString(channels));
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

        /**
         * Leaves both lists null. toString still works because listToString maps null to [].
         */
        public DataBean() {}

        /**
         * Ability results for one channel: an int channel id, which is 0 unless set, and a list of
         * DetailBean entries for that channel.
         */
        public static class ChannelsBean implements Serializable {
            /**
             * channelId :
             * detail : [{"type":"","enable":"","timeStab":""}]
             */

            public int channelId;
            public List<DetailBean> detail;

            /**
             * Stores the detail list as passed, without copying.
             */
            public ChannelsBean(int channelId, List<DetailBean> detail) {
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
             * Renders the detail list. A null or empty list gives [], and any null entry throws
             * NullPointerException at object.toString().
             */
            public String listToString(List<?> list) {
                if (list == null || list.size() == 0)
                    return "[]";
                StringBuffer result = new StringBuffer();
                result.append("[");
                for (Object object : list) {
                    result.append(object.toString()).append(",");
                }
                // drop the trailing separator
                result.delete(result.length() - 1, result.length());
                result.append("]");
                return result.toString();
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            @Override
            public String toString() {
                StringBuilder stringBuffer = new StringBuilder();
                stringBuffer.append("{");
                stringBuffer.append("channelId:").append(channelId).append(",");
                // A channel 2 with one detail prints as
                // {channelId:2,detail:[{type:T,enable:E,timeStab:S}]}.
                stringBuffer.append("detail:").append(listToString(detail));
                stringBuffer.append("}");
                return stringBuffer.toString();
            }

            public ChannelsBean() {}

            /**
             * One ability result within a channel. enable and timeStab are kept as strings, and
             * nothing here interprets them.
             */
            public static class DetailBean implements Serializable {
                /**
                 * type :
                 * enable :
                 * timeStab :
                 */

                public String type;
                public String enable;
                public String timeStab;

                public DetailBean(String type, String enable, String timeStab) {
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

                @Override
                public String toString() {
                    // Prints type, enable and timeStab in that order as unquoted pairs, and null
                    // fields appear as null.
                    StringBuilder stringBuffer = new StringBuilder();
                    stringBuffer.append("{");
                    stringBuffer.append("type:").append(type).append(",");
                    stringBuffer.append("enable:").append(enable).append(",");
                    stringBuffer.append("timeStab:").append(timeStab);
                    stringBuffer.append("}");
                    return stringBuffer.toString();
                }

                public DetailBean() {}
            }
        }

        /**
         * One device-level ability result with the same three string fields as DetailBean, kept as
         * a separate class even though it formats the same way.
         */
        public static class DeviceBean implements Serializable {
            /**
             * type :
             * enable :
             * timeStab :
             */

            public String type;
            public String enable;
            public String timeStab;

            public DeviceBean(String type, String enable, String timeStab) {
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

            @Override
            public String toString() {
                // Uses the same output layout as DetailBean.toString:
                // {type:..,enable:..,timeStab:..}.
                StringBuilder stringBuffer = new StringBuilder();
                stringBuffer.append("{");
                stringBuffer.append("type:").append(type).append(",");
                stringBuffer.append("enable:").append(enable).append(",");
                stringBuffer.append("timeStab:").append(timeStab);
                stringBuffer.append("}");
                return stringBuffer.toString();
            }

            /**
             * Leaves type, enable and timeStab null.
             */
            public DeviceBean() {}
        }
    }
}
