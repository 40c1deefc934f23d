/*
 * Carries the firmware state of one device or channel as a serializable bean: its running version,
 * whether an upgrade is offered with that upgrade's details, and the progress of an upgrade under
 * way. Fields are only set and read; nothing here checks or links them.
 */
package com.mm.android.mobilecommon.cloud.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * The firmware of a device or channel: its current version, whether an upgrade is offered (version,
 * address, description, build date) and the state and percent of a running upgrade.
 */
public class DeviceVersion implements Serializable {
    private String deviceSN;
    private String channelSN;
    private String swVersion;
    /**
     * Primitive, so it reads false until set, while the String and Date fields read null until
     * set.
     */
    private boolean canBeUpgrade;
    private String upgradeVersion;
    private String upgradeUrl;
    private String upgradeDescription;
    /**
     * Held as a Date; the getter and setter pass the object itself, so changing it from outside
     * changes this bean too.
     */
    private Date upgradeBuild;
    private String statues;
    /**
     * Kept as text, like statues; nothing here parses or bounds it, so a caller wanting a number
     * must convert it and handle null.
     */
    private String percent;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getChannelSN() {
        return channelSN;
    }

    public void setChannelSN(String channelSN) {
        this.channelSN = channelSN;
    }

    public String getSWVersion() {
        return swVersion;
    }

    public void setSWVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public Date getUpgradeBuild() {
        return upgradeBuild;
    }

    public void setUpgradeBuild(Date upgradeBuild) {
        this.upgradeBuild = upgradeBuild;
    }

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
