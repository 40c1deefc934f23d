/*
 * Binds an NVR's channels through the shared device adapter using the config's credentials,
 * initializes them, and reports search and init status as flows of channel lists.
 * config.supportDeviceDiscovery chooses the path: when true, polling goes through
 * ObserveSearchCollector and init status comes from the adapter's remote flow; otherwise repeated
 * nearby-SDK searches and UpdateFromNetSdkFlow are used. A search-state flow records START, PAUSE
 * or STOP and is exposed internally, along with the adapter, to helpers that receive this
 * instance.
 */
package com.ralrevel.add_device.data.nvr

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelAddDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBeanResp
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.add_device.data.nvr.WifiNvrChannelLink.SearchState
import com.ralrevel.add_device.sdk.NearbySearchTimeOutException
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.SmbChannelLinkConfig
import com.ralrevel.extensions.getClassSimpleName
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

open class NvrChannelLink(private val config: SmbChannelLinkConfig) : NvrChannelRemote {
    private val deviceAdapter: SmbDeviceAdapterImpl = SmbDeviceAdapterImpl.Companion.getInstance()

    /**
     * Starts at STOP. Only pollChannelStatus in discovery mode sets START, stopSearch sets PAUSE
     * and reset returns it to STOP.
     */
    private val _searchState = MutableStateFlow(SearchState.STOP)
    internal val searchStateFlow: StateFlow<SearchState> get() = _searchState
    internal val smbDeviceAdapter: SmbDeviceAdapterImpl get() = deviceAdapter

    private fun setSearchState(searchState: SearchState) {
        this._searchState.value = searchState
    }
    override suspend fun stopSearch() {
        // The state moves to PAUSE, not STOP, and it stays there until reset is called.
        setSearchState(SearchState.PAUSE)
        NearbySdkProvider.stopSearch()
    }

    override suspend fun reset() {
        setSearchState(SearchState.STOP)
    }

    override suspend fun checkChannelsOnline(
        sn: String,
        deviceNvrInfo: List<NvrChannelSearchInfo>
    ): Boolean {
        // The bind result is used only for its success flag; its data is discarded here.
        val result = deviceAdapter.channelBind(
            sn,
            config.devUserName,
            config.devPwd,
            deviceNvrInfo,
            config.supportAutoInit
        )
        return result.success
    }

    override suspend fun getChannelIndexes(sn: String, deviceNvrInfo: List<NvrChannelSearchInfo>): List<String> {
        //NVR通道添加
        val channelAddResp = deviceAdapter.channelBind(
            sn, config.devUserName,
            config.devPwd, deviceNvrInfo, config.supportAutoInit
        )
        // An exception is thrown if the response data is not an SmbChannelAddDto.
        return (channelAddResp.data as SmbChannelAddDto).indexList
    }

    override suspend fun initChannels(
        deviceId: String,
        list: List<NvrChannelSearchInfo>
    ): SmbChannelInitBeanResp {
        val channelInitResult = deviceAdapter.nvrChannelInit(
            deviceId, config.devPwd, list
        )
        // The init data is returned whatever the call's outcome; the caller must check it.
        return channelInitResult.let { it.data }
    }

    override suspend fun searchChannels(
        sn: String,
        index: List<String>,
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        return flow {
            // A fresh helper is built and invoked with this collector each time the flow is
            // collected, so every collection runs its own search.
            UpdateChannelInitBindStatusFlow(index, target, timeout, this@NvrChannelLink, sn)(this)
        }
    }

    override suspend fun pollChannelStatus(
        sn: String,
        timeout: Long,
        interval: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        if (config.supportDeviceDiscovery) {
            // START is set before the observing flow is built, so it holds even if the flow is
            // never collected.
            setSearchState(SearchState.START)
            return observeSearch(sn = sn, timeout = timeout, interval = interval)
        }
        return innerStartSearch(timeout = timeout, interval = interval)
    }

    override suspend fun updateInitStatusFromRemote(
        sn: String,
        token: String,
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        return if (config.supportDeviceDiscovery) {
            remoteInitStatusFlow(sn=sn, token=token, target=target, timeout=timeout)
        } else {
            updateFromNetSdk(target=target, timeout=timeout)
        }
    }

    private suspend fun innerStartSearch(
        timeout: Long,
        interval: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        return flow {
            AppLogger.logWarn(getClassSimpleName(), "innerStartSearch")
            var loopCount = 0
            // 超时前按间隔重复搜索NVR子设备
            withTimeout(timeout) {
                while (true) {
                    try {
                        NearbySdkProvider.searchNvrChildFlow().collect { searchResult ->
                            searchResult.getOrNull()?.let {
                                emit(it)
                            }
                        }
                    } catch (ex: Exception) {
                        // Cancellation, including the timeout above, is rethrown so that it stops
                        // the loop instead of being logged and retried.
                        if (ex is CancellationException) throw ex
                        // A per-round SDK timeout is expected: it is logged with the round count
                        // and the loop goes on.
                        if (ex is NearbySearchTimeOutException) {
                            AppLogger.logWarnPair(getClassSimpleName(), "innerStartSearch", "innerStartSearch${loopCount++}次")
                        } else {
                            AppLogger.logErrorWithStack(getClassSimpleName(), "innerStartSearch", ex)
                        }
                    }
                    // This pause between rounds runs after errors too, so a failing SDK is not
                    // retried without waiting.
                    delay(interval)
                }
            }
        }
    }

    private fun observeSearch(
        sn: String,
        timeout: Long,
        interval: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        return channelFlow {
            // The collector runs in a child coroutine and sends through the channelFlow scope,
            // which stays open until that child completes.
            launch {
                ObserveSearchCollector(this@NvrChannelLink, sn, interval, timeout, this@channelFlow).start()
            }
        }
    }

    private fun updateFromNetSdk(
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        return flow {
            UpdateFromNetSdkFlow(target, timeout)(this)
        }
    }

    private fun remoteInitStatusFlow(
        sn: String,
        token: String,
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        // The adapter's flow is returned as is, and the search state is left unchanged.
        return deviceAdapter.updateInitStatusFromRemote(target, sn, token)
    }
}
