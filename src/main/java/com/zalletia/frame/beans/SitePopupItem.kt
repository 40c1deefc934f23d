/*
 * A PopupItem subclass that also stores a no-argument callback as onClick for callers to invoke.
 */
package com.zalletia.frame.beans

import android.graphics.drawable.Drawable
import com.mm.android.care.common.popup.PopupItem

class SitePopupItem(
    name: String,
    icon: Drawable?,
    val onClick: () -> Unit,
) : PopupItem(name, icon) {
}
