/*
 * Video tab state whose filter row counts as visible only when listOfFilter has entries.
 */
package com.zalletia.frame.beans

data class HomeVideoStatus(
    val tabTitle: String,
    val classify: String,
    val listOfFilter: List<VideoLabelEnum>
) {
    fun isFilterVisible() = listOfFilter.isNotEmpty()
}
