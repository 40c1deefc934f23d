/*
 * Holds a message-subscription request for a device. It carries the device and user ids, on/off
 * switch strings at the overall, device, channel and OpenApi levels, push settings, a list of
 * channel ids and a list of EventsBean. Each EventsBean holds a type string and a list of
 * CidsBean, and each CidsBean holds an int cid with lists of groups and group names, so the data
 * forms a three-level tree. Every level has its own listToString, which toString uses to print
 * nested lists as [a,b]. getUrlEncodedParam instead prints the two outer lists through the lists'
 * own toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetSubscriptionParam implements Serializable {
    public String deviceId; //设备序列号
    public String userId; //账号
    public String messageSwitch; //消息总开关
    public int firstInvoke;
    public String channelId; //通道编号
    public String operationType;
    public String deviceMessageSwitch; //	设备层开关
    public String channelMessageSwitch; //通道层开关
    public String openApiMsgSwitch; //OpenApi层开关
    public String deviceMsgPushSwitch; //设备层推送开关
    public String channelMsgPushSwitch; //通道层推送开关
    public String deviceMsgPushTime ; //设备层推送时间
    public List<String> channels; //通道列表
    public List<EventsBean> events;

    /**
     * channels and events are taken as raw List, so element types are not checked when assigned;
     * an element of another type only fails where it is later read as a String or EventsBean. Both
     * lists are stored by reference, so later changes made by the caller show through.
     */
    public SetSubscriptionParam(String deviceId, String userId, String messageSwitch, int firstInvoke, String channelId, String operationType, String deviceMessageSwitch, String channelMessageSwitch, String openApiMsgSwitch, String deviceMsgPushSwitch, String channelMsgPushSwitch, String deviceMsgPushTime, List channels, List events) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.messageSwitch = messageSwitch;
        this.firstInvoke = firstInvoke;
        this.channelId = channelId;
        this.operationType = operationType;
        this.deviceMessageSwitch = deviceMessageSwitch;
        this.channelMessageSwitch = channelMessageSwitch;
        this.openApiMsgSwitch = openApiMsgSwitch;
        this.deviceMsgPushSwitch = deviceMsgPushSwitch;
        this.channelMsgPushSwitch = channelMsgPushSwitch;
        this.deviceMsgPushTime = deviceMsgPushTime;
        this.channels = channels;
        this.events = events;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelMessageSwitch() {
        return channelMessageSwitch;
    }

    public String getChannelMsgPushSwitch() {
        return channelMsgPushSwitch;
    }

    public List<String> getChannels() {
        return channels;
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

    public String getOperationType() {
        return operationType;
    }

    /**
     * Prints fourteen newline-terminated name=value lines in field order. channels and events
     * print through the List's own toString, not listToString, so their format depends on the list
     * type, and a null list prints as null rather than [].
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId
                + "\n" + "userId=" + this.userId
                + "\n" + "messageSwitch=" + this.messageSwitch
                + "\n" + "firstInvoke=" + this.firstInvoke
                + "\n" + "channelId=" + this.channelId
                + "\n" + "operationType=" + this.operationType
                + "\n" + "deviceMessageSwitch=" + this.deviceMessageSwitch
                + "\n" + "channelMessageSwitch=" + this.channelMessageSwitch
                + "\n" + "openApiMsgSwitch=" + this.openApiMsgSwitch
                + "\n" + "deviceMsgPushSwitch=" + this.deviceMsgPushSwitch
                + "\n" + "channelMsgPushSwitch=" + this.channelMsgPushSwitch
                + "\n" + "deviceMsgPushTime=" + this.deviceMsgPushTime
                + "\n" + "channels=" + this.channels
                + "\n" + "events=" + this.events
                + "\n";
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Joins list elements with commas inside square brackets, without spaces, by calling each
     * element's toString. A null or empty list gives []. For ["1","2"], the loop builds [1,2, and
     * the delete removes the final comma to give [1,2]. The delete only runs after at least one
     * element has been appended, so there is always a trailing comma to remove. A null element
     * makes obj.toString() throw NullPointerException.
     */
    public String listToString(List list) {
        if ((list == null) || (list.size() == 0)) {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            sb.append(obj.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelMessageSwitch(String channelMessageSwitch) {
        this.channelMessageSwitch = channelMessageSwitch;
    }

    public void setChannelMsgPushSwitch(String channelMsgPushSwitch) {
        this.channelMsgPushSwitch = channelMsgPushSwitch;
    }

    public void setChannels(List channels) {
        this.channels = channels;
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

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Unlike getUrlEncodedParam, prints both lists through listToString. Events therefore appear
     * as [{type:...,cids:[{cid:...,groups:[...],groupNames:[...]}]}], with each nested list
     * handled by its own level's listToString and null lists shown as [].
     */
    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + "," + "userId:" + userId
                + "," + "messageSwitch:" + messageSwitch
                + "," + "firstInvoke:" + firstInvoke
                + "," + "channelId:" + channelId
                + "," + "operationType:" + operationType
                + "," + "deviceMessageSwitch:" + deviceMessageSwitch
                + "," + "channelMessageSwitch:" + channelMessageSwitch
                + "," + "openApiMsgSwitch:" + openApiMsgSwitch
                + "," + "deviceMsgPushSwitch:" + deviceMsgPushSwitch
                + "," + "channelMsgPushSwitch:" + channelMsgPushSwitch
                + "," + "deviceMsgPushTime:" + deviceMsgPushTime
                + "," + "channels:" + listToString(channels)
                + "," + "events:" + listToString(events)
                + "}";
    }

    /**
     * Leaves every reference field null and firstInvoke at 0.
     */
    public SetSubscriptionParam() {}

    /**
     * One subscribed event type with the cid entries it applies to; cids is stored by reference
     * from the constructor or the setter.
     */
    public static class EventsBean implements Serializable {
        public String type ; //类型
        public List<CidsBean> cids; //cid列表

        /**
         * cids is a raw List, so its elements are not checked to be CidsBean when assigned.
         */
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
         * Joins the same way as the outer listToString: [] for a null or empty list, otherwise the
         * elements comma-joined in brackets with the last comma deleted.
         */
        public String listToString(List list) {
            if ((list == null) || (list.size() == 0)) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                sb.append(obj.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCids(List cids) {
            this.cids = cids;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints cids through listToString, so a null cids list shows as [], while a null type
         * shows as null.
         */
        @Override
        public String toString() {
            return "{"
                    + "type:" + type
                    + "," + "cids:" + listToString(cids)
                    + "}";
        }

        public EventsBean() {}

        /**
         * One cid entry. groups and groupNames are two separate lists, and nothing here checks
         * that they have the same length or that their positions match.
         */
        public static class CidsBean implements Serializable {
            public int cid;
            public List<String> groups; //组信息
            public List<String> groupNames; //组名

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
             * The same list joiner, used by toString for groups and groupNames; for groups
             * ["g1","g2"] it returns [g1,g2].
             */
            public String listToString(List list) {
                if ((list == null) || (list.size() == 0)) {
                    return "[]";
                }

                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object obj : list) {
                    sb.append(obj.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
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

            /**
             * A null groups list and an empty one both print as [], so the two cases look alike in
             * this output.
             */
            @Override
            public String toString() {
                return "{"
                        + "cid:" + cid
                        + "," + "groups:" + listToString(groups)
                        + "," + "groupNames:" + listToString(groupNames)
                        + "}";
            }

            /**
             * cid starts at 0 and both lists start as null.
             */
            public CidsBean() {}
        }
    }
}
