/*
 * Callback with one method, so a lambda can receive a selected Date.
 */
package com.mm.android.chb.playphone.playback.dialog

import java.util.Date

fun interface DateCallback {
    fun onDateSelected(date: Date)
}
