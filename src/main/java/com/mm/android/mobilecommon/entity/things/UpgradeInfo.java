/*
 * Adds read-only upgrade fields to the base upgrade record. Each field has a getter and no setter,
 * so it keeps false or null unless it is filled some other way than a setter.
 */
package com.mm.android.mobilecommon.entity.things;

/**
 * A bean that the router services (ISaasService, IUser) hand over; the fields are those of com.talberel.care.entitydefine.UpgradeInfo.
 */
public class UpgradeInfo extends com.talberel.care.entitydefine.UpgradeInfo {
    /**
     * Starts false, so an object that was never filled reports that it cannot be upgraded.
     */
    private boolean canBeUpgrade;
    private String currentVersion;
    private String upgradeVersion;
    private String upgradeUrl;
    private String upgradeDescription;
    private String channelSN;

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public String getChannelSN() {
        return channelSN;
    }
}
