/*
 * Receives ArcUpgradeVersionEvent and does nothing; the caller gets no result back.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.mm.android.care.common.flutter_plugin.ArcUpgradeVersionEvent

@UiThread
fun onReceive(event: ArcUpgradeVersionEvent) {
}
