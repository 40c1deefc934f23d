package com.talberel.jaltenia.picker.internal

/** Called when the picker's cancel text is clicked. */
interface CancelListener {
    fun onCancel()
}
