/*
 * Turns an AccountAuthChangedLogout notification into a LOGIN_AUTH_FAILED_POWER post on the
 * default EventBus; the event's own fields are not read.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.care.common.flutter_plugin.AccountAuthChangedLogout
import org.greenrobot.eventbus.EventBus

fun onReceive(event: AccountAuthChangedLogout) {
    EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER)
}
