package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over: what the app upgrade check
 * (ISaasService.checkAppUpgrade) asks with - the country, the app language, the current version
 * ("V" + version code) and the account's area code.
 */
public class AppUpgradeParams implements Serializable {
    private String country;
    private String language;
    private String currentVersion;
    private String areaCode;

    public AppUpgradeParams(String country, String language, String currentVersion, String areaCode) {
        this.country = country;
        this.language = language;
        this.currentVersion = currentVersion;
        this.areaCode = areaCode;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
