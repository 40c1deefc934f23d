package com.ralrevel.device_set.ui.activity.aisearch

/**
 * Immutable entry holding a name and a day count with a selection flag.
 */
data class SearchTimePopItem(
    val name: String,
    val days: Int,
    val isSelected: Boolean
)
