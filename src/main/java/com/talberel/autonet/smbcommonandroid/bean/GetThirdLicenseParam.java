/*
 * Carries the inputs of a third-party license request: bind info, check version, app version and a
 * MAC string, all as strings. Accessors read and write the public fields, and the object renders
 * itself as newline-terminated key=value lines or as one brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetThirdLicenseParam implements Serializable {
    public String bindInfo;
    public String checkVersion;
    public String appVersion;
    public String mac;

    /**
     * All four parameters are Strings, so passing them in a different order compiles without
     * error; the order is bindInfo, checkVersion, appVersion, mac.
     */
    public GetThirdLicenseParam(String bindInfo,String checkVersion,String appVersion,String mac)
    {
        this.bindInfo = bindInfo;
        this.checkVersion = checkVersion;
        this.appVersion = appVersion;
        this.mac = mac;
    }

    public GetThirdLicenseParam() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBindInfo() {
        return bindInfo;
    }

    public String getCheckVersion() {
        return checkVersion;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Four lines in the order bindInfo, checkVersion, appVersion, mac, each ending in \n; values
     * are appended as given, and an unset one prints as null.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "bindInfo=" + bindInfo + "\n";
        params += "checkVersion=" + checkVersion + "\n";
        params += "appVersion=" + appVersion + "\n";
        params += "mac=" + mac + "\n";
        return params;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    public void setCheckVersion(String checkVersion) {
        this.checkVersion = checkVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString()
    {
        // Same four fields as getUrlEncodedParam, in the same order, on one line inside braces.
        String s="{bindInfo:"+bindInfo+",checkVersion:"+checkVersion+",appVersion:"+appVersion+",mac:"+mac+"}";
        return s;
    }
}
