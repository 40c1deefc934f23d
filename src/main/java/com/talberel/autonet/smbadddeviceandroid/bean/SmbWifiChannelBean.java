/*
 * Holds one device's connection settings together with the MAC addresses and per-channel entries
 * listed for it, as a mutable value object. Every field is public and also has a plain getter and
 * setter, so both routes read and write the same state. The nested ChannelsBean describes one
 * channel, including its connection state and error text, and the outer bean keeps a list of them
 * in channels. Both classes implement Serializable, so an instance can be written out with Java
 * serialization only if the list objects placed in macs and channels are serializable as well.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbWifiChannelBean implements Serializable {

    public String address;
    public String poE;
    public String port;
    public String userName;
    public String connectMode;
    public String channelSn;
    public String sid;
    /**
     * Stored exactly as passed in, so this bean shares the list with whoever supplied it and a
     * later change to that list shows up here.
     */
    public List<String> macs;
    /**
     * Each element is one ChannelsBean; the list may be null when the no-argument constructor was
     * used and no setter has run.
     */
    public List<ChannelsBean> channels;
    public String deviceType;
    public String deviceClass;

    /**
     * Assigns each argument to the field of the same name and does no checks, so null is accepted
     * for every field.
     */
    public SmbWifiChannelBean(String address, String poE, String port, String userName, String connectMode, String channelSn,String sid,List<String> macs, List<ChannelsBean> channels, String deviceType, String deviceClass) {
        this.address = address;
        this.poE = poE;
        this.port = port;
        this.userName = userName;
        this.connectMode = connectMode;
        this.channelSn = channelSn;
        this.sid=sid;
        this.macs = macs;
        this.channels = channels;
        this.deviceType = deviceType;
        this.deviceClass = deviceClass;
    }

    /**
     * Leaves every field null, for code that creates the bean first and fills it through setters
     * or direct field access.
     */
    public SmbWifiChannelBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getChannelSn() {
        return channelSn;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean.
     */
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
     * Static nested class, so it can be built without an outer instance; it holds only strings and
     * is serializable on its own.
     */
    public static class ChannelsBean implements Serializable {

        public String uniqueChannel;
        public String name;
        public String sid;
        public String channel;
        public String type;
        public String connectionState;
        public String errorMessage;

        /**
         * Copies the seven arguments into the fields unchanged, in declaration order.
         */
        public ChannelsBean(String uniqueChannel, String name, String sid, String channel, String type, String connectionState,String errorMessage) {
            this.uniqueChannel = uniqueChannel;
            this.name = name;
            this.sid = sid;
            this.channel = channel;
            this.type = type;
            this.connectionState = connectionState;
            this.errorMessage = errorMessage;
        }

        /**
         * All seven fields start as null until set.
         */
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

        public String getSid() {
            return sid;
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

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUniqueChannel(String uniqueChannel) {
            this.uniqueChannel = uniqueChannel;
        }
    }
}
