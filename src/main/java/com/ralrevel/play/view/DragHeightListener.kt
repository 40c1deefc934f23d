/*
 * Receives drag start and stop changes and, optionally, content height updates.
 */
package com.ralrevel.play.view

interface DragHeightListener {
    fun onDragStateChanged(isDragging: Boolean)
    fun onContentHeightChanged(contentHeight: Int) {}
}
