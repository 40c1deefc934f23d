/*
 * Popup menu entry with a click action and an integer type callers can check.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.graphics.drawable.Drawable
import popup.PopupItem2

class TypedActionItem(itemName: String, itemIcon: Drawable?, val type: Int, val onClick: () -> Unit) :
    PopupItem2(itemName, itemIcon) {
    companion object
}
