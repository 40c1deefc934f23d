/*
 * Callback that receives a selected date as text plus a list of integers.
 */
package com.talberel.jaltenia.picker.internal

interface DateSelectListener {
    fun onDateSelected(time: String, selectDay: List<Int>)
}
