/*
 * Callback for a tapped list row, given its position and text.
 */
package com.ralrevel.add_device.ext

interface ItemClickListener {
    fun itemClick(position: Int,item: String)
}
