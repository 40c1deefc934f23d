/*
 * Describes one connected device and its video input channels. It holds the network address, port,
 * PoE value, login user name, connect mode, cascade position, an sid, a list of MAC strings and a
 * list of ChannelsBean entries, plus device type and class strings. Unlike the request param
 * classes in this package, it has no getUrlEncodedParam or toString override, so printing an
 * instance gives Object's default class-name-and-hash text. SmbWifiChannelList wraps instances of
 * it through DeviceChannelListBean, and every class in that chain implements Serializable.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbWifiChannelBean implements Serializable {
    /**
     * channels : 物理通道号
     * deviceType : 设备类型
     * connectMode : TCP
     */

    public String address;
    public String poE;
    public String port;
    public String userName;
    public String connectMode;
    public String channelSn;
    public String sid;
    /**
     * Holds any number of MAC strings; the class neither checks their format nor removes
     * duplicates. The list reference is stored as passed, so later changes the caller makes to
     * that list show through here.
     */
    public List<String> macs;
    /**
     * Holds the per-input entries described by ChannelsBean; their order and count come entirely
     * from whoever fills the list.
     */
    public List<ChannelsBean> channels;
    public String deviceType;
    public String deviceClass;

    /**
     * Takes all eleven fields by position, and several neighbours are Strings, so swapping
     * arguments such as port and userName still compiles.
     */
    public SmbWifiChannelBean(String address, String poE, String port, String userName, String connectMode, String channelSn, String sid, List<String> macs, List<ChannelsBean> channels, String deviceType, String deviceClass) {
        this.address = address;
        this.poE = poE;
        this.port = port;
        this.userName = userName;
        this.connectMode = connectMode;
        this.channelSn = channelSn;
        this.sid = sid;
        this.macs = macs;
        this.channels = channels;
        this.deviceType = deviceType;
        this.deviceClass = deviceClass;
    }

    public SmbWifiChannelBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public List<String> getMacs() {
        return macs;
    }

    public String getPoE() {
        return poE;
    }

    public String getPort() {
        return port;
    }

    public String getSid() {
        return sid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }

    public void setPoE(String poE) {
        this.poE = poE;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Describes one video input of the device. Every field, including connectionState and
     * errorMessage, is a String, so states and error codes are kept as text with no parsing or
     * validation.
     */
    public static class ChannelsBean implements Serializable {
        /**
         * uniqueChannel : 是否为独立通道
         * name : IPC-Fisheye-8M
         * channel : 通道号
         * type : 视频输入口对应的设备类型
         * connectionState : 0
         * errorMessage : DSSERROR_SUCCESS
         */

        public String uniqueChannel;
        public String name;
        public String channel;
        public String type;
        /**
         * No state values are defined or checked here; the field keeps whatever string was set.
         */
        public String connectionState;
        public String errorMessage;

        public ChannelsBean(String uniqueChannel, String name, String channel, String type, String connectionState, String errorMessage) {
            this.uniqueChannel = uniqueChannel;
            this.name = name;
            this.channel = channel;
            this.type = type;
            this.connectionState = connectionState;
            this.errorMessage = errorMessage;
        }

        public ChannelsBean() {
        }

        public String getChannel() {
            return channel;
        }

        public String getConnectionState() {
            return connectionState;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUniqueChannel() {
            return uniqueChannel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setConnectionState(String connectionState) {
            this.connectionState = connectionState;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUniqueChannel(String uniqueChannel) {
            this.uniqueChannel = uniqueChannel;
        }

    }
}
