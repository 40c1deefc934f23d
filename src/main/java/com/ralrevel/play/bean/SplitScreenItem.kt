package com.ralrevel.play.bean

/**
 * One row of the split screen choice: its label (the window count), the grid's span count and
 * whether it is the layout in use.
 */
data class SplitScreenItem(
    var name: String = "",
    var spanCount: Int = 1,
    var isChecked: Boolean = false
)
