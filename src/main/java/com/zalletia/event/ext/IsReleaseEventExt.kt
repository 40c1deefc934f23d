/*
 * Always replies to Flutter with RESULT set to true.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.flutter_plugin.IsReleaseEvent

fun IsReleaseEvent.onReceive() {
    doOnResult(mapOf("RESULT" to true))
}
