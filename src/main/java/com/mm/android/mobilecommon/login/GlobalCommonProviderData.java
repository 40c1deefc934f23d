/*
 * Holds process-wide login context: the app Context, country info, user name, password and
 * pad-mode flag. getInstance returns one instance, created when the nested Inner holder class is
 * first loaded. setCommonProviderData fills all fields at once, while each setter changes one
 * field. Getters return whatever was last stored, which is null or false before any setter runs.
 */
package com.mm.android.mobilecommon.login;

import android.content.Context;

public class GlobalCommonProviderData {

    private Context mContext;
    private String countryInfo;
    private String username;
    private String loginPassword;
    private boolean padMode;


    public static GlobalCommonProviderData getInstance() {
        return Inner.getInstance5();
    }

    public Context getContext() {
        return mContext;
    }

    public String getCountryInfo() {
        return countryInfo;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPadMode() {
        return padMode;
    }

    /**
     * Overwrites all five fields together; any argument passed as null is stored as null.
     */
    public void setCommonProviderData(Context context, String countryCode, String userName, String psw, boolean isPadMode) {
        mContext = context;
        countryInfo = countryCode;
        username = userName;
        loginPassword = psw;
        padMode = isPadMode;
    }


    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setPadMode(boolean padMode) {
        this.padMode = padMode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private GlobalCommonProviderData() {

    }

    /**
     * Holder idiom: the instance is built when Inner is initialised on the first getInstance5
     * call, and the JVM runs that initialisation once even under concurrent first calls.
     */
    private static class Inner {
        private static final GlobalCommonProviderData instance = new GlobalCommonProviderData();

        static GlobalCommonProviderData getInstance5() {
            return instance;
        }

    }

}
