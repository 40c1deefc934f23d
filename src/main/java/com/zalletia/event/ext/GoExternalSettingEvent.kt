/*
 * The external settings request is received and nothing is done; no reply is sent.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread

import com.mm.android.care.common.flutter_plugin.GoExternalSettingEvent

@UiThread
fun onReceive(event: GoExternalSettingEvent) {
}
