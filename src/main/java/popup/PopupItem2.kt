package popup

import android.graphics.drawable.Drawable

/**
 * One entry of a list popup: its text and an optional icon.
 */
open class PopupItem2(private val itemName: String, private val itemIcon: Drawable?) {

    fun getName(): String = itemName

    fun getIcon(): Drawable? = itemIcon
}
