package com.talberel.jaltenia.picker.internal

/** Called on confirm with the picked time, formatted as the picker's type gives it. */
interface OnTimeSelectListener {
    fun onTimeSelect(time: String)
}
