package com.mm.android.care.common.utils;

/**
 * The access key pair of the app's request client, as the configuration gives it (the config
 * loader sets these together with LoginModule.REQUEST_AK and REQUEST_SK).
 */
public class UserPrefsKey {
    public static String REQUEST_AK = "";
    public static String REQUEST_SK = "";
}
