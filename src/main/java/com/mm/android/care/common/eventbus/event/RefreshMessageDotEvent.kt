package com.mm.android.care.common.eventbus.event

/**
 * A new message came in: the unread dot refreshes.
 */
class RefreshMessageDotEvent
