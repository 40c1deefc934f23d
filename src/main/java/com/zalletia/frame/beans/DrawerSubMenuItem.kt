/*
 * Drawer sub-entry with a click callback; data-class equality also compares the onClick function
 * object.
 */
package com.zalletia.frame.beans

data class DrawerSubMenuItem(
    val title: String,
    val icon: Int,
    val onClick: () -> Unit
): MenuItem()
