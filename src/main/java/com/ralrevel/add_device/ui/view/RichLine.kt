/*
 * Input for buildRichText: the text, its clickable keywords and an optional clickable end icon.
 */
package com.ralrevel.add_device.ui.view

data class RichLine(
    val content: String,
    val clickableRanges: List<ClickablePart> = emptyList(),
    val endDrawable: Int? = null,
    val endDrawableClick: (() -> Unit)? = null,
)
