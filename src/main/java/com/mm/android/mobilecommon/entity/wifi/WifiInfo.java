package com.mm.android.mobilecommon.entity.wifi;

/**
 * This module's name for com.mm.android.care.common.entity.wifi.WifiInfo, which holds all its members.
 */
public class WifiInfo extends com.mm.android.care.common.entity.wifi.WifiInfo {
}
