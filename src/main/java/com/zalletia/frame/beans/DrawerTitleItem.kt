/*
 * Drawer heading entry that holds only its title text as a MenuItem subtype.
 */
package com.zalletia.frame.beans

data class DrawerTitleItem(
    val title: String
): MenuItem()
