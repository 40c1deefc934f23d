/*
 * Models the reply to a subscription status query as nested beans. A top-level code and
 * description wrap one DataBean of user, device and switch settings, which holds a list of event
 * entries; each event holds a list of CidsBean entries with a numeric id and two string lists.
 * Each level that owns a list has its own copy of listToString, so printing the top object
 * descends through every level, joining list elements with commas inside brackets.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *
 *     desc   : 订阅状态查询返回参数Resp
 * </pre>
 */
@Keep
public class QuerySubscriptionResp implements Serializable {

    public String code;
    /**
     * Text description of the result; this reply has no boolean success field, unlike the other
     * response beans.
     */
    public String desc;
    public DataBean data;

    /**
     * Stores the references as given; no nested object is created when data is null.
     */
    public QuerySubscriptionResp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // With code "0", desc "ok" and null data this prints {code:0,desc:ok,data:null}.
        return "{" +
                "code:" + code +
                "," + "desc:" + desc +
                "," + "data:" + data +
                "}";
    }

    public QuerySubscriptionResp() {
    }

    /**
     * Subscription settings for one user and device; the switch fields are strings carried and
     * printed verbatim, not parsed.
     */
    public static class DataBean implements Serializable {

        public String userId;
        public String deviceId;
        public String messageSwitch;
        public String deviceMessageSwitch;
        public String channelMessageSwitch;
        public String deviceMsgPushSwitch;
        public String channelMsgPushSwitch;
        /**
         * Only non-string scalar here; it defaults to 0 when absent or unset.
         */
        public int firstInvoke;
        public String openApiMsgSwitch;
        public String deviceMsgPushTime;
        /**
         * Null or empty both print as events:[] because of listToString.
         */
        public List<EventsBean> events;

        /**
         * Eleven positional arguments, ten of them strings; the order must match the field order
         * exactly, since swapped strings still compile.
         */
        public DataBean(String userId, String deviceId, String messageSwitch, String deviceMessageSwitch, String channelMessageSwitch, String deviceMsgPushSwitch, String channelMsgPushSwitch, int firstInvoke, String openApiMsgSwitch, String deviceMsgPushTime, List events) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.messageSwitch = messageSwitch;
            this.deviceMessageSwitch = deviceMessageSwitch;
            this.channelMessageSwitch = channelMessageSwitch;
            this.deviceMsgPushSwitch = deviceMsgPushSwitch;
            this.channelMsgPushSwitch = channelMsgPushSwitch;
            this.firstInvoke = firstInvoke;
            this.openApiMsgSwitch = openApiMsgSwitch;
            this.deviceMsgPushTime = deviceMsgPushTime;
            this.events = events;
        }

        public String getChannelMessageSwitch() {
            return channelMessageSwitch;
        }

        public String getChannelMsgPushSwitch() {
            return channelMsgPushSwitch;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceMessageSwitch() {
            return deviceMessageSwitch;
        }

        public String getDeviceMsgPushSwitch() {
            return deviceMsgPushSwitch;
        }

        public String getDeviceMsgPushTime() {
            return deviceMsgPushTime;
        }

        public List<EventsBean> getEvents() {
            return events;
        }

        public int getFirstInvoke() {
            return firstInvoke;
        }

        public String getMessageSwitch() {
            return messageSwitch;
        }

        public String getOpenApiMsgSwitch() {
            return openApiMsgSwitch;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Calls toString on each EventsBean and joins the results, e.g. two events give
         * "[{type:a,cids:[]},{type:b,cids:[]}]" after the trailing comma is removed.
         */
        public String listToString(List list) {
            if (list != null && list.size() != 0) {
                StringBuffer buffer = new StringBuffer();

                buffer.append("[");
                for (Object o : list) {
                    // A null element in the list would throw here, because toString is called on
                    // each element without a check.
                    buffer.append(o.toString()).append(",");
                }
                // drop the trailing separator
                buffer.delete(buffer.length() - 1, buffer.length());
                buffer.append("]");

                return buffer.toString();
            }

            return "[]";
        }

        public void setChannelMessageSwitch(String channelMessageSwitch) {
            this.channelMessageSwitch = channelMessageSwitch;
        }

        public void setChannelMsgPushSwitch(String channelMsgPushSwitch) {
            this.channelMsgPushSwitch = channelMsgPushSwitch;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceMessageSwitch(String deviceMessageSwitch) {
            this.deviceMessageSwitch = deviceMessageSwitch;
        }

        public void setDeviceMsgPushSwitch(String deviceMsgPushSwitch) {
            this.deviceMsgPushSwitch = deviceMsgPushSwitch;
        }

        public void setDeviceMsgPushTime(String deviceMsgPushTime) {
            this.deviceMsgPushTime = deviceMsgPushTime;
        }

        public void setEvents(List events) {
            this.events = events;
        }

        public void setFirstInvoke(int firstInvoke) {
            this.firstInvoke = firstInvoke;
        }

        public void setMessageSwitch(String messageSwitch) {
            this.messageSwitch = messageSwitch;
        }

        public void setOpenApiMsgSwitch(String openApiMsgSwitch) {
            this.openApiMsgSwitch = openApiMsgSwitch;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Prints all eleven fields in declaration order, with events expanded through
            // listToString and nested down to the CidsBean level.
            return "{" +
                    "userId:" + userId +
                    "," + "deviceId:" + deviceId +
                    "," + "messageSwitch:" + messageSwitch +
                    "," + "deviceMessageSwitch:" + deviceMessageSwitch +
                    "," + "channelMessageSwitch:" + channelMessageSwitch +
                    "," + "deviceMsgPushSwitch:" + deviceMsgPushSwitch +
                    "," + "channelMsgPushSwitch:" + channelMsgPushSwitch +
                    "," + "firstInvoke:" + firstInvoke +
                    "," + "openApiMsgSwitch:" + openApiMsgSwitch +
                    "," + "deviceMsgPushTime:" + deviceMsgPushTime +
                    "," + "events:" + listToString(events) +
                    "}";
        }

        public DataBean() {
        }

        /**
         * One event type and the list of CidsBean entries subscribed under it.
         */
        public static class EventsBean implements Serializable {

            public String type;
            public List<CidsBean> cids;

            public EventsBean(String type, List cids) {
                this.type = type;
                this.cids = cids;
            }

            public List<CidsBean> getCids() {
                return cids;
            }

            public String getType() {
                return type;
            }

            /**
             * Same bracket-and-comma join as in the enclosing class, used here for cids; a null or
             * empty list gives "[]".
             */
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

            public void setCids(List cids) {
                this.cids = cids;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                // For type "motion" with one cid entry this gives
                // {type:motion,cids:[{cid:…,groups:[…],groupNames:[…]}]}.
                return "{" +
                        "type:" + type +
                        "," + "cids:" + listToString(cids) +
                        "}";
            }

            public EventsBean() {
            }

            /**
             * One numeric id with two separate string lists; nothing here keeps groups and
             * groupNames the same length or in the same order.
             */
            public static class CidsBean implements Serializable {

                public int cid;
                public List<String> groups;
                public List<String> groupNames;

                /**
                 * Raw List parameters: both lists must hold String elements, or reads through the
                 * typed getters fail later with a cast error.
                 */
                public CidsBean(int cid, List groups, List groupNames) {
                    this.cid = cid;
                    this.groups = groups;
                    this.groupNames = groupNames;
                }

                public int getCid() {
                    return cid;
                }

                public List<String> getGroupNames() {
                    return groupNames;
                }

                public List<String> getGroups() {
                    return groups;
                }

                /**
                 * Here the elements are strings, so each is appended as-is; groups ["g1","g2"]
                 * become "[g1,g2]", and any null entry throws.
                 */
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

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public void setGroupNames(List groupNames) {
                    this.groupNames = groupNames;
                }

                public void setGroups(List groups) {
                    this.groups = groups;
                }

                @Override
                public String toString() {
                    // Both lists go through listToString, so null and empty lists each print as
                    // [].
                    return "{" +
                            "cid:" + cid +
                            "," + "groups:" + listToString(groups) +
                            "," + "groupNames:" + listToString(groupNames) +
                            "}";
                }

                public CidsBean() {
                }
            }
        }
    }
}
