package com.mm.android.mobilecommon.mm.bean;

/**
 * This module's name for com.mm.android.care.common.mm.bean.DeviceAddInfoCache, which holds all its members.
 */
public class DeviceAddInfoCache extends com.mm.android.care.common.mm.bean.DeviceAddInfoCache {
}
