package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.DMSSThreadPool, the shared pool.
 */
public class DMSSThreadPool extends com.mm.android.mobilecommon.utils.DMSSThreadPool {

    private DMSSThreadPool() {
    }
}
