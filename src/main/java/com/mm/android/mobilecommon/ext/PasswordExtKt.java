package com.mm.android.mobilecommon.ext;

/**
 * This module's name for the weak password check of com.mm.android.care.common.ext (PasswordExt.kt).
 */
public final class PasswordExtKt {

    private PasswordExtKt() {
    }

    public static boolean isWeakPwd(String pwd) {
        return com.mm.android.care.common.ext.PasswordExtKt.isWeakPwd(pwd);
    }
}
