/*
 * Answers every CleanGestureKeyEvent with onDhUnlockResult set to true, without clearing or
 * checking anything.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.flutter_plugin.CleanGestureKeyEvent

fun onReceive(event: CleanGestureKeyEvent) {
    event.doOnResult.invoke(
        mapOf(
            "onDhUnlockResult" to true
        )
    )
}
