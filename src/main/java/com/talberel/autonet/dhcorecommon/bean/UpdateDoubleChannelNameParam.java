/*
 * Holds a deviceId, two string options (nameTransfer and syncOther) and a list of ChannelsBean
 * entries, each with channelId, name and unitType. toString prints the channel list through
 * listToString, which calls each ChannelsBean.toString, giving nested braces inside square
 * brackets. getUrlEncodedParam instead concatenates the list object itself, so its channels text
 * depends on the list's own toString. nameTransfer and syncOther are plain strings, so whatever
 * text is set passes through unchanged.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UpdateDoubleChannelNameParam implements Serializable {
    public String deviceId;
    public String nameTransfer;
    public String syncOther;
    public List<ChannelsBean> channels;

    public UpdateDoubleChannelNameParam() {
    }

    public UpdateDoubleChannelNameParam(String deviceId, String nameTransfer, String syncOther, List<ChannelsBean> channels) {
        this.deviceId = deviceId;
        this.nameTransfer = nameTransfer;
        this.syncOther = syncOther;
        this.channels = channels;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNameTransfer(String nameTransfer) {
        this.nameTransfer = nameTransfer;
    }

    public void setSyncOther(String syncOther) {
        this.syncOther = syncOther;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getNameTransfer() {
        return this.nameTransfer;
    }

    public String getSyncOther() {
        return this.syncOther;
    }

    public List<ChannelsBean> getChannels() {
        return this.channels;
    }

    /**
     * Builds [e1,e2] with no spaces. With two channels it appends [, the first channel's brace
     * form, a comma, the second channel's brace form and a comma, then deletes that last comma and
     * adds ]. The early return for a null or empty list avoids deleting the opening bracket.
     */
    public String listToString (List list) {
        if(list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj: list) {
            sb.append(obj.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "{" + 
            "deviceId:" + this.deviceId + ',' + 
            "nameTransfer:" + this.nameTransfer + ',' + 
            "syncOther:" + this.syncOther + ',' + 
            "channels:" + listToString(this.channels) +
        '}';
    }

    /**
     * One channel entry; all three values are strings and render in declaration order as
     * {channelId:...,name:...,unitType:...}.
     */
    public static class ChannelsBean implements Serializable {
        public String channelId;
        public String name;
        public String unitType;

        public ChannelsBean() {
        }

        public ChannelsBean(String channelId, String name, String unitType) {
            this.channelId = channelId;
            this.name = name;
            this.unitType = unitType;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getName() {
            return this.name;
        }

        public String getUnitType() {
            return this.unitType;
        }

        @Override
        public String toString() {
            return "{" + 
                "channelId:" + this.channelId + ',' + 
                "name:" + this.name + ',' + 
                "unitType:" + this.unitType + 
            '}';
        }
    }

    /**
     * A null channel list gives channels=null; otherwise the list's own text follows, which
     * includes each ChannelsBean in its brace form.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n" + 
            "nameTransfer=" + this.nameTransfer + "\n" + 
            "syncOther=" + this.syncOther + "\n" + 
            "channels=" + this.channels + "\n" + 
        "";
    }
}
