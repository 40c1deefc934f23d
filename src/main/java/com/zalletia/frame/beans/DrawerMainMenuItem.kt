/*
 * Drawer main entry; abnormalCount and isSelected are mutable body properties, so equals and copy
 * ignore them.
 */
package com.zalletia.frame.beans

data class DrawerMainMenuItem(
    val id: Int,
    val title: String,
    val icon: Int,
    val selectBackground: Int
): MenuItem() {
    var abnormalCount: Int = 0
    var isSelected: Boolean = false
}
