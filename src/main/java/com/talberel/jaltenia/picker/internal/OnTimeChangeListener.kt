package com.talberel.jaltenia.picker.internal

/** Called with the picked time pair and the indexes (0 to 6) of the selected week days. */
interface OnTimeChangeListener {
    fun onTimeChange(time: String, selectDay: List<Int>)
}
