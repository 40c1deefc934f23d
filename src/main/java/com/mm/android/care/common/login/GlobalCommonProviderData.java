/*
 * Process-wide holder for a Context, a country string, a user name, a login password and a
 * pad-mode flag. The single instance comes from getInstance() and is created when the nested Inner
 * class first loads, which the JVM does once without explicit locking. Fields can be set together
 * through setCommonProviderData or one at a time, and until then the getters return null or false.
 */
package com.mm.android.care.common.login;

import android.content.Context;

public class GlobalCommonProviderData {
    private String countryInfo;
    private Context mContext;
    private boolean padMode;
    private String username;
    private String loginPassword;

    public static GlobalCommonProviderData getInstance() {
        return GlobalCommonProviderData.Inner.getInstance();
    }

    public Context getContext() {
        return this.mContext;
    }

    public String getCountryInfo() {
        return this.countryInfo;
    }

    public String getLoginPassword() {
        return this.loginPassword;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isPadMode() {
        return this.padMode;
    }

    /**
     * Overwrites all five fields at once, storing null arguments as null.
     */
    public void setCommonProviderData(Context context, String countryInfo, String username, String loginPassword, boolean padMode) {
        this.mContext = context;
        this.countryInfo = countryInfo;
        this.username = username;
        this.loginPassword = loginPassword;
        this.padMode = padMode;
    }

    public void setContext(Context ct) {
        this.mContext = ct;
    }

    public void setCountryInfo(String country) {
        this.countryInfo = country;
    }

    public void setLoginPassword(String pass) {
        this.loginPassword = pass;
    }

    public void setPadMode(boolean padMode) {
        this.padMode = padMode;
    }

    public void setUsername(String uname) {
        this.username = uname;
    }

    /**
     * Private, so the instance held by Inner is the only one.
     */
    private GlobalCommonProviderData() {}

    private static class Inner {
        private static final GlobalCommonProviderData instance = new GlobalCommonProviderData();

        static GlobalCommonProviderData getInstance() {
            return Inner.instance;
        }
    }
}
