/*
 * Holds one channel's settings as plain mutable fields, each read and written through a getter and
 * setter pair with no checks, so any value, including null for the reference fields, is stored as
 * given. The four nested enums give the fixed values that the state, reminder, cloud storage and
 * share fields can take. It implements Serializable, which lets it travel whole, for example
 * inside a serialized DeviceInfo channel list.
 */
package com.talberel.care.entitydefine;

import java.io.Serializable;

/**
 * One channel of a bound device: its index and name, whether it is online, its picture, alarm
 * reminder, cloud storage and share states.
 */
public class ChannelInfo implements Serializable {

    /**
     * Two values only. A new instance leaves state null until setState is called, unlike
     * DeviceInfo, which starts its own state at Offline.
     */
    public enum ChannelState {
        Online, Offline
    }

    public enum RemindStatus {
        On, Off
    }

    public enum CloudStorageState {
        NoneOpen, Useing, Stop, Fail
    }

    public enum ShareState {
        Owner, Shared
    }

    /**
     * index has no range check and reads zero until setIndex is called.
     */
    private int index;
    private String name;
    /**
     * The enum fields below all start null, so callers reading a fresh instance must handle null
     * before a switch over them.
     */
    private ChannelState state;
    private String backgroudImgURL;
    private RemindStatus remindStatus;
    private CloudStorageState cloudStorageState;
    private ShareState shareState;

    /**
     * Returns the stored index unchanged; nothing here ties it to the channel's position in a
     * DeviceInfo channel list.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    public String getBackgroudImgURL() {
        return backgroudImgURL;
    }

    public void setBackgroudImgURL(String backgroudImgURL) {
        this.backgroudImgURL = backgroudImgURL;
    }

    public RemindStatus getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(RemindStatus remindStatus) {
        this.remindStatus = remindStatus;
    }

    public CloudStorageState getCloudStorageState() {
        return cloudStorageState;
    }

    public void setCloudStorageState(CloudStorageState cloudStorageState) {
        this.cloudStorageState = cloudStorageState;
    }

    public ShareState getShareState() {
        return shareState;
    }

    public void setShareState(ShareState shareState) {
        this.shareState = shareState;
    }
}
