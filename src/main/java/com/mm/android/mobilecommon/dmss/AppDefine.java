package com.mm.android.mobilecommon.dmss;

/**
 * This module's name for com.mm.android.care.common.dmss.AppDefine, which holds all its members.
 */
public interface AppDefine extends com.mm.android.care.common.dmss.AppDefine {
}
