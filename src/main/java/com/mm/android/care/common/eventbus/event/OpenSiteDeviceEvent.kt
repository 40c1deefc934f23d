package com.mm.android.care.common.eventbus.event

/**
 * Asks the site screen to open the site that a device was just added to.
 */
class OpenSiteDeviceEvent(val siteId: String?)
