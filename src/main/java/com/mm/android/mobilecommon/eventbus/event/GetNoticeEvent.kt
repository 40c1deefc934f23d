/*
 * Event that only forwards its nullable code to BaseEvent, adding nothing.
 */
package com.mm.android.mobilecommon.eventbus.event

class GetNoticeEvent(code: String?) : BaseEvent(code)
