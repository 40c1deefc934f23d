/*
 * Holds one lazily created LAN searcher for the whole process plus a cache of client proxies keyed
 * by device identity. The search entry points each start the shared searcher with their own
 * callback: a suspending lookup of one serial number, a flow of found devices mapped to
 * DeviceModel, and a flow of NVR child candidates limited to devices with an sn and an IPv4
 * address. Searches are stopped when their caller completes, cancels or closes. releaseSearcher
 * drops the searcher and clears all cached proxies, so the next ensureSearcher call builds a fresh
 * one.
 */
package com.ralrevel.add_device.sdk.nearby

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.sdk.NearbySearchTimeOutException
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel
import com.ralrevel.add_device.sdk.nearby.lan.NetSdkClientProxy
import com.ralrevel.add_device.sdk.nearby.lan.NetSdkSearcher
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ResultCallback
import com.ralrevel.extensions.getClassSimpleName
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

object NearbySdkProvider {
    /**
     * Volatile so that the unlocked null check in ensureSearcher sees a searcher assigned or
     * cleared by another thread.
     */
    @Volatile
    private var searcher: NetSdkSearcher? = null
    /**
     * Guards creating and releasing the searcher; getClientProxy locks on the object itself
     * instead, so proxy creation and the clear in releaseSearcher do not wait for each other.
     */
    private val lock = Any()
    /**
     * Keyed by buildKey output, so two models with the same sn share one slot even if other fields
     * differ.
     */
    private val proxies = ConcurrentHashMap<String, NetSdkClientProxy>()

    // Cache key from the first usable identifier: sn, then mac, then ip, else the model's hash
    private fun buildKey(netDeviceModel: NetDeviceModel): String {
        return buildString {
            when {
                netDeviceModel.sn.isNotBlank() -> append("sn:").append(netDeviceModel.sn)
                !netDeviceModel.szMac.isNullOrBlank() -> append("mac:").append(netDeviceModel.szMac)
                netDeviceModel.szIP.isNullOrBlank() -> append("fallback:").append(netDeviceModel.hashCode())
                else -> append("ip:").append(netDeviceModel.szIP)
            }
        }
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once a searcher exists, and
     * the inner check stops two racing threads from both constructing one.
     */
    private fun ensureSearcher(): NetSdkSearcher {
        if (searcher == null) {
            synchronized(lock) {
                if (searcher == null) {
                    searcher = NetSdkSearcher(AddDeviceContext.instance.app)
                }
            }
        }
        return searcher!!
    }

    private fun log(msg: String) {
        AppLogger.logInfo(getClassSimpleName(), msg)
    }

    fun getClientProxy(netDeviceModel: NetDeviceModel): NetSdkClientProxy {
        val key = buildKey(netDeviceModel)
        // Holding the object monitor makes the check, create and store one step, so concurrent
        // callers for the same key get the same new proxy.
        synchronized(this) {
            val existing = proxies[key]
            // Reuse only when the cached proxy still points at an identical device
            if (existing != null &&
                existing.netDeviceModel == netDeviceModel &&
                existing.netDeviceModel?.szIP == netDeviceModel.szIP &&
                existing.netDeviceModel?.szMac == netDeviceModel.szMac &&
                existing.netDeviceModel?.bDhcpEn == netDeviceModel.bDhcpEn &&
                existing.netDeviceModel?.deviceIntState == netDeviceModel.deviceIntState
            ) {
                AppLogger.logInfo(getClassSimpleName(), "getNetSdkClientProxy: reuse key=$key sn=${netDeviceModel.sn}")
                return existing
            }
            // Size is read before the put for logging; replacing a stale proxy under an existing
            // key logs 3 -> 3, while a new key logs 3 -> 4.
            val mapSize = proxies.size
            val proxy = NetSdkClientProxy(netDeviceModel)
            // Overwrites any cached proxy whose device fields no longer match, so the old one is
            // no longer reachable from the cache.
            proxies[key] = proxy
            AppLogger.logWarn(
                getClassSimpleName(),
                "getNetSdkClientProxy: new key=$key sn=${netDeviceModel.sn} ip=${netDeviceModel.szIP} mapSize $mapSize -> ${proxies.size}"
            )
            return proxy
        }
    }

    fun releaseSearcher() {
        synchronized(lock) {
            val proxySize = proxies.size
            // Clearing the field and the cache under the same lock means a searcher built after
            // this starts with no proxies.
            searcher?.release()
            searcher = null
            proxies.clear()
            AppLogger.logWarn(getClassSimpleName(), "releaseNetSdkSearcher: searcher released, cleared $proxySize netSdk proxies")
        }
    }

    /**
     * Resumes with the first device in a result batch whose sn equals the argument; batches
     * without a match are ignored and the search keeps running.
     */
    suspend fun searchBySn(sn: String, looperSearch: Boolean):NetDeviceModel = suspendCancellableCoroutine { conti ->
        ensureSearcher().startSearch(object : ResultCallback<List<NetDeviceModel>> {
            override fun onError(var1: String?, var2: String?) {
                // The isActive check keeps a late callback from resuming a continuation that
                // already finished or was cancelled.
                if (conti.isActive) {
                    log("startSearchBySn 搜索设备失败,thread=${Thread.currentThread().name}")
                    conti.resumeWithException(DeviceConfigException(1, "startSearchBySn var1:$var1 , var2: $var2"))
                    ensureSearcher().stopSearch()
                }
            }

            override fun onSuccess(varList: List<NetDeviceModel>) {
                if (conti.isActive) {
                    val bean = varList.firstOrNull { it.sn == sn }
                    bean?.apply {
                        conti.resume(bean)
                        ensureSearcher().stopSearch()
                    }
                }
            }
            // With looperSearch the same callback is restarted after each timeout, so the call
            // waits until a match, an error or cancellation; otherwise it fails with a timeout
            // exception.
            override fun timeout() {
                super.timeout()
                ensureSearcher().stopSearch()
                if (looperSearch) {
                    log("startSearchBySn timeout and looperSearch")
                    ensureSearcher().startSearch(this)
                } else {
                    conti.resumeWithException(DeviceConfigException(1, "startSearchBySn timeout"))
                }
            }
        })
        // Cancelling the waiting coroutine stops the shared searcher, which also ends any other
        // search using it.
        conti.invokeOnCancellation {
            log("startSearchBySn invokeOnCancellation ")
            ensureSearcher().stopSearch()
        }
    }


    /**
     * Each success batch is emitted as a whole list rather than merged with earlier ones; an error
     * is emitted as a failed Result and then closes the flow.
     */
    fun searchDevicesFlow(): Flow<Result<List<DeviceModel>>> = callbackFlow {
        ensureSearcher().startSearch(object : ResultCallback<List<NetDeviceModel>> {
            override fun onError(var1: String?, var2: String?) {
                AppLogger.logWarn(getClassSimpleName(), "startSearchDevicesFlow-onFailure")
                trySend(Result.failure(Exception("startLanSearch reject var1:$var1 var2:$var2")))
                close()
            }

            override fun onSuccess(varList: List<NetDeviceModel>) {
                val deviceList = arrayListOf<DeviceModel>()
                varList.onEach {
                    val device = DeviceModel()
                    device.deviceCatalog = it.szDeviceType.orEmpty()
                    device.deviceModelCode = it.enablePubNet.toString()
                    device.deviceName = it.szDetailType.orEmpty()
                    device.deviceFirmware = it.szDetailType
                    device.deviceVersion = it.nPort.toString()
                    device.deviceUuid = it.szIP ?: ""
                    device.deviceSerial = it.sn
                    device.deviceGroup = it.sid.orEmpty()
                    // The raw searcher model is kept on the DeviceModel so later steps can use
                    // fields not copied above.
                    device.netDeviceInfo = it
                    deviceList.add(device)
                }
                trySend(Result.success(deviceList))
            }

            // Timeout neither stops the search nor closes the flow; the flow stays open until the
            // collector cancels or an error arrives.
            override fun timeout() {
                super.timeout()
            }
        })
        awaitClose {
            AppLogger.logWarn(getClassSimpleName(), "startSearchDevicesFlow-stopSearch")
            ensureSearcher().stopSearch()
        }
    }.flowOn(Dispatchers.IO)

    fun searchNvrChildFlow(): Flow<Result<List<NvrChannelSearchInfo>>> = callbackFlow {
        // Captured so that awaitClose can tell whether this searcher is still the current one.
        val currentSearcher = ensureSearcher()
        currentSearcher.startSearch(object : ResultCallback<List<NetDeviceModel>> {
            override fun onError(var1: String?, var2: String?) {
                trySend(Result.failure(Exception("startSearchNvrChildFlow reject var1:$var1 var2:$var2")))
                // Releasing on error also clears every cached client proxy, not just this search.
                releaseSearcher()
                close()
            }

            override fun onSuccess(devices: List<NetDeviceModel>) {
                val list = arrayListOf<NvrChannelSearchInfo>()
                devices.onEach {
                    val ip = it.szIP
                    // Only devices with an sn and a four-part IPv4 address are listed
                    if (it.sn.isNotEmpty() && !ip.isNullOrEmpty() && ip.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.size == 4) {
                        val data = NvrChannelSearchInfo()
                        data.deviceMac = it.szMac
                        data.key = it.sn.ifEmpty { ip }
                        data.sn = it.sn
                        data.deviceType = it.szDeviceType
                        data.detailType = it.szDetailType
                        // Only a state of exactly 1 marks the channel as needing initialization.
                        data.needInt = it.deviceIntState == 1
                        data.port = it.nPort
                        data.httpPort = it.nHttpPort
                        data.szGateway = it.szGateway
                        data.szSubmask = it.szSubmask
                        data.videoInputChannels = it.wVideoInputCh
                        data.ip = ip
                        data.sid = it.sid
                        data.bDhcpEn = it.bDhcpEn
                        data.netDeviceModel = it
                        list.add(data)
                    }
                }
                trySend(Result.success(list))
            }

            // Closing with NearbySearchTimeOutException makes collectors receive a thrown
            // exception instead of a failed Result, after the searcher is stopped and released.
            override fun timeout() {
                super.timeout()
                currentSearcher.stopSearch()
                releaseSearcher()
                close(NearbySearchTimeOutException())
            }
        }, true)
        awaitClose {
            // Only stop the searcher if it has not been released and replaced meanwhile
            synchronized(lock) {
                if (searcher === currentSearcher) {
                    currentSearcher.stopSearch()
                }
            }
            AppLogger.logWarn(getClassSimpleName(), "startSearchNvrChildFlow invokeOnCancellation")
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Calls ensureSearcher, so if no searcher exists one is constructed just to be stopped.
     */
    fun stopSearch() {
        ensureSearcher().stopSearch()
    }
}
