/*
 * Callable that, when invoked, resets a DeviceTypeVH's image view to the device-type placeholder
 * drawable.
 */
package com.ralrevel.add_device.ui.adapter

import com.ralrevel.add_device.DrawableIds

class DeviceTypeImageReset(
    private val holder: DeviceTypeVH
) : () -> Unit {
    override fun invoke() {
        holder.animationView.setImageResource(DrawableIds.deviceTypePlaceholder)
    }
}
