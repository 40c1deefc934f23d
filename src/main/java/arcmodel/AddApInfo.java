/*
 * Serializable bean with getters and setters and no logic. Unset fields read as null, 0 or false,
 * so a missing status can't be told from a status of 0.
 */
package arcmodel;

import java.io.Serializable;

/**
 * The companion module of an alarm hub: its app id, status and version, and the upgrade on offer.
 */
public class AddApInfo implements Serializable {

    private String appId;
    private int apStatus;
    private String apVersion;
    /**
     * Its getter is isCanBeUpgrade, so bean-convention tools see this as the property
     * canBeUpgrade.
     */
    private boolean canBeUpgrade;
    /**
     * Its accessors are getIsExist and setIsExist, so bean-convention tools see this as a property
     * named isExist rather than exist.
     */
    private boolean isExist;
    private String upgradeDescription;
    /**
     * Nothing in this class ties the upgrade fields to canBeUpgrade; they can be set or null
     * whatever that flag says.
     */
    private String upgradeUrl;
    private String upgradeVersion;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getApStatus() {
        return apStatus;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public String getApVersion() {
        return apVersion;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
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
