/*
 * Describes one device as a mutable bean whose fields are set one by one through setters and read
 * back through getters, with no validation or derived values. Unlike ChannelInfo it starts from
 * defaults: catalog is UNKNOWN, state is Offline and the channel list is an empty ArrayList. A
 * fresh instance therefore never returns null from those three getters until a setter stores null.
 * multiDevice is a separate stored flag and is not computed from the channel list size.
 */
package com.talberel.care.entitydefine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device as the cloud describes it: serial, name, ability, brand, model, catalog and state,
 * whether it can be upgraded, and its channels (more than one makes it a multi-channel device).
 */
public class DeviceInfo implements Serializable {

    /**
     * A switch over state needs a branch for Upgrade as well as for Online and Offline.
     */
    public enum DeviceState {
        Online, Offline, Upgrade
    }

    /**
     * UNKNOWN is the default given to catalog below, for a device whose catalog has not been set.
     */
    public enum DeviceCatalog {
        ARC, NVR, DVR, HCVR, IPC, SD, IHG, UNKNOWN
    }

    private String snCode;
    private String name;
    private String ability;
    private String brand;
    private String mode;
    private boolean canUpgrade;
    /**
     * Set only through setMultiDevice; adding a second channel to channelList leaves it unchanged.
     */
    private boolean multiDevice;
    private DeviceCatalog catalog = DeviceCatalog.UNKNOWN;
    private DeviceState state = DeviceState.Offline;
    /**
     * getChannelList returns this list itself, not a copy, so a caller that adds or removes
     * channels changes this device's list. setChannelList keeps the caller's list by reference and
     * may store null.
     */
    private List<ChannelInfo> channelList = new ArrayList<>();

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public boolean isMultiDevice() {
        return multiDevice;
    }

    public void setMultiDevice(boolean multiDevice) {
        this.multiDevice = multiDevice;
    }

    public DeviceCatalog getCatalog() {
        return catalog;
    }

    public void setCatalog(DeviceCatalog catalog) {
        this.catalog = catalog;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelInfo> channelList) {
        this.channelList = channelList;
    }
}
