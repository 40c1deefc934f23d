/*
 * Accepts an ArcUpgradeVersionEvent and does nothing; the caller receives no result.
 */
@file:JvmName("ArcUpgradeVersionEventKt")

package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.mm.android.care.common.flutter_plugin.ArcUpgradeVersionEvent

@UiThread
internal fun onReceive(event: ArcUpgradeVersionEvent) {
}
