package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SaveChnShareParam implements Serializable {
    public List<ChannelShareListBean> channelShareList;
    public List<DelChannelShareListBean> delChannelShareList;
    public String deviceId;
    public String permission;
    public String targetOpenUserId;


    public SaveChnShareParam(String targetOpenUserId, String deviceId, String permission, List channelShareList, List delChannelShareList) {
        this.targetOpenUserId = targetOpenUserId;
        this.deviceId = deviceId;
        this.permission = permission;
        this.channelShareList = channelShareList;
        this.delChannelShareList = delChannelShareList;
    }

    public List<ChannelShareListBean> getChannelShareList() {
        return this.channelShareList;
    }

    public List<DelChannelShareListBean> getDelChannelShareList() {
        return this.delChannelShareList;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPermission() {
        return this.permission;
    }

    public String getTargetOpenUserId() {
        return this.targetOpenUserId;
    }

    /**
     * Writes five newline-terminated key=value lines in the order targetOpenUserId, deviceId,
     * permission, channelShareList, delChannelShareList. The lists are appended through their own
     * toString, so a null list prints as null, and a java.util ArrayList of entries A and B prints
     * as [A, B] with a space after the comma.
     */
    public String getUrlEncodedParam() {
        return "targetOpenUserId=" + this.targetOpenUserId + "\ndeviceId=" + this.deviceId + "\npermission=" + this.permission + "\nchannelShareList=" + this.channelShareList + "\ndelChannelShareList=" + this.delChannelShareList + "\n";
    }

    /**
     * Returns [] for a null or empty list. Otherwise it appends each element's toString followed
     * by a comma, so entries A and B first build [A,B, and give [A,B] once the last comma is
     * removed. A null element makes obj.toString() throw NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            sb.append(obj.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannelShareList(List channelShareList) {
        this.channelShareList = channelShareList;
    }

    public void setDelChannelShareList(List delChannelShareList) {
        this.delChannelShareList = delChannelShareList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTargetOpenUserId(String targetOpenUserId) {
        this.targetOpenUserId = targetOpenUserId;
    }

    /**
     * Joins list entries with a bare comma through listToString, for example
     * channelShareList:[{channelId:1,channelName:n,permission:p}], and an empty or null list shows
     * as [].
     */
    public String toString() {
        return "{targetOpenUserId:" + this.targetOpenUserId + ",deviceId:" + this.deviceId + ",permission:" + this.permission + ",channelShareList:" + listToString(this.channelShareList) + ",delChannelShareList:" + listToString(this.delChannelShareList) + "}";
    }

    public SaveChnShareParam() {
    }


    /**
     * One channel to share, carrying its id, its name and a permission value of its own next to
     * the outer request's permission.
     */
    public static class ChannelShareListBean implements Serializable {
        public String channelId;
        public String channelName;
        public String permission;


        public ChannelShareListBean(String channelId, String channelName, String permission) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.permission = permission;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getChannelName() {
            return this.channelName;
        }

        public String getPermission() {
            return this.permission;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public String toString() {
            return "{channelId:" + this.channelId + ",channelName:" + this.channelName + ",permission:" + this.permission + "}";
        }

        public ChannelShareListBean() {
        }
    }


    /**
     * One channel to remove from sharing, identified by id and name; it has no permission field.
     */
    public static class DelChannelShareListBean implements Serializable {
        public String channelId;
        public String channelName;


        public DelChannelShareListBean(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getChannelName() {
            return this.channelName;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String toString() {
            return "{channelId:" + this.channelId + ",channelName:" + this.channelName + "}";
        }

        public DelChannelShareListBean() {
        }
    }
}
