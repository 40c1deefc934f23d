package com.mm.android.care.common.eventbus.event

/**
 * A push message held (sticky) until the main screen is up.
 */
class PreMessageEvent(val message: String?, val isNotification: Boolean)
