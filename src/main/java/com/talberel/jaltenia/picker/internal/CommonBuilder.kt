/*
 * Gathers a choice picker's settings (selection mode, whether a confirm button shows, and the
 * items) through chainable setters, then passes itself to CommonPicker, which reads them while
 * building its views.
 */
package com.talberel.jaltenia.picker.internal

import android.content.Context
import picker.PickerState

/**
 * Every setting has a private setter and is given through the builder functions below.
 */
class CommonBuilder protected constructor(context: Context) : PickerBuilder(context) {

    /**
     * A null mode ends up as multiple choice, because the picker checks only for SINGLE.
     */
    var mode: Mode? = null
        private set

    var showButton: Boolean = false
        private set

    var items: List<PickerState>? = null
        private set

    fun mode(mode: Mode): CommonBuilder = apply { this.mode = mode }

    fun showButton(showButton: Boolean): CommonBuilder = apply { this.showButton = showButton }

    fun items(items: List<PickerState>?): CommonBuilder = apply { this.items = items }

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
