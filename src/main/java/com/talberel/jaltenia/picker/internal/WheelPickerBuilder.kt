/*
 * Adds a confirm listener and a list of adapter and start-index pairs to the shared picker
 * settings. createPicker hands this builder to WheelPicker, which makes one wheel per pair.
 */
package com.talberel.jaltenia.picker.internal

import android.content.Context
import adapter.WheelAdapter

class WheelPickerBuilder(context: Context) : PickerBuilder(context) {

    var confirmListener: OnConfirmListener? = null
        private set
    var adapters: MutableList<Pair<WheelAdapter<*>, Int>> = mutableListOf()
        private set

    fun setConfirmListener(listener: OnConfirmListener): WheelPickerBuilder {
        this.confirmListener = listener
        return this
    }

    /**
     * Copies the pairs into the existing list, dropping any earlier ones.
     */
    fun setAdapters(adapterList: List<Pair<WheelAdapter<*>, Int>>): WheelPickerBuilder {
        adapters.run {
            clear()
            addAll(adapterList)
        }
        return this
    }

    override fun createPicker(): WheelPicker {
        return WheelPicker(this)
    }

}
