/*
 * Zero-pads integers below 10 to two digits for the time wheel entries.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews.land

object TimeFormatter {
    @JvmStatic
    fun formatTwoDigits(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else {
            "$value"
        }
    }
}
