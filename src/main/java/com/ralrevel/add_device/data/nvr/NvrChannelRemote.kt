package com.ralrevel.add_device.data.nvr

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBeanResp
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import kotlinx.coroutines.flow.Flow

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
}
