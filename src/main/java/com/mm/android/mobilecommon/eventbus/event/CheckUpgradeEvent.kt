/*
 * Event that only forwards its nullable code to BaseEvent, adding nothing.
 */
package com.mm.android.mobilecommon.eventbus.event

class CheckUpgradeEvent(code: String?) : BaseEvent(code)
