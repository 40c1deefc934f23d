package com.ralrevel.add_device.data.nvr

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBeanResp
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Remote operations for searching, polling and initialising an NVR's channels. Calls that track
 * progress return flows of the channel list instead of a single result.
 */
interface NvrChannelRemote {
    suspend fun stopSearch()
    suspend fun checkChannelsOnline(
        sn:String,
        deviceNvrInfo: List<NvrChannelSearchInfo>
    ): Boolean

    suspend fun searchChannels(
        sn: String,
        index: List<String>,
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    )   : Flow<List<NvrChannelSearchInfo>>

    suspend fun pollChannelStatus(
        sn: String,
        timeout: Long,
        interval: Long
    )   : Flow<List<NvrChannelSearchInfo>>

    suspend fun reset()

    suspend fun initChannels(deviceId: String, list: List<NvrChannelSearchInfo>): SmbChannelInitBeanResp

    /**
     * The timeout parameter is specific to this contract.
     */
    suspend fun updateInitStatusFromRemote(
        sn: String, token: String, target: List<NvrChannelSearchInfo>, timeout: Long
    ): Flow<List<NvrChannelSearchInfo>>

    suspend fun getChannelIndexes(sn: String, deviceNvrInfo: List<NvrChannelSearchInfo>): List<String>

    /** Stops a running search and drops its state. */
    suspend fun release() {
        stopSearch()
        reset()
    }

    /** The channel search the add screens run: the found channels, polled every [interval] ms. */
    suspend fun searchChannels(sn: String, timeout: Long, interval: Long): Flow<List<NvrChannelSearchInfo>> =
        pollChannelStatus(sn, timeout, interval)

    /** Follows the init and bind state of the channels at [index] until done or [timeout] ms. */
    suspend fun autoInitChannels(
        sn: String,
        index: List<String>,
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    ): Flow<List<NvrChannelSearchInfo>> = searchChannels(sn, index, target, timeout)

    /** Binds [target] to the recorder, then follows their bind state as autoInitChannels does. */
    suspend fun bindChannels(sn: String, target: List<NvrChannelSearchInfo>): Flow<List<NvrChannelSearchInfo>> =
        autoInitChannels(sn, getChannelIndexes(sn, target), target, BIND_TIMEOUT_MS)

    /** Asks a Wi-Fi recorder to start searching for its channel devices. */
    suspend fun searchOpen(sn: String): Boolean = DeviceAddBizRepository.wifiNvrStartSearchOpen(sn, SEARCH_OPEN_TIMEOUT)

    /** Asks a wired recorder to start searching for its channel devices. */
    suspend fun searchOpenNormalNvr(sn: String): Boolean =
        DeviceAddBizRepository.normalNvrStartSearchOpen(sn, SEARCH_OPEN_TIMEOUT)

    /** The serials among [sns] that a LAN search finds with DHCP on, each once, as they are found. */
    fun searchDhcpOnDevices(sns: Set<String>): Flow<String> = flow {
        val found = HashSet<String>()
        NearbySdkProvider.searchNvrChildFlow().collect { result ->
            result.getOrNull()?.forEach { info ->
                val sn = info.sn ?: return@forEach
                if (info.bDhcpEn && sn in sns && found.add(sn)) emit(sn)
            }
        }
    }

    companion object {
        /** How long a bind is followed, as long as the add screen follows an auto init. */
        const val BIND_TIMEOUT_MS = 60_000L

        /** The search-open time the channel state machine asks the recorder for. */
        const val SEARCH_OPEN_TIMEOUT = 30L
    }
}
