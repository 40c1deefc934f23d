package com.mm.android.care.common.eventbus.event

/**
 * Asks the device lists to reload.
 */
class RefreshDeviceListEvent
