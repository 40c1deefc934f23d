package com.mm.android.mobilecommon.entity.wifi;

/**
 * This module's name for com.mm.android.care.common.entity.wifi.CurWifiInfo, which holds all its members.
 */
public class CurWifiInfo extends com.mm.android.care.common.entity.wifi.CurWifiInfo {
}
