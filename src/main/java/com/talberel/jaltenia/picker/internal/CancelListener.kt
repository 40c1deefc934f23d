package com.talberel.jaltenia.picker.internal

/** Called when the picker's cancel text is clicked. */
fun interface CancelListener {
    fun onCancel()
}
