/*
 * Gives an item its text colors, selection state and pixel text size.
 */
package com.ui.pop

interface SelectablePopItem {
    val normalColor: Int
    val selectedColor: Int
    val isSelected: Boolean
    val textSize: Float
}
