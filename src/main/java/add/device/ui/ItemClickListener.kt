/*
 * Callback for showItemSelectDialog, given the tapped row's index and its string.
 */
package add.device.ui

interface ItemClickListener {
   fun itemClick(position: Int, item: String)
}
