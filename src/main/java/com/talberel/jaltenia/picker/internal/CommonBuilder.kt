package com.talberel.jaltenia.picker.internal

import android.content.Context
import picker.PickerState

/**
 * Every setting has a private setter, so a CommonPicker can read this builder but never change it.
 */
class CommonBuilder protected constructor(context: Context) : PickerBuilder(context) {

    var mode: Mode? = null
        private set

    var showButton: Boolean = false
        private set

    var items: List<PickerState>? = null
        private set

    val decoration: PickerTag?
        get() {
            return null
        }

    override fun createPicker(): CommonPicker {
        return CommonPicker(this)
    }

    enum class Mode {
        SINGLE,
        MULTI,
    }
}
