/*
 * Pairs a recording mode, possibly null, with a selection flag for one list row.
 */
package com.ralrevel.device_set.ui.activity.storage

//录像模式中的item
data class RecordModeItem(
    var recordMode: RecordMode? = null,
    var isSelected: Boolean = false
) {
    override fun toString(): String =
        "RecordModeItemBean(recordMode=$recordMode, isSelected=$isSelected)"
}
