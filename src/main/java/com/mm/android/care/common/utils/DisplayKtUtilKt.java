package com.mm.android.care.common.utils;

/**
 * The screen size helpers of DpExt.kt under the name the Java screens use.
 */
public final class DisplayKtUtilKt {

    private DisplayKtUtilKt() {
    }

    /** dp in whole pixels of the screen. */
    public static int getDp(int dp) {
        return DpExtKt.getDp(dp);
    }
}
