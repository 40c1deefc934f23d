package com.mm.android.care.common.utils;

/**
 * The stack of open screens under this module's name: it is the common AppManager.
 */
public class AppManager extends com.mm.android.mobilecommon.AppManager {

    private AppManager() {
    }
}
