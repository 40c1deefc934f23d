package popup

/**
 * What an item click handler may do with the popup that shows the item.
 */
interface PopupController {
    fun dismiss()
}
