/*
 * Popup menu entry that carries its own click action beside its name and icon.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.graphics.drawable.Drawable
import popup.PopupItem2

class ActionItem(itemName: String, itemIcon: Drawable?, val onClick: () -> Unit) :
    PopupItem2(itemName, itemIcon)
