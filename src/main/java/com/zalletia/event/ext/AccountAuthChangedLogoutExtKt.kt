/*
 * Turns an AccountAuthChangedLogout event into a global EventBus post of
 * DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER; the event's data is never read and no result
 * is returned.
 */
@file:JvmName("AccountAuthChangedLogoutExtKt")

package com.zalletia.event.ext

import org.greenrobot.eventbus.EventBus
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.care.common.flutter_plugin.AccountAuthChangedLogout

internal fun onReceive(event: AccountAuthChangedLogout) {
    EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER)
}
