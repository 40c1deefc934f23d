/*
 * Holds an alarm hub's firmware state and upgrade offer as a mutable bean with plain getters and
 * setters and no validation. canBeUpgrade is a stored flag set from outside. It is not derived by
 * comparing currentVersion with upgradeVersion, and the offer fields are independent of it.
 */
package com.talberel.care.entitydefine.arc;

import java.io.Serializable;

/**
 * The firmware state of an alarm hub: its current version, whether it can be upgraded, and the
 * upgrade on offer (description, package URL, version).
 */
public class ArcUpgradeInfo implements Serializable {

    private String currentVersion;
    private boolean canBeUpgrade;
    private String upgradeDescription;
    private String upgradeUrl;
    /**
     * Versions are text, so comparing them as strings does not order numeric parts: "10" sorts
     * before "9".
     */
    private String upgradeVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }
}
