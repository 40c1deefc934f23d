/*
 * Callback interface that reports the chosen items as a list of integers.
 */
package com.talberel.jaltenia.picker.internal

/**
 * 多内容选择事件监听
 */
interface ItemsSelectListener {
    fun onItemsSelected(selectItems: List<Int>)
}
