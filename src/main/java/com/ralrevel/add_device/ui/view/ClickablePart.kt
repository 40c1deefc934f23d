/*
 * Marks a keyword inside a RichLine's content to be drawn in a color, optionally underlined, and
 * to run onClick when tapped.
 */
package com.ralrevel.add_device.ui.view

import androidx.core.content.ContextCompat

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.ColorRes2

data class ClickablePart(
    val startKeyword: String,
    val color: Int = ContextCompat.getColor(AddDeviceContext.instance.app, ColorRes2.linkText),
    val underline: Boolean = false,
    val onClick: (() -> Unit)? = null
)
