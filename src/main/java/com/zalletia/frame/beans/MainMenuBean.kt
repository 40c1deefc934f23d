/*
 * Plain main-menu entry with an optional tag icon and a click callback; equality is by identity,
 * not fields.
 */
package com.zalletia.frame.beans

class MainMenuBean (val title:String, val icon:Int, val tagIcon: Int? = null, val onClick: () -> Unit) {
}
