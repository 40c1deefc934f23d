package com.talberel.care.entitydefine;

/**
 * The upgrade progress of a device as its reply gives it: status, version and percent, all text.
 */
public class UpgradeInfo {

    private String status;
    private String version;
    private String percent;

    public UpgradeInfo() {
    }

    public UpgradeInfo(String status, String version, String percent) {
        this.status = status;
        this.version = version;
        this.percent = percent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
