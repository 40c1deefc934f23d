/*
 * Holds one channel record as fourteen public fields, thirteen Strings and one list of Strings,
 * each paired with a getter and a setter. It implements Serializable so a record can be written
 * with Java serialization.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Marked for retention under code shrinking. SmbChannelList holds these records in its
 * channelList.
 */
@Keep
public class SmbChannelBean implements Serializable {

    public String name;
    public String address;
    public String poE;
    /**
     * Port is text here, e.g. "8000" rather than 8000, so numeric checks or arithmetic require
     * parsing first, and a non-numeric value is stored without complaint.
     */
    public String port;
    public String userName;
    public String uniqueChannel;
    public String connectMode;
    public String errorMessage;
    public String channel;
    public String channelSn;
    public String sid;
    public String connectionState;

    /**
     * Kept as the list reference passed in. The list may hold any number of entries, including
     * none, and nothing here removes duplicates.
     */
    public List<String> macs;
    public String type;

    /**
     * Arguments follow field declaration order, with macs and type last. Since all but one are
     * Strings, swapping two of them compiles without error, so call sites must match this order
     * exactly.
     */
    public SmbChannelBean(String name, String address, String poE, String port, String userName, String uniqueChannel, String connectMode, String errorMessage, String channel, String channelSn, String sid, String connectionState, List<String> macs, String type) {
        this.name = name;
        this.address = address;
        this.poE = poE;
        this.port = port;
        this.userName = userName;
        this.uniqueChannel = uniqueChannel;
        this.connectMode = connectMode;
        this.errorMessage = errorMessage;
        this.channel = channel;
        this.channelSn = channelSn;
        this.sid = sid;
        this.connectionState = connectionState;
        this.macs = macs;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getMacs() {
        return macs;
    }

    public String getName() {
        return name;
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

    public String getType() {
        return type;
    }

    public String getUniqueChannel() {
        return uniqueChannel;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueChannel(String uniqueChannel) {
        this.uniqueChannel = uniqueChannel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Every field stays null after this constructor until it is set.
     */
    public SmbChannelBean() {
    }
}
