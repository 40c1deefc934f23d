package com.mm.android.mobilecommon.cloud.commonmodule;

/**
 * This module's name for com.mm.android.care.common.base.cloud.commonmodule.ExtP2PInfo, which holds all its members.
 */
public class ExtP2PInfo extends com.mm.android.care.common.base.cloud.commonmodule.ExtP2PInfo {
}
