/*
 * Loads and saves the cellular SIM settings of the device being added, through a client proxy
 * keyed by the flow's network device model. loadConfig logs in, keeps the login handle, checks
 * whether changes over RPC are supported, reads the config and posts one or two SIM entries to
 * simList. Whenever something is missing, it posts a single default entry instead. saveConfig
 * reuses the handle, flag and config JSON that loadConfig stored. If the first save fails, it logs
 * in again, retries once and reports the result through the callback.
 */
package com.ralrevel.add_device.ui.arc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.sdk.nearby.ARCSIMBean
import com.ralrevel.add_device.sdk.nearby.ARCSIMConfigBean
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

class CellularNetworkConfigViewModel : BaseAddViewModel() {
    /**
     * Read once at construction. When it is null, every operation below falls back early.
     */
    val netDeviceModel: NetDeviceModel? = AddDeviceFlowProvider.getDeviceModel().netDeviceInfo
    var cellularConfig: ARCSIMConfigBean? = null
    /**
     * configFlag and loginHandle are set by loadConfig and reused by saveConfig. A handle of 0
     * means there was no device model or the login returned 0.
     */
    var configFlag = false
    var loginHandle = 0L

    private val _simList = MutableLiveData<List<ARCSIMBean>>()
    val simList: LiveData<List<ARCSIMBean>> = _simList

    /**
     * Returns 0 when there is no device model. In debug mode it logs in through the client proxy,
     * otherwise through the add-device bridge with the device IP (empty when absent) and port.
     * Both paths use the flow's login role and admin password.
     */
    private suspend fun fetchLoginHandle(): Long {
        val netModel = netDeviceModel
        if (netModel == null) {
            AppLogger.logDebug(getClassSimpleName(), "login netDeviceModel is null")
            return 0L
        }
        val context = AddDeviceContext
        val provider = AddDeviceFlowProvider
        return if (context.isDebugFlag()) {
            NearbySdkProvider.getClientProxy(netModel).login(
                provider.getDeviceModel().getLoginRole(),
                provider.getDeviceModel().adminPassword,
            )
        } else {
            context.getDeviceAddBridge().loginDevice(
                netModel.szIP ?: "",
                netModel.nPort,
                provider.getDeviceModel().getLoginRole(),
                provider.getDeviceModel().adminPassword,
            )
        }
    }

    fun loadConfig() {
        runLoadingBackgroundErrorToast {
            val netModel = netDeviceModel
            if (netModel == null) {
                AppLogger.logDebug(getClassSimpleName(), "loadConfig netDeviceModel is null")
                // A single default entry keeps the list non-empty, so observers still get one SIM
                // to show.
                _simList.postValue(listOf(ARCSIMBean()))
                return@runLoadingBackgroundErrorToast
            }
            loginHandle = fetchLoginHandle()
            AppLogger.logWarn(getClassSimpleName(), "loadConfig login:$loginHandle")
            if (loginHandle == 0L) {
                _simList.postValue(listOf(ARCSIMBean()))
                return@runLoadingBackgroundErrorToast
            }
            // The same flag goes to both the get and the save calls, so reading and writing use
            // one mode.
            configFlag = NearbySdkProvider.getClientProxy(netModel).isSupportModifyCellularByRPC(loginHandle)
            cellularConfig = NearbySdkProvider.getClientProxy(netModel).getCellularConfig(configFlag, loginHandle)
            AppLogger.logWarn(getClassSimpleName(), "loadConfig getCellularConfig:$cellularConfig")
            cellularConfig?.let {
                if (it.sim1 == null && it.sim2 == null) {
                    _simList.postValue(listOf(ARCSIMBean()))
                    return@runLoadingBackgroundErrorToast
                }
                // Entries are ordered sim1 then sim2, and saveConfig writes index 0 back as sim1
                // and index 1 as sim2.
                val simList = mutableListOf<ARCSIMBean>()
                it.sim1?.let { sim -> simList.add(sim) }
                it.sim2?.let { sim -> simList.add(sim) }
                _simList.postValue(simList)
            } ?: _simList.postValue(listOf(ARCSIMBean()))
        }
    }

    fun saveConfig(list: List<ARCSIMBean>, callback: ((Boolean) -> Unit)?) {
        // An empty list returns at once, without calling the callback.
        if (list.isEmpty()) return
        runLoadingBackgroundErrorToast {
            val netModel = netDeviceModel
            if (netModel == null) {
                AppLogger.logDebug(getClassSimpleName(), "saveConfig netDeviceModel is null")
                callback?.invoke(false)
                return@runLoadingBackgroundErrorToast
            }
            // Entries past the second are ignored. The loaded config's jsonContent is carried
            // over, and it is null if loadConfig got no config.
            val configBean = if (list.size > 1) {
                ARCSIMConfigBean(cellularConfig?.jsonContent, list[0], list[1])
            } else {
                ARCSIMConfigBean(cellularConfig?.jsonContent, list[0], null)
            }
            var result = NearbySdkProvider.getClientProxy(netModel).saveCellularConfig(configFlag, loginHandle, configBean)
            if (!result) {
                // Retry once with a fresh login handle.
                AppLogger.logWarn(getClassSimpleName(), "saveConfig1:fail")
                loginHandle = fetchLoginHandle()
                result = NearbySdkProvider.getClientProxy(netModel).saveCellularConfig(configFlag, loginHandle, configBean)
                AppLogger.logWarn(getClassSimpleName(), "saveConfig2 result:$result loginHandle:$loginHandle")
            }
            callback?.invoke(result)
        }
    }
}
