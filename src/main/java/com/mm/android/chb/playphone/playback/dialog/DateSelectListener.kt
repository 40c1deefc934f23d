/*
 * Single-method callback that hands a chosen Date to its receiver, usable as a lambda.
 */
package com.mm.android.chb.playphone.playback.dialog

import java.util.Date

fun interface DateSelectListener {
    fun onDateSelected(date: Date)
}
