/*
 * Builds a nested, mutable data tree rooted at one device id and a list of groups, and every node
 * implements Serializable so the whole tree can be written and read with Java serialization. Each
 * group bundles an int starting value, a device summary (connection fields plus a pair of flags),
 * a list of channel entries, a mode string and an auto-add block. No method does anything beyond
 * storing or returning a field, so nothing is checked, copied or defaulted. Callers build the tree
 * either with the all-argument constructors or with the no-argument constructors followed by
 * setters or direct field writes.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation asks code shrinking to retain this class rather than strip or
 * rename it. The fields are public as well as having accessors, so code can read and write them
 * either way with the same effect.
 */
@Keep
public class SmbChannelAddParamDto implements Serializable {
    public String deviceId;
    /**
     * Stored as the very list passed in, not a copy, so later changes the caller makes to that
     * list show up here and in anything serialized afterwards. The list's runtime class must
     * itself be Serializable, such as ArrayList, or Java serialization of this object throws
     * NotSerializableException.
     */
    public List<GroupsBean> groups;

    public SmbChannelAddParamDto(String deviceId, List<GroupsBean> groups) {
        this.deviceId = deviceId;
        this.groups = groups;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * Leaves deviceId and groups null, so code that reads them after this constructor must either
     * set them first or handle null.
     */
    public SmbChannelAddParamDto() {
    }

    /**
     * One entry of groups. Its nested classes are static, so each can be created on its own
     * without an enclosing instance, e.g. new SmbChannelAddParamDto.GroupsBean.ChannelsBean().
     */
    public static class GroupsBean implements Serializable {
        /**
         * Plain int, so it is 0 when the no-argument constructor is used and can never be null,
         * unlike the object fields beside it.
         */
        public int logicChannelStart;
        public DeviceSummaryBean deviceSummary;
        public List<ChannelsBean> channels;
        /**
         * A free-form String: no set of allowed values is enforced here, so any value a caller
         * passes is stored and serialized unchanged.
         */
        public String addDeviceMode;
        public AutoAddDevBean autoAddDev;

        /**
         * Takes the five values in field order and keeps each reference as given. Passing null for
         * deviceSummary or autoAddDev leaves that block absent rather than empty.
         */
        public GroupsBean(int logicChannelStart, DeviceSummaryBean deviceSummary, List<ChannelsBean> channels, String addDeviceMode, AutoAddDevBean autoAddDev) {
            this.logicChannelStart = logicChannelStart;
            this.deviceSummary = deviceSummary;
            this.channels = channels;
            this.addDeviceMode = addDeviceMode;
            this.autoAddDev = autoAddDev;
        }

        public String getAddDeviceMode() {
            return addDeviceMode;
        }

        public AutoAddDevBean getAutoAddDev() {
            return autoAddDev;
        }

        /**
         * Returns the stored list itself, so adding or removing channels through the result
         * changes this group directly.
         */
        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public DeviceSummaryBean getDeviceSummary() {
            return deviceSummary;
        }

        public int getLogicChannelStart() {
            return logicChannelStart;
        }

        public void setAddDeviceMode(String addDeviceMode) {
            this.addDeviceMode = addDeviceMode;
        }

        public void setAutoAddDev(AutoAddDevBean autoAddDev) {
            this.autoAddDev = autoAddDev;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setDeviceSummary(DeviceSummaryBean deviceSummary) {
            this.deviceSummary = deviceSummary;
        }

        public void setLogicChannelStart(int logicChannelStart) {
            this.logicChannelStart = logicChannelStart;
        }


        public GroupsBean() {
        }

        /**
         * Connection details for one group. Port is an int here, whereas SmbChannelBean keeps its
         * port as a String, so values moved between the two need a conversion.
         */
        public static class DeviceSummaryBean implements Serializable {
            public String address;
            public String regId;
            public int port;
            public String userName;
            public String password;
            public String protocolType;
            /**
             * A primitive boolean, so a summary built with the no-argument constructor reads as
             * false until set.
             */
            public boolean encrypt;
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


            public DeviceSummaryBean() {
            }

            /**
             * Pair of flags attached to a device summary. Its regId is a boolean, unlike the
             * String regId of DeviceSummaryBean, so the two fields share a name but cannot hold
             * the same kind of value.
             */
            public static class VideoImageBean implements Serializable {
                public boolean enable;
                public boolean regId;

                public VideoImageBean(boolean enable, boolean regId) {
                    this.enable = enable;
                    this.regId = regId;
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
                 * Both flags start false when this constructor is used.
                 */
                public VideoImageBean() {
                }

            }
        }

        /**
         * Auto-add details for a group. All of its values are Strings apart from netCardName,
         * which is a list that, like the other lists here, is kept by reference.
         */
        public static class AutoAddDevBean implements Serializable {
            public String mac;
            public String videoInputChannels;
            public String connectMode;
            public String init;
            public List<String> netCardName;

            public AutoAddDevBean(String mac, String videoInputChannels, String connectMode, String init, List<String> netCardName) {
                this.mac = mac;
                this.videoInputChannels = videoInputChannels;
                this.connectMode = connectMode;
                this.init = init;
                this.netCardName = netCardName;
            }

            public String getConnectMode() {
                return connectMode;
            }

            public String getInit() {
                return init;
            }

            public String getMac() {
                return mac;
            }

            public List<String> getNetCardName() {
                return netCardName;
            }

            public String getVideoInputChannels() {
                return videoInputChannels;
            }

            public void setConnectMode(String connectMode) {
                this.connectMode = connectMode;
            }

            public void setInit(String init) {
                this.init = init;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public void setNetCardName(List<String> netCardName) {
                this.netCardName = netCardName;
            }

            public void setVideoInputChannels(String videoInputChannels) {
                this.videoInputChannels = videoInputChannels;
            }


            public AutoAddDevBean() {
            }
        }

        public static class ChannelsBean implements Serializable {
            public String channelID;
            public String videoImageChannelID;
            public String name;
            public String remoteChannel;
            public String logicChannel;
            public String mainStreamUrl;
            public String subStreamUrl;
            public String serviceType;

            /**
             * Stores the eight String values in the order they are declared. With the no-argument
             * constructor below, each of them stays null instead.
             */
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


            public ChannelsBean() {
            }
        }
    }

}
