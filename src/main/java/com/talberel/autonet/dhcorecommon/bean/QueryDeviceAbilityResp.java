/*
 * Holds the result of a device capability query as a tree of mutable beans. A top-level status
 * (code, success flag, message) wraps one DataBean, which holds a device list and a channel list,
 * and each channel holds its own list of detail entries. Every class has a no-argument
 * constructor, an all-fields constructor and public getters and setters, and its fields are also
 * public, so values can be set either way. Printing the top object walks the whole tree, because
 * each toString calls toString on its nested beans and formats lists through a local listToString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 设备能力查询返回参数
 */
@Keep
public class QueryDeviceAbilityResp implements Serializable {

    /**
     * Result code kept as text; nothing in this class checks it or ties it to the success flag, so
     * the two can disagree.
     */
    public String code;
    public boolean success;
    public String msg;
    /**
     * Null after the no-argument constructor, in which case toString prints data:null instead of a
     * nested object.
     */
    public DataBean data;

    /**
     * Stores the given references directly, so later changes to the passed DataBean show through
     * this object.
     */
    public QueryDeviceAbilityResp(String code, boolean success, String msg, DataBean data) {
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
        // For code "0", success true, msg "ok" and a DataBean whose lists are null, this yields
        // {code:0,success:true,msg:ok,data:{device:[],channels:[]}}. Strings are not quoted, so
        // the text is readable but cannot be parsed back reliably.
        return "{" +
                "code:" + code +
                "," + "success:" + success +
                "," + "msg:" + msg +
                "," + "data:" + data +
                "}";
    }

    /**
     * Leaves code, msg and data null and success false until the setters or public fields are
     * filled.
     */
    public QueryDeviceAbilityResp() {
    }

    /**
     * Payload of the capability reply: device-level entries and per-channel entries, each list
     * possibly null.
     */
    public static class DataBean implements Serializable {

        public List<DeviceBean> device;
        public List<ChannelsBean> channels;

        /**
         * The raw List parameters let any element type through unchecked, so callers must pass
         * DeviceBean and ChannelsBean elements or reads through the typed getters will fail later
         * with a cast error.
         */
        public DataBean(List device, List channels) {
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
         * Joins each element's toString with commas inside brackets. For elements A and B the
         * buffer goes "[A,B," and then has its last comma removed, giving "[A,B]".
         */
        public String listToString(List list) {
            if (list != null && list.size() != 0) {
                StringBuffer buffer = new StringBuffer();

                buffer.append("[");
                for (Object o : list) {
                    // Every element must be non-null, since toString is called on each one
                    // directly.
                    buffer.append(o.toString()).append(",");
                }
                // drop the trailing separator
                buffer.delete(buffer.length() - 1, buffer.length());
                // The delete above removes exactly one character and relies on the size check: a
                // non-empty list guarantees that the last character is a comma.
                buffer.append("]");

                return buffer.toString();
            }

            // Null and empty lists both print "[]", so the output cannot tell them apart.
            return "[]";
        }

        public void setChannels(List channels) {
            this.channels = channels;
        }

        public void setDevice(List device) {
            this.device = device;
        }

        @Override
        public String toString() {
            return "{" +
                    "device:" + listToString(device) +
                    "," + "channels:" + listToString(channels) +
                    "}";
        }

        public DataBean() {
        }

        /**
         * One channel's capabilities: its numeric id plus a list of detail entries, formatted by
         * this class's own copy of listToString.
         */
        public static class ChannelsBean implements Serializable {

            /**
             * Primitive int, so an unset channel reads 0, not null.
             */
            public int channelId;
            public List<DetailBean> detail;

            public ChannelsBean(int channelId, List detail) {
                this.channelId = channelId;
                this.detail = detail;
            }

            public int getChannelId() {
                return channelId;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public String listToString(List list) {
                if (list != null && list.size() != 0) {
                    StringBuffer buffer = new StringBuffer();

                    buffer.append("[");
                    for (Object o : list) {
                        buffer.append(o.toString()).append(",");
                    }
                    // drop the trailing separator
                    buffer.delete(buffer.length() - 1, buffer.length());
                    buffer.append("]");

                    return buffer.toString();
                }

                return "[]";
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setDetail(List detail) {
                this.detail = detail;
            }

            @Override
            public String toString() {
                return "{" +
                        "channelId:" + channelId +
                        "," + "detail:" + listToString(detail) +
                        "}";
            }

            public ChannelsBean() {
            }

            /**
             * Same three string fields as DeviceBean but a distinct type, so the two cannot be
             * mixed in typed lists.
             */
            public static class DetailBean implements Serializable {

                public String type;
                /**
                 * Kept as a string rather than a boolean; whatever text arrives is carried and
                 * printed verbatim.
                 */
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
                    return "{" +
                            "type:" + type +
                            "," + "enable:" + enable +
                            "," + "timeStab:" + timeStab +
                            "}";
                }

                public DetailBean() {
                }
            }
        }

        /**
         * Device-level capability entry; toString prints {type:…,enable:…,timeStab:…} with null
         * fields shown as null.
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
                return "{" +
                        "type:" + type +
                        "," + "enable:" + enable +
                        "," + "timeStab:" + timeStab +
                        "}";
            }

            public DeviceBean() {
            }
        }
    }
}
