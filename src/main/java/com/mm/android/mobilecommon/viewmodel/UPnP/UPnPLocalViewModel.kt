/*
 * Reads, checks and writes a device's UPnP configuration through the NetSDK login handle that
 * LoginModule holds for a Device. Results go out through LiveData fields from BaseUPnPViewModel.
 * GetDevConfig and SetDevConfig wrap the SDK's fetch-then-parse and pack-then-send steps, and the
 * overrides call them with the "UPnP" command, channel -1 and a 2097152-char buffer. getUPnPStatus
 * fills mLocalUPnPConfig, which setUPnPStatus and setUPnPStatusAsync reuse and edit in place,
 * fetching again only when it is null. Each override skips the device calls when the login handle
 * is 0, and all but queryDeviceStateUpnp move that work off the calling thread, so they report
 * with postValue.
 */
package com.mm.android.mobilecommon.viewmodel.UPnP

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.company.NetSDK.CFG_UPNP_INFO
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_GET_UPNPSTATUS_INFO
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool
import com.mm.android.unifiedapimodule.ProviderManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 本地设备UPNP相关
 */
class UPnPLocalViewModel(application: Application) : BaseUPnPViewModel(application) {

    /**
     * Fetches the config text for strCmd into a CharArray of nBufferLen, then lets
     * INetSDK.ParseData fill cmdObject in place. Returns true only when both steps succeed and
     * otherwise logs which step failed, so callers should not use cmdObject after a false result.
     */
    fun GetDevConfig(
        strCmd: String,
        cmdObject: Any,
        hHandle: Long,
        nChn: Int,
        nBufferLen: Int
    ): Boolean {
        var success: Boolean

        val integer: Int? = 0
        val cs = CharArray(nBufferLen)

        success = INetSDK.GetNewDevConfig(
            hHandle,
            strCmd,
            nChn,
            cs,
            nBufferLen,
            integer,
            10000
        )

        if (success) {
            success = INetSDK.ParseData(strCmd, cs, cmdObject, null)
            if (!success) {
                LogUtil.d("Parse " + strCmd + " Config Failed!")
            }
        } else {
            LogUtil.d("Get" + strCmd + " Config Failed!")
        }
        return success
    }

    /**
     * The reverse of GetDevConfig: INetSDK.PacketData serializes cmdObject into a zeroed buffer of
     * nBufferLen chars, and that buffer is sent with SetNewDevConfig only if packing succeeds.
     * Returns false if either step fails, and the log says whether packing or sending failed.
     */
    fun SetDevConfig(
        strCmd: String,
        cmdObject: Any?,
        hHandle: Long,
        nChn: Int,
        nBufferLen: Int
    ): Boolean {
        var bSuccess: Boolean
        val iLastErr: Int? = 0

        val cs = CharArray(nBufferLen)

        for (i in 0 until nBufferLen) {
            cs[i] = 0.toChar()
        }
        val szOutBuffer = cs

        if (INetSDK.PacketData(strCmd, cmdObject, szOutBuffer, nBufferLen)) {
            bSuccess = INetSDK.SetNewDevConfig(
                hHandle,
                strCmd,
                nChn,
                szOutBuffer,
                nBufferLen,
                iLastErr,
                iLastErr,
                10000
            )
            if (!bSuccess) {
                LogUtil.d("Set " + strCmd + " Config Failed!")
            }
        } else {
            LogUtil.d("Packet " + strCmd + " Config Failed!")
            bSuccess = false
        }
        return bSuccess
    }


    override fun getUPnPStatus(device: Device?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val loginHandle = LoginModule.instance().getLoginHandle(device)
                LogUtil.d("V1.99.201", "loginHandle.handle = " + loginHandle.handle)
                // With a 0 handle nothing is posted, so observers of mLocalUPnPConfig keep their
                // previous value.
                if (loginHandle.handle != 0L) {

                    val SDK_CONFIG_GET_UPNP = "UPnP"
                    val info = CFG_UPNP_INFO(16)
                    val unPnpDriver = GetDevConfig(
                        SDK_CONFIG_GET_UPNP,
                        info,
                        loginHandle.handle,
                        -1,
                        2097152
                    )
                    LogUtil.d("V1.99.201", "getUPnPStatus stInfo = ${info}")
                    // A failed fetch posts null instead of the unused info object, so
                    // setUPnPStatus can tell that it must fetch again.
                    if (unPnpDriver) {
                        mLocalUPnPConfig.postValue(info)
                    } else {
                        mLocalUPnPConfig.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other overrides, this runs QueryDevState on the calling thread and blocks until
     * it returns. Both LiveData fields are posted only when the query succeeds; on failure neither
     * mLocalUPnPStatus nor mMapSuccess changes.
     */
    override fun queryDeviceStateUpnp(device: Device?, info: CFG_UPNP_INFO?) {
        val loginHandle = LoginModule.instance().getLoginHandle(device)
        if (loginHandle.handle != 0L) {
            val info2 = NET_GET_UPNPSTATUS_INFO(16)
            if (INetSDK.QueryDevState(
                    loginHandle.handle,
                    5503,
                    info2,
                    5000
                )
            ) {
                //判断映射状态
                var mapSuccess = false
                // mapSuccess stays false unless emStatus is 1 and the table entry with service
                // type 1 and inner port 37777 has status 1 at the same index of pemPortMapStatus.
                if (info2.emStatus == 1) {
                    //查找端口映射表中服务类型为1、内部端口为37777的位置
                    var index = -1
                    val table = info?.pstuMapTable
                    if (!table.isNullOrEmpty()) {
                        // Only the first match is taken. Example: table [(type 2, port 80), (type
                        // 1, port 37777)] gives index 1. With pemPortMapStatus [1, 1], mapSuccess
                        // becomes true, while a status array of size 1 fails the bounds check and
                        // leaves it false. A null or empty table keeps index -1.
                        for (i in table.indices) {
                            if (table[i].emServiceType == 1 && table[i].nInnerPort == 37777) {
                                index = i
                                break
                            }
                        }
                    }

                    //判断该端口的映射状态
                    if (index != -1 && index < info2.pemPortMapStatus.size && info2.pemPortMapStatus[index] == 1) {
                        mapSuccess = true
                    }
                }
                // info2 is posted even when mapSuccess is false, so observers get the raw status
                // next to the derived flag.
                mLocalUPnPStatus.postValue(info2)
                mMapSuccess.postValue(mapSuccess)
            }
        }
    }

    /**
     * Copies each entry's enable flag from upnpConfigs onto the passed info's map table by
     * position, then writes the whole info back. info is edited in place, so the caller's object
     * holds the new flags even if the write fails.
     */
    override fun setUPnPEnable(
        device: Device?,
        info: CFG_UPNP_INFO?,
        upnpConfigs: MutableList<UPnPConfig>,
        result: UPnPResult?,
    ) {
        // A null device returns before showLoading is set, so no loading state is started.
        device ?: return
        showLoading.postValue(true)
        viewModelScope.launch() {
            val setUnPnPDriver = withContext(Dispatchers.IO) {
                val loginHandle = LoginModule.instance().getLoginHandle(device)
                var success = false
                if (loginHandle.handle != 0L) {
                    if (info != null) {
                        var value = info
                        val map = value.pstuMapTable
                        val count = value.nReturnTable
                        // Only the first nReturnTable entries are touched, and only those that
                        // also have a matching position in upnpConfigs. Example: nReturnTable 3
                        // with two configs updates entries 0 and 1 and leaves entry 2 as it was.
                        for (i in 0..<count) {
                            val item = upnpConfigs
                            if (i < item.size) {
                                map[i].bEnable = item[i].enable
                            }
                        }
                        val SDK_CONFIG_GET_UPNP = "UPnP"
                        success = SetDevConfig(
                            SDK_CONFIG_GET_UPNP,
                            value,
                            loginHandle.handle,
                            -1,
                            2097152
                        )
                    }
                }
                success
            }
            // Posted on every run. It is false when the handle is 0, when info is null or when the
            // write fails, and showLoading is cleared afterwards in each case.
            mSetUPnPEnableResult.postValue(setUnPnPDriver)
            showLoading.postValue(false)
        }
    }

    override fun setUPnPStatus(device: Device?, wantUPnPOpen: Boolean) {
        // The event report is sent before the null check, so it is counted even when device is
        // null.
        DHPerformanceEngine.uploadEventReport(ProviderManager.getAppProvider().appContext, DHPerformanceEngine.EventID.local_device_add_upnp.toString())
        device ?: return
        showLoading.postValue(true)
        viewModelScope.launch() {
            val setUnPnPDriver = withContext(Dispatchers.IO) {
                val loginHandle = LoginModule.instance().getLoginHandle(device)
                var success = false
                if (loginHandle.handle != 0L) {
                    // Reuses the config cached by getUPnPStatus. That cached object is edited
                    // below, so mLocalUPnPConfig's current value carries the new flags before the
                    // write is confirmed.
                    var info = mLocalUPnPConfig.value
                    // 未缓存配置时先重新获取
                    if(info == null) {
                        val fetched = CFG_UPNP_INFO(16)
                        if (GetDevConfig("UPnP", fetched, loginHandle.handle, -1, 2097152)) {
                            info = fetched
                            mLocalUPnPConfig.postValue(fetched)
                        }
                    }
                    if (info != null) {
                        var value = info
                        value.bEnable = wantUPnPOpen
                        // Enabling switches on only the entries with service type 1 and inner port
                        // 37777 and turns every other entry off. Disabling clears just the
                        // top-level bEnable and leaves the table flags unchanged.
                        if (wantUPnPOpen) {
                            val map = value.pstuMapTable
                            for (item in map){
                                if(item.emServiceType == 1 && item.nInnerPort == 37777){
                                    item.bEnable = true;
                                }else{
                                    item.bEnable = false;
                                }
                            }
                        }
                        val SDK_CONFIG_GET_UPNP = "UPnP"
                        success = SetDevConfig(
                            SDK_CONFIG_GET_UPNP,
                            value,
                            loginHandle.handle,
                            -1,
                            2097152
                        )
                    }
                }
                success
            }
            // On failure nothing is posted, so observers of mUPnPStatusResult keep the state from
            // before the attempt.
            if (setUnPnPDriver) {
                //获取成功才会改变状态，否则为操作前的UPnP状态，用于异常处理
                mUPnPStatusResult.postValue(wantUPnPOpen)
            }
            showLoading.postValue(false)
        }
    }

    /**
     * A fire-and-forget variant of setUPnPStatus run on ThreadPool, not viewModelScope. It applies
     * the same flag rules but posts no result or loading state, and it discards the SetDevConfig
     * outcome.
     */
    override fun setUPnPStatusAsync(device: Device?, bEnable: Boolean) {
        device ?: return
        ThreadPool.getInstance().execute {
            val loginHandle = LoginModule.instance().getLoginHandle(device)
            if (loginHandle.handle != 0L) {

                val SDK_CONFIG_GET_UPNP = "UPnP"
                var value = mLocalUPnPConfig.value
                // With no cached config, it fetches into a fresh object that is never posted to
                // mLocalUPnPConfig. A failed fetch skips the set.
                if (value == null) {
                    value = CFG_UPNP_INFO(16)
                    if (!GetDevConfig(SDK_CONFIG_GET_UPNP, value, loginHandle.handle, -1, 2097152)) {
                        return@execute
                    }
                }
                // When a cached value exists it is edited in place here, so mLocalUPnPConfig's
                // object changes without a new postValue.
                value.bEnable = bEnable
                LogUtil.d("V1.99.201", "setUPnPStatusAsync stInfo = ${value}")
                if (bEnable) {
                    val map = value.pstuMapTable
                    for (item in map){
                        if(item.emServiceType == 1 && item.nInnerPort == 37777){
                            item.bEnable = true;
                        }else{
                            item.bEnable = false;
                        }
                    }
                }
                SetDevConfig(SDK_CONFIG_GET_UPNP, value, loginHandle.handle, -1, 2097152)
            }
        }
    }
}
