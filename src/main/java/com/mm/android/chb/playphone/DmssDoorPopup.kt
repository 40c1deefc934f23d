/*
 * Opens the player popup for the cloud path of DmssDoorCheck; activity must be a BaseActivity and
 * item a DeviceEntity, or the casts throw.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.galtedex.core.base.BaseActivity

class DmssDoorPopup(private val activity: Activity, private val item: IDeviceEntity, private val isLandscape: Boolean, private val isHome: Boolean) {
    operator fun invoke() = showPlayerPopup(activity as BaseActivity<*>, item as DeviceEntity, isLandscape, isHome)
}
