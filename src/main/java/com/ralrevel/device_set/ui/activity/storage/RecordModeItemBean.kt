/*
 * Pairs a fixed record mode with a selection flag that can change.
 */
package com.ralrevel.device_set.ui.activity.storage

data class RecordModeItemBean(
    val recordMode: RecordMode? = null,
    var isSelected: Boolean = false
)
