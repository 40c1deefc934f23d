/*
 * Popup entry that carries a DeviceOperation alongside the name and optional icon it passes to
 * PopupItem.
 */
package com.zalletia.frame.beans

import android.graphics.drawable.Drawable
import com.zalletia.frame.utils.DeviceOperation
import com.mm.android.care.common.popup.PopupItem

class DevicePopupItem(name: String, icon: Drawable?, val operation: DeviceOperation) : PopupItem(name, icon)
