/*
 * Presenter contract for reading a device's time settings and sending one day or night interval
 * value.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface SolarIpcTimePresenter : IBasePresenter {
    fun loadTimeSettings(device: Device)
    fun setTimeInterval(device: Device , timeInterval:String, dayOrNight:Int)
}
