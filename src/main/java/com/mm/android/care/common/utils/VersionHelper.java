/*
 * Reads version numbers in two ways: it turns a device's firmware version string into a protocol
 * number or a shortened display form, and it reads the app's own version code and name from
 * PackageManager. The methods are independent and keep no state. The "V" prefix that
 * getVersionName adds is the same prefix getDeviceProtocolVersion expects before the digits.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;

public class VersionHelper {
    /**
     * 获取设备端升级协议号
     */
    public static int getDeviceProtocolVersion(String origVersion) {
        // Null or empty input yields 0, the same value as a string without a leading "v".
        if (TextUtils.isEmpty(origVersion)) {
            return 0;
        }

        if (origVersion.toLowerCase(Locale.ENGLISH).startsWith("v")) {
            // The prefix is dropped and every dot removed before parsing, so "V2.1.3" becomes
            // "213" and returns 213; anything but digits left over (e.g. "v", "v1.a") throws
            // NumberFormatException.
            int value = Integer.parseInt(origVersion.substring(1).replace(".", ""));
            return value;
        }

        return 0;
    }

    /**
     * 获取新版设备的版本号
     */
    public static String getDeviceVersion(String version){
        if( version == null ){
            return "";
        }
       String upper = version.toUpperCase();
        StringBuffer sb = new StringBuffer();
        String[] split = upper.split("\\.");
        // Only versions with exactly six dot-separated parts are shortened; any other count is
        // returned uppercased as is.
        if( split.length == 6 ){
            String first = "";
            // When the first part has two characters or fewer, the result starts with "." because
            // first stays empty.
            if( split[0].length() > 2){
                first = split[0].substring(  split[0].length() - 2, split[0].length() );
            }
            String second = split[1];
            String third = "R";
            String fourth = split[split.length - 1 ];
            if( split.length >= 2 ){
                third = split[ split.length - 2 ];
            }
            sb.append(first).append(".").append(second).append(".").append(third).append(".").append(fourth);
        }else {
            sb.append(upper);
        }
        return sb.toString();

    }

    public static boolean isNewDeviceProtocolVersion(String currVerion) {
        if (TextUtils.isEmpty(currVerion)) {
            return false;
        }
        String[] split = currVerion.split("\\.");
        if (split == null) {
            return false;
        }

        // "1.2.3" counts as new and "1.2" does not; String.split drops trailing empty parts, so
        // "1.2." also gives false.
        return split.length >= 3;

    }


    /**
     * 获取app versionCode
     */
    public static int getVersionCode(Context mContext){
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup throws.
        return versionCode;
    }

    /**
     * 获取app版本号
     */
    public static  String getVersionName2(Context mContext){
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Returns the raw versionName, or "" if the lookup throws.
        return versionName;
    }

    /**
     * 获取app版本号
     */
    public static  String getVersionName(Context mContext){
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName ="V"+ pi.versionName;
        }catch(Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
