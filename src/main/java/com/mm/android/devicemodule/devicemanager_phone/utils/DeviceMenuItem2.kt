/*
 * NamedIcon menu entry that also carries an integer type and the click action to run.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.graphics.drawable.Drawable
import app.ui.NamedIcon

class DeviceMenuItem2(itemName: String, itemIcon: Drawable?, val type: Int, val onClick: () -> Unit) : NamedIcon(itemName, itemIcon) {

    companion object
}
