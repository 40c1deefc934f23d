package com.mm.android.care.common.utils;

import appcontext.AppContextHolder;

/**
 * This module's preferences, kept by com.mm.android.mobilecommon.utils.SPUtils. Nothing calls an
 * init under this name, and the app starts this module's session before it initialises the shared
 * SPUtils: so the first use here initialises it with the application context that the app's
 * context provider holds from before Application.onCreate.
 */
public class SPUtils {

    private static boolean initialised;

    private static void ensureInit() {
        if (!initialised) {
            com.mm.android.mobilecommon.utils.SPUtils.init(AppContextHolder.INSTANCE.get());
            initialised = true;
        }
    }

    public static boolean contains(String key) {
        ensureInit();
        return com.mm.android.mobilecommon.utils.SPUtils.contains(key);
    }

    public static Object get(String key, Object defaultObject) {
        ensureInit();
        return com.mm.android.mobilecommon.utils.SPUtils.get(key, defaultObject);
    }

    public static Object get(String fileName, String key, Object defaultObject) {
        ensureInit();
        return com.mm.android.mobilecommon.utils.SPUtils.get(fileName, key, defaultObject);
    }

    public static void put(String key, Object object) {
        ensureInit();
        com.mm.android.mobilecommon.utils.SPUtils.put(key, object);
    }

    public static void put(String fileName, String key, Object object) {
        ensureInit();
        com.mm.android.mobilecommon.utils.SPUtils.put(fileName, key, object);
    }

    public static void remove(String fileName, String key) {
        ensureInit();
        com.mm.android.mobilecommon.utils.SPUtils.remove(fileName, key);
    }
}
