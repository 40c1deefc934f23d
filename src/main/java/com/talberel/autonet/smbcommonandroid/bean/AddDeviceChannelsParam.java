/*
 * Describes a request that attaches channel groups to one device: each group names a starting
 * logical channel, a summary of the device to connect to and the channels to add. The outer class
 * and GroupsBean each turn their lists into text with their own listToString, and each toString
 * calls down into the nested beans' toString, so printing the top object prints the whole tree.
 * DeviceSummaryBean in turn embeds a VideoImageBean. All classes are Serializable plain holders
 * with no validation.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AddDeviceChannelsParam implements Serializable {

    public String deviceId;
    /**
     * Elements are expected to be GroupsBean, but the raw-typed constructor and setter let any
     * list be stored here.
     */
    public List<GroupsBean> groups;

    /**
     * Takes a raw List and assigns it to the typed field, so the compiler cannot check the element
     * type and a wrong element only fails when it is read as GroupsBean.
     */
    public AddDeviceChannelsParam(String deviceId, List groups) {
        this.deviceId = deviceId;
        this.groups = groups;
    }

    public AddDeviceChannelsParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    /**
     * Writes deviceId and groups as key=value lines; groups goes through the list's own toString
     * rather than listToString, so its text form depends on the list class and a null list prints
     * as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("deviceId=").append(deviceId).append("\n");
        params.append("groups=").append(groups).append("\n");
        return params.toString();
    }

    /**
     * Returns [] for a null or empty list; otherwise each element's toString is joined with commas
     * and wrapped in brackets.
     */
    public String listToString(List list) {
        // Handles the empty case first because the trailing-separator removal below would
        // otherwise delete the opening bracket.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // Every element gets a comma after it, so the last one is removed after the loop; a null
        // element makes item.toString() throw NullPointerException.
        for (Object item : list) {
            sb.append(item.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        // After removing the last comma, items a and b give [a,b, then [a,b and finally [a,b].
        sb.append("]");
        return sb.toString();
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroups(List groups) {
        this.groups = groups;
    }

    /**
     * Uses listToString for groups, so a null or empty list prints as [] inside the braces.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" +deviceId+","+
                "groups:" +listToString(groups)+
                "}";
    }

    /**
     * One group of channels to add: channel numbering starts at logicChannelStart, deviceSummary
     * says which device they come from, and channels lists them.
     */
    public static class GroupsBean implements Serializable {

        /**
         * A primitive int, so it defaults to 0 when the no-argument constructor is used.
         */
        public int logicChannelStart;
        public DeviceSummaryBean deviceSummary;
        public List<ChannelsBean> channels;

        /**
         * Takes channels as a raw List, so the element type is not checked when the group is
         * built.
         */
        public GroupsBean(int logicChannelStart, DeviceSummaryBean deviceSummary, List channels) {
            this.logicChannelStart = logicChannelStart;
            this.deviceSummary = deviceSummary;
            this.channels = channels;
        }

        public GroupsBean() {
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public DeviceSummaryBean getDeviceSummary() {
            return deviceSummary;
        }

        public int getLogicChannelStart() {
            return logicChannelStart;
        }

        /**
         * Same joining rule as the outer listToString: null or empty gives [], otherwise elements
         * joined by commas inside brackets.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }
        public void setChannels(List channels) {
            this.channels = channels;
        }

        public void setDeviceSummary(DeviceSummaryBean deviceSummary) {
            this.deviceSummary = deviceSummary;
        }

        public void setLogicChannelStart(int logicChannelStart) {
            this.logicChannelStart = logicChannelStart;
        }

        /**
         * deviceSummary is printed through its own toString, or as null if unset, and channels
         * through listToString.
         */
        @Override
        public String toString() {
            return "{" +
                    "logicChannelStart:" +logicChannelStart+","+
                    "deviceSummary:" +deviceSummary+","+
                    "channels:" +listToString(channels)+
                    "}";
        }

        /**
         * One channel entry carrying its ids, display name, remote and logical channel values,
         * main and sub stream URLs and service type, all as strings.
         */
        public static class ChannelsBean implements Serializable {

            public String channelID;
            public String videoImageChannelID;
            public String name;
            public String remoteChannel;
            public String logicChannel;
            public String mainStreamUrl;
            public String subStreamUrl;
            public String serviceType;

            public ChannelsBean(String channelID, String videoImageChannelID, String name, String remoteChannel, String logicChannel, String mainStreamUrl, String subStreamUrl, String serviceType) {
                this.channelID = channelID;
                this.videoImageChannelID = videoImageChannelID;
                this.name = name;
                this.remoteChannel = remoteChannel;
                this.logicChannel = logicChannel;
                this.mainStreamUrl = mainStreamUrl;
                this.subStreamUrl = subStreamUrl;
                this.serviceType = serviceType;
            }

            public ChannelsBean() {
            }

            public String getChannelID() {
                return channelID;
            }

            public String getLogicChannel() {
                return logicChannel;
            }

            public String getMainStreamUrl() {
                return mainStreamUrl;
            }

            public String getName() {
                return name;
            }

            public String getRemoteChannel() {
                return remoteChannel;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getSubStreamUrl() {
                return subStreamUrl;
            }

            public String getVideoImageChannelID() {
                return videoImageChannelID;
            }

            public void setChannelID(String channelID) {
                this.channelID = channelID;
            }

            public void setLogicChannel(String logicChannel) {
                this.logicChannel = logicChannel;
            }

            public void setMainStreamUrl(String mainStreamUrl) {
                this.mainStreamUrl = mainStreamUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemoteChannel(String remoteChannel) {
                this.remoteChannel = remoteChannel;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public void setSubStreamUrl(String subStreamUrl) {
                this.subStreamUrl = subStreamUrl;
            }

            public void setVideoImageChannelID(String videoImageChannelID) {
                this.videoImageChannelID = videoImageChannelID;
            }

            /**
             * Prints all eight fields in declaration order as name:value pairs separated by
             * commas.
             */
            @Override
            public String toString() {
                return "{" +
                        "channelID:" +channelID+","+
                        "videoImageChannelID:" +videoImageChannelID+","+
                        "name:" +name+","+
                        "remoteChannel:" +remoteChannel+","+
                        "logicChannel:" +logicChannel+","+
                        "mainStreamUrl:" +mainStreamUrl+","+
                        "subStreamUrl:" +subStreamUrl+","+
                        "serviceType:" +serviceType+
                        "}";
            }
        }
    }

    /**
     * Connection details for a device inside a group, including credentials, protocol type, an
     * encrypt flag and a nested VideoImageBean.
     */
    public static class DeviceSummaryBean implements Serializable {

        public String address;
        public String regId;
        /**
         * Held as an int, unlike the string port in other beans here, and defaults to 0.
         */
        public int port;
        public String userName;
        public String password;
        public String protocolType;
        /**
         * Defaults to false when not set.
         */
        public boolean encrypt;
        /**
         * Null until set; toString then prints it as null.
         */
        public VideoImageBean videoImage;

        public DeviceSummaryBean(String address, String regId, int port, String userName, String password, String protocolType, boolean encrypt, VideoImageBean videoImage) {
            this.address = address;
            this.regId = regId;
            this.port = port;
            this.userName = userName;
            this.password = password;
            this.protocolType = protocolType;
            this.encrypt = encrypt;
            this.videoImage = videoImage;
        }

        public DeviceSummaryBean() {
        }

        public String getAddress() {
            return address;
        }

        public boolean getEncrypt() {
            return encrypt;
        }

        public String getPassword() {
            return password;
        }

        public int getPort() {
            return port;
        }

        public String getProtocolType() {
            return protocolType;
        }

        public String getRegId() {
            return regId;
        }

        public String getUserName() {
            return userName;
        }

        public VideoImageBean getVideoImage() {
            return videoImage;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setProtocolType(String protocolType) {
            this.protocolType = protocolType;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVideoImage(VideoImageBean videoImage) {
            this.videoImage = videoImage;
        }

        /**
         * Prints every field, password included, and nests videoImage through its own toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "address:" +address+","+
                    "regId:" +regId+","+
                    "port:" +port+","+
                    "userName:" +userName+","+
                    "password:" +password+","+
                    "protocolType:" +protocolType+","+
                    "encrypt:" +encrypt+","+
                    "videoImage:" +videoImage+
                    "}";
        }
    }

    /**
     * Two boolean flags named enable and regId, both false by default.
     */
    public static class VideoImageBean implements Serializable {

        public boolean enable;
        public boolean regId;

        public VideoImageBean(boolean enable, boolean regId) {
            this.enable = enable;
            this.regId = regId;
        }

        public VideoImageBean() {
        }

        public boolean getEnable() {
            return enable;
        }

        public boolean getRegId() {
            return regId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setRegId(boolean regId) {
            this.regId = regId;
        }

        /**
         * For enable true and regId false the result is {enable:true,regId:false}.
         */
        @Override
        public String toString() {
            return "{" +
                    "enable:" +enable+","+
                    "regId:" +regId+
                    "}";
        }
    }
}
