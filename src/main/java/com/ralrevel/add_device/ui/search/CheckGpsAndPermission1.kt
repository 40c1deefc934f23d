package com.ralrevel.add_device.ui.search

import androidx.fragment.app.FragmentActivity

import com.ralrevel.add_device.utils.AddDeviceUtil

/**
 * Passes the GPS-enabled state to the optional callback; when the callback is null, nothing is
 * evaluated or called.
 */
private fun checkGpsAndPermission1(callback: ((Boolean) -> Unit)?, context: FragmentActivity){
    callback?.invoke(AddDeviceUtil.isGpsEnabled(context))
}
