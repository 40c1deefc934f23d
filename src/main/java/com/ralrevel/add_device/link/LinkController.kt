package com.ralrevel.add_device.link

import android.app.Activity
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.base.BaseActivity

/**
 * Drives one add-device flow: starts it from a scanned code, a device's info, a Wi-Fi setup or a
 * listed device, and takes each screen's answer on to the next state. The AddDeviceService calls
 * are the same starts under the names the screens use.
 */
interface LinkController : AddDeviceService {
    suspend fun addDeviceByInfo(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean
    suspend fun addDeviceByModel(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean
    suspend fun addDeviceForWifiConfig(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean
    suspend fun addDeviceByScan(
        baseActivity: BaseActivity<*>,
        sn: String,
        devPwd: String?,
        scCode: String?,
        deviceCodeModel: String?,
        sid: String?,
        unBindInfo: String?,
        isFromOldWay: Boolean
    ): Boolean
    suspend fun reconfigDeviceNetwork(
        baseActivity: Activity,
        entity: DeviceEntity,
        devicePwd: String?,
        sid: String?,
        addType: Int,
        needSelectAddType: Boolean
    )

    fun toPermissionCheck()
    fun onPermissionChecked()
    fun startLinkFlow()
    fun resumeLinking()
    fun retryLinking()
    fun stopLinking()
    fun linkingTimeout()
    fun toWaitOnline()
    fun toValidatePassword()
    fun returnToEntry()
    fun exitAddFlow()
    fun preStartGuide(addType: Int)
    fun selectAddType(addType: Int, needInputWifi: Boolean)
    fun injectWifiInfo(valueWifi: String, valuePassword: String)
    fun injectDeviceCode(deviceCode: String, sid: String?)
    fun injectPassword(pwd: String, useScCode: Boolean)
    fun injectScCode(sc: String)
    fun injectAccountInfo(pwd: String, account: String?, accountKey: String?)
    fun onDevicePwdVerified(pwd: String)
    fun bindSuccessAndToOtherPage(page: OtherPageRouter.Page)

    /** A scanned code: the model parsed from it. */
    override suspend fun checkDevice(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean =
        addDeviceByModel(baseActivity, deviceModel)

    /** A device of the add records: its stored info. */
    override suspend fun verifyDevice(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean =
        addDeviceByInfo(baseActivity, deviceModel)

    /** A device type chosen from the list, set up through Wi-Fi. */
    override suspend fun prepareDevice(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean =
        addDeviceForWifiConfig(baseActivity, deviceModel)

    override suspend fun addDevice(
        baseActivity: Activity,
        deviceEntity: DeviceEntity,
        devicePwd: String,
        sid: String,
        addType: Int,
        needSelectAddType: Boolean
    ) = reconfigDeviceNetwork(baseActivity, deviceEntity, devicePwd, sid, addType, needSelectAddType)

    override suspend fun addDevicePreData(
        baseActivity: BaseActivity<*>,
        sn: String,
        devPwd: String?,
        scCode: String?,
        deviceCodeModel: String?,
        sid: String?,
        unBindInfo: String?,
        isFromOldWay: Boolean
    ): Boolean = addDeviceByScan(baseActivity, sn, devPwd, scCode, deviceCodeModel, sid, unBindInfo, isFromOldWay)
}
