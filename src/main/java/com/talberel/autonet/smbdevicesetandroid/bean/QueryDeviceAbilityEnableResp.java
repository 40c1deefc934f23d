/*
 * Models the reply to the device ability query: a status code, a success flag and a message around
 * a DataBean. The DataBean's device list and per-channel detail lists each carry type, enable and
 * timeStab strings. The nesting follows the request's channels and device split, but every entry
 * adds enable and timeStab next to type. Objects come from the full constructors or from the
 * no-argument constructors plus setters. toString walks down the tree, using listToString at each
 * list and each bean's own toString at each element.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryDeviceAbilityEnableResp implements Serializable {
    /**
     * code and success are independent fields, and this class never derives one from the other.
     */
    public String code;
    public boolean success;
    public String msg;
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

    /**
     * Builds {code:..,success:..,msg:..,data:..}. data is appended through its own toString, so a
     * null data prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("code:").append(code)
                .append(",success:").append(success)
                .append(",msg:").append(msg)
                .append(",data:").append(data)
                .append("}")
                .toString();
    }

    /**
     * No-argument constructor; the fields then stay null or false until the setters fill them.
     */
    public QueryDeviceAbilityEnableResp() {}

    /**
     * Payload of the reply: device holds device-level abilities and channels holds per-channel
     * ones. Either list is null when the bean is built with the no-argument constructor and never
     * set.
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
         * Follows the same rules as the other listToString copies. A null or empty list yields
         * "[]". Otherwise elements are joined by commas with no spaces, for example
         * "[{type:a,enable:e,timeStab:t},{type:b,enable:f,timeStab:u}]". A null element throws
         * NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

        /**
         * Both lists go through listToString, so a missing list shows as [] here. By contrast, the
         * outer toString shows a missing data as null.
         */
        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("device:").append(listToString(device))
                    .append(",channels:").append(listToString(this.channels))
                    .append("}")
                    .toString();
        }

        /**
         * No-argument constructor, leaving both lists null.
         */
        public DataBean() {}

        /**
         * Per-channel entry of the reply: a channel number plus the detail records for that
         * channel. It is a different type from the request's ChannelsBean of the same simple name,
         * so code handling both must qualify which one it means.
         */
        public static class ChannelsBean implements Serializable {
            public int channelId;
            public List<DetailBean> detail;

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
             * Prints the detail list for toString, returning "[]" when detail is null or empty.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object object : list) {
                    sb.append(object.toString());
                    sb.append(",");
                }
                // drop the trailing comma
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            @Override
            public String toString() {
                return new StringBuffer()
                        .append("{")
                        .append("channelId:").append(channelId)
                        .append(",detail:").append(listToString(this.detail))
                        .append("}")
                        .toString();
            }

            public ChannelsBean() {}

            /**
             * One ability record for a channel. type, enable and timeStab are kept exactly as
             * strings, and this class does no conversion of them.
             */
            public static class DetailBean implements Serializable {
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

                /**
                 * Renders {type:..,enable:..,timeStab:..}, with any null field printed as null.
                 */
                @Override
                public String toString() {
                    return new StringBuffer()
                            .append("{")
                            .append("type:").append(type)
                            .append(",enable:").append(enable)
                            .append(",timeStab:").append(timeStab)
                            .append("}")
                            .toString();
                }

                public DetailBean() {}
            }
        }

        /**
         * Device-level ability record with the same three string fields as DetailBean. The two are
         * separate types, so moving a value between the device and channel lists means copying it
         * field by field.
         */
        public static class DeviceBean implements Serializable {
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
                return new StringBuffer()
                        .append("{")
                        .append("type:").append(type)
                        .append(",enable:").append(enable)
                        .append(",timeStab:").append(timeStab)
                        .append("}")
                        .toString();
            }

            /**
             * No-argument constructor, leaving all three strings null.
             */
            public DeviceBean() {}
        }
    }
}
