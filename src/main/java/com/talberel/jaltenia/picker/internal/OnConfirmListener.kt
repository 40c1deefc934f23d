package com.talberel.jaltenia.picker.internal

/** Called on confirm with the selected index of each wheel, in adapter order. */
fun interface OnConfirmListener {
    fun onConfirm(selected: List<Int>)
}
