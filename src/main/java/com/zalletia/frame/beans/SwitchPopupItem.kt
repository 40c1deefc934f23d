/*
 * A PopupItem subclass that adds nothing beyond its name and optional icon.
 */
package com.zalletia.frame.beans

import android.graphics.drawable.Drawable
import com.mm.android.care.common.popup.PopupItem

class SwitchPopupItem(
    name: String,
    icon: Drawable?,
) : PopupItem(name, icon) {
}
