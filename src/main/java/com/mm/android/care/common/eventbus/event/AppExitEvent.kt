package com.mm.android.care.common.eventbus.event

/**
 * Posted when the app is asked to exit.
 */
class AppExitEvent
