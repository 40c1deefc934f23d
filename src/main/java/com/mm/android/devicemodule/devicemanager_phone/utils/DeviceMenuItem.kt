/*
 * A menu entry with a name, an optional icon, and the action to run when it is clicked.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.graphics.drawable.Drawable
import app.ui.NamedIcon

class DeviceMenuItem(
    itemName: String,
    itemIcon: Drawable?,
    val onClick: () -> Unit
) : NamedIcon(itemName, itemIcon)
