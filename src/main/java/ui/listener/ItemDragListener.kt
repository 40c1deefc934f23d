/*
 * Receives item drag callbacks: a selected position and each move between two positions.
 */
package ui.listener

interface ItemDragListener {
    fun onItemSelected(position: Int)
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
