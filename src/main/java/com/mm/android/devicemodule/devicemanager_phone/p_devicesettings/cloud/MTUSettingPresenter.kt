/*
 * Reads a device's network MTU and the phone-side MTU status, shows them in a view, and writes a
 * new MTU back to the device. Each public method launches a coroutine in a main-thread scope, runs
 * the model calls on IO, then reports to the view through mView. Device reads and writes first
 * need a nonzero login handle; a zero handle's error code is turned into a message for the view.
 * The device's config JSON is parsed by parseMtuEntity, whose default-interface MTU is what gets
 * shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.text.TextUtils
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BasePresenter
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MTUSettingPresenter<T : CloudMtuView, M : DeviceMtuApi>(view: T) : BasePresenter<T>(view),CloudMtuPresenter {

    /**
     * The model is always a NetMtuGatewayImpl, whatever type M is given.
     */
    val model: M = NetMtuGatewayImpl() as M

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in this scope, and
     * Dispatchers.Main lets view calls run directly after each withContext returns.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    //查询设备MTU的设置mtu
    fun getDeviceNetMtu(device: Device) {
        scope.launch {
            val loginHandle = withContext(Dispatchers.IO) { model.getLoginHandle2(device) }
            // A handle of 0 means login failed, so its error code becomes the text shown and no
            // config fetch is attempted.
            if (loginHandle.handle == 0L) {
                mView.get()?.showMtuResult(
                    ProviderManager.getAppProvider()
                        .getError(loginHandle.errorCode, mView.get()?.getContextInfo())
                )
                return@launch
            }
            // Assigned inside the IO block and read after it on the main thread, so the parsed
            // entity reaches showDeviceMtu alongside its MTU.
            var deviceMtuEntity: DeviceMtuEntity? = null
            val resultMtu = withContext(Dispatchers.IO) {
                val json = model.getDomainName(loginHandle.handle)
                if (TextUtils.isEmpty(json)) {
                    return@withContext null
                } else {
                    deviceMtuEntity = parseMtuEntity(json)
                }
                // Any missing level in the chain yields a null MTU; empty JSON also gives null for
                // both the value and the entity.
                deviceMtuEntity?.table?.channel?.setting?.mtu
            }
            mView.get()?.showMtuValue(resultMtu)
            mView.get()?.showDeviceMtu(deviceMtuEntity)
        }
    }

    /**
     * 手机网络MTU查询值
     */
    fun getPhoneNetMtu(domainName: String) {
        scope.launch {
            val resultMtu = withContext(Dispatchers.IO){
                model.getDomainId(domainName)
            }
            mView.get()!!.showMtuStatus(resultMtu)
        }
    }

    /**
     * subthread : get mtu status and value
     * main: show Mtu layout
     */
    override fun queryMtu(domainName: String, device: Device) {
        scope.launch {
            // Both async blocks start at once on IO, so the phone query and the device login and
            // fetch overlap instead of running in sequence.
            val phoneMtuDeferred = async(Dispatchers.IO){
                model.getDomainId(domainName)
            }

            var deviceMtuEntity : DeviceMtuEntity? = null
            val deviceMtuDeferred = async(Dispatchers.IO){
                val loginHandle = model.getLoginHandle2(device)
                val handleNum = loginHandle.handle
                if (handleNum == 0L) {
                    // Failure is reported from inside the IO job by switching to Main for just the
                    // view call.
                    withContext(Dispatchers.Main) {
                        mView.get()?.showMtuResult(ProviderManager.getAppProvider().getError(loginHandle.errorCode,mView.get()?.getContextInfo()))
                    }
                    // -1 marks a login failure, kept apart from null (empty config), which still
                    // reaches showMtuValue and showDeviceMtu.
                    return@async -1
                }
                val json = model.getDomainName(handleNum)
                if (TextUtils.isEmpty(json)) {
                   return@async null
                } else {
                    deviceMtuEntity = parseMtuEntity(json)
                }
                deviceMtuEntity?.table?.channel?.setting?.mtu
            }
            //这之前的代码都是多线程执行
            val mtuStatusResult = phoneMtuDeferred.await()
            val mtuValueResult = deviceMtuDeferred.await()
            // The phone status is shown even when the device login failed.
            mView.get()?.showMtuStatus(mtuStatusResult)

            if (mtuValueResult != -1){//-1表示设备登录失败
                mView.get()?.showMtuValue(mtuValueResult)
                mView.get()?.showDeviceMtu(deviceMtuEntity)
            }
        }
    }

    override fun applyMtu(device: Device, deviceMtuEntity: DeviceMtuEntity?) {
        scope.launch {
            // The dialog is hidden on both the login-failure path and after the set call, so each
            // path that finishes normally closes it.
            mView.get()!!.showProgressDialog()
            val loginHandle = withContext(Dispatchers.IO){ model.getLoginHandle2(device) }
            if (loginHandle.handle == 0L) {
                mView.get()?.showToastInfo(
                    ProviderManager.getAppProvider()
                        .getError(loginHandle.errorCode, mView.get()?.getContextInfo()),
                    0
                )
                mView.get()?.hideProgressDialog()
                return@launch
            }
            val resultReult = withContext(Dispatchers.IO){ model.setDeviceMtu(loginHandle.handle,deviceMtuEntity) }
            mView.get()?.setMtuEnabled(resultReult)
            mView.get()?.hideProgressDialog()
        }
    }

    /**
     * Expects params.table, where DefaultInterface names another key in table whose object holds
     * MTU; e.g. DefaultInterface "eth0" with eth0.MTU 1500 gives channel name eth0 and mtu 1500. A
     * missing key or bad JSON makes org.json throw, and this returns null.
     */
    private fun parseMtuEntity(json: String?): DeviceMtuEntity? {
        try {
            val `object` = JSONObject(json)
            val mtuEntity = DeviceMtuEntity()
            mtuEntity.json = json
            val params = `object`.getJSONObject("params")
            if (params != null) {
                val mtuTable: DeviceMtuEntity.MtuTable = DeviceMtuEntity.MtuTable()
                val table = params.getJSONObject("table")
                if (table != null) {
                    val mtuChannel: DeviceMtuEntity.MtuTable.MtuChannel =
                        DeviceMtuEntity.MtuTable.MtuChannel()
                    mtuChannel.name = table.getString("DefaultInterface")
                    val channelObject =
                        table.getJSONObject(mtuChannel.name)
                    if (channelObject != null) {
                        val mtuSetting: DeviceMtuEntity.MtuTable.MtuChannel.MtuSetting =
                            DeviceMtuEntity.MtuTable.MtuChannel.MtuSetting()
                        mtuSetting.mtu = channelObject.getInt("MTU")
                        mtuChannel.setting = mtuSetting
                    }
                    mtuTable.channel = mtuChannel
                }
                mtuEntity.table = mtuTable
            }
            return mtuEntity
        } catch (e: Exception) {
        }
        return null
    }
}
