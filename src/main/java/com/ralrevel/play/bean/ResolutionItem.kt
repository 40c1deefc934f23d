package com.ralrevel.play.bean

/**
 * One row of the live view's resolution choice: a channel resolution with whether it is the one
 * in use.
 */
data class ResolutionItem(
    var streamType: Int = 0,
    var name: String = "",
    var imageSize: Int = 0,
    var mode: String? = null,
    var isChecked: Boolean = false
)
