/*
 * Callback interface that passes listeners a selected time as one string.
 */
package com.talberel.jaltenia.picker.internal

/**
 * 时间选择事件监听
 */
interface TimeSelectListener {
    fun onTimeSelected(time: String)
}
