/*
 * Declares the suspending steps that check, verify, prepare and add a device, each given the
 * calling activity. The three checks and addDevicePreData return a Boolean for success, and
 * addDevice returns nothing.
 */
package com.ralrevel.add_device.link

import android.app.Activity
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.base.BaseActivity

interface AddDeviceService {
    suspend fun checkDevice(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean
    suspend fun verifyDevice(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean
    suspend fun prepareDevice(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean
    /**
     * Takes a plain Activity and a non-null sid, unlike the other methods, which take
     * BaseActivity.
     */
    suspend fun addDevice(
        baseActivity: Activity,
        deviceEntity: DeviceEntity,
        devicePwd: String,
        sid: String,
        addType: Int,
        needSelectAddType: Boolean
    )
    /**
     * Only sn is required, since every later argument has a default.
     */
    suspend fun addDevicePreData(
        baseActivity: BaseActivity<*>,
        sn: String,
        devPwd: String? = null,
        scCode: String? = null,
        deviceCodeModel: String? = null,
        sid: String? = null,
        unBindInfo: String? = null,
        isFromOldWay: Boolean = false
    ): Boolean
}
