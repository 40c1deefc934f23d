package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import ability.DeviceEventView
import android.content.Intent
import app.devicecontrol.DeviceChimeOperator
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter
import com.mm.android.mobilecommon.entity.db.Device
import java.lang.reflect.Proxy

/**
 * Which settings rows the device (or its channel) shows: the settings presenter's row rules, its
 * setup report showEventCount(row id, View visibility), run for the device over a view that hands
 * each row on to the callback and leaves the presenter's other outputs unshown.
 */
fun DeviceFunctionCombineViewModel.queryFunctionAbilities(device: Device?, channelIndex: Int, callback: (Int, Int) -> Unit) {
    val current = device ?: return
    val context = getApplication<android.app.Application>()
    val unshown = Proxy.newProxyInstance(DeviceEventView::class.java.classLoader, arrayOf(DeviceEventView::class.java)) { _, method, _ ->
        when (method.returnType) {
            android.content.Context::class.java -> context
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    } as DeviceEventView
    val rows = object : DeviceEventView by unshown {
        override fun showEventCount(num: Int, total: Int) = callback(num, total)
    }
    DeviceSettingsPresenter<DeviceEventView, DeviceChimeOperator>(rows).apply {
        dispatchIntentData(Intent().putExtra("device", current).putExtra("channelNum", channelIndex))
        onSetupDone()
    }
}
