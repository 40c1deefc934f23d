/*
 * Handles channels of a WiFi-connected NVR: it discovers channels, binds them and tracks their
 * initialization, all through the shared adapter. pollChannelStatus sets the shared searchState to
 * START and returns a channelFlow. That flow polls the search list and sends merged channel lists
 * until the state changes. stopSearch pauses the loop, and reset closes it. searchChannels and
 * updateInitStatusFromRemote are independent cold flows. Each polls a remote status until it
 * finishes or times out, mutates the passed-in NvrChannelSearchInfo objects in place, and emits
 * them exactly once.
 */
package com.ralrevel.add_device.data.nvr

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBeanResp
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.add_device.sdk.NearbySearchTimeOutException
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.SmbChannelLinkConfig
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * WiFi通道型nvr
 */
class WifiNvrChannelLink(
    private val smbChannelLinkConfig: SmbChannelLinkConfig,
): NvrChannelLink(smbChannelLinkConfig) {
    /**
     * One shared adapter instance serves every call in this class; the class never creates an
     * adapter per request.
     */
    private val adapter = SmbDeviceAdapterImpl.getInstance()
    /**
     * Starts at STOP. Every flow built by observeSearch on this instance watches this value, so
     * changing it affects all of them at once.
     */
    private val searchState= MutableStateFlow(SearchState.STOP)
    companion object {}

    enum class SearchState{
        START, PAUSE, STOP
    }

    /**
     * 开启一个，定时器查询通道的库
     * 对源数据中的nvrInfo 做更新
     */
    private fun observeSearch(deviceId: String,
                              searchPlanDate: Long,
                              searchPlanInterval: Long): Flow<List<NvrChannelSearchInfo>> = channelFlow {
        // Collection runs in a child coroutine of the producer. collectLatest cancels a running
        // START branch as soon as a new state arrives, which stops the polling loop on PAUSE or
        // STOP.
        launch {
                searchState.collectLatest{
                    when(it){
                        SearchState.START ->{
                            // Caps one START period at searchPlanDate ms. On expiry the block
                            // returns null and the collector waits for the next state change
                            // without closing the flow. For example, with a timeout of 60000 and
                            // an interval of 3000, the first query runs after 1 s and then roughly
                            // every 3 s plus request time.
                            withTimeoutOrNull(searchPlanDate){
                                delay(1000)
                                var count = 0
                                // The loop also re-checks the state between rounds, so it ends
                                // even if cancellation has not yet landed.
                                while (searchState.value == SearchState.START){
                                    try {
                                        val smbSearchChannelListSDKResp = adapter.getSmbNvrSearchList(deviceId)
                                        AppLogger.logWarn("Search","第${count++}次搜索")
                                        val smbSearchChannelList = smbSearchChannelListSDKResp.data
                                        if(smbSearchChannelListSDKResp.success){
                                            val nvrInfos = mutableListOf<NvrChannelSearchInfo>()
                                            // Each network entry of the main device's own local
                                            // info becomes a result item whose sn is the device's
                                            // id.
                                            smbSearchChannelList?.localInfo?.network?.forEach {
                                                NvrChannelSearchInfo().apply {
                                                    sn = deviceId
                                                    ip = it.ipv4?.addr
                                                    szGateway = it.ipv4?.gateway
                                                    szSubmask = it.ipv4?.mask
                                                    nvrInfos.add(this)
                                                }
                                            }
                                            // The main device is filtered out of searchList only
                                            // when it reported local info. Without local info, an
                                            // entry carrying the same id is kept.
                                            val hasLocalInfo = nvrInfos.isNotEmpty()
                                            AppLogger.logWarn(getClassSimpleName(),"nvrInfos:${nvrInfos.size}")
                                            // When searchList is null, this round sends nothing,
                                            // even if local-info items were built.
                                            smbSearchChannelList?.searchList?.let {
                                                // Copies the local-info items so the channel entries
                                                // are appended after them.
                                                val result = nvrInfos.map { it }.toMutableList()
                                                for (device in it){
                                                    // The per-device try means a device whose fields
                                                    // throw during mapping is logged and skipped, while
                                                    // the rest of the list is still sent.
                                                    try {
                                                        if(hasLocalInfo && device.deviceId == deviceId) continue //排除混杂进去的主设备的信息
                                                        val nvrInfo = NvrChannelSearchInfo()
                                                        // 映射属性
                                                        nvrInfo.sn = device.deviceId //SN :通道sn
                                                        nvrInfo.name = device.name ?: ""
                                                        // The search reports init "0" for a channel that
                                                        // still needs initialization.
                                                        nvrInfo.needInt = device.init == "0"
                                                        nvrInfo.deviceType = device.devType ?: "" //通道类型
                                                        nvrInfo.devSubType = device.devSubType ?: "" //子类型
                                                        nvrInfo.isWifiConnect = device.connectMode == "1" // "1"：wifi连接
                                                        // 网络信息
                                                        nvrInfo.ip = device.net.ipv4.addr
                                                        nvrInfo.szGateway = device.net.ipv4.gateway ?: ""
                                                        nvrInfo.szSubmask = device.net.ipv4.mask ?: ""
                                                        nvrInfo.deviceMac = device.mac
                                                        // The list key is the MAC address, falling back to
                                                        // the sn when the MAC is null.
                                                        nvrInfo.key = nvrInfo.deviceMac ?: nvrInfo.sn //没有mac时使用sn作为key
                                                        nvrInfo.sid = device.sid ?: ""
                                                        // A missing or non-numeric port, such as "abc",
                                                        // becomes 37777.
                                                        nvrInfo.port = device.port?.toIntOrNull() ?: 37777
                                                        // 其他字段转换
                                                        nvrInfo.detailType = device.model ?: ""
                                                        // An unparsable or missing count becomes 0 here, and
                                                        // 0 is then raised to 1 below.
                                                        nvrInfo.videoInputChannels = device.videoInputChannels?.toIntOrNull() ?: 0
                                                        nvrInfo.netCardName = device.netCardName
                                                        //如果这里不能的出的就设置为1
                                                        if(nvrInfo.videoInputChannels==0) nvrInfo.videoInputChannels  = 1
                                                        result.add(nvrInfo)
                                                    }catch (e:Throwable){
                                                        AppLogger.logException(getClassSimpleName(),"NvrChannelSearchInfo map error",e)
                                                    }
                                                }
                                                // The list is sent only if the state is still START,
                                                // so a pause that arrives during the request
                                                // produces no late emission.
                                                if (searchState.value == SearchState.START) send(result)
                                            }

                                        }
                                    }catch (e:Exception){ AppLogger.logErrorWithStack(getClassSimpleName(),"observeSearch",e) }
                                    delay(searchPlanInterval)
                                }
                            }
                        }

                        // Closing the channel completes the flow for its collector. A flow
                        // collected while the state is still STOP therefore ends immediately.
                        SearchState.STOP ->{
                            close()
                        }

                        // Nothing happens on PAUSE beyond the cancellation done by collectLatest;
                        // the flow stays open and resumes on the next START.
                        SearchState.PAUSE ->{}
                    }
                }
        }
    }
    private fun setSearchState(state: SearchState){ searchState.value = state }
    /**
     * Pausing, unlike reset, leaves search flows open so a later START restarts their polling.
     */
    override suspend fun stopSearch(){ setSearchState(SearchState.PAUSE) }

    override suspend fun searchChannels(
        sn: String,
        index: List<String>,
        target: List<NvrChannelSearchInfo>,
        timeout: Long
    ): Flow<List<NvrChannelSearchInfo>> = flow {
        // zip stops at the shorter list, and a duplicated index keeps only its last target.
        val indexMap = index.zip(target).toMap()
        val startTime = System.currentTimeMillis()
        var pollingAttempt = 0
        var isSuccess = false
        // The timeout covers the whole loop in ms, and each round also waits 2 s at its end.
        while (!isSuccess && (System.currentTimeMillis() - startTime < timeout)) {
            pollingAttempt++
            try {
                val bindSDKResp = adapter.queryAutoAddDeviceChannel(sn, index)
                val bindRes = bindSDKResp.data
                bindRes?.channelList?.forEach {
                    val indexParam = it.index
                    // Entries with a null index, or an index not in the request, are ignored.
                    if(indexParam == null) return@forEach
                    val currentNvrInfo = indexMap[indexParam]
                    if(currentNvrInfo == null) return@forEach
                    when(it.result){
                        "0" ->{currentNvrInfo.needInt = false; currentNvrInfo.bindProgressStatus = 0 }//已经绑定成功了
                        "-1" ->{} //绑定中,表示绑定中暂时不用处理
                        "3" ->{currentNvrInfo.needInt = true;currentNvrInfo.error = "initErrCode:${it.initErrCode}";currentNvrInfo.bindProgressStatus = 4  }   //需要初始化
                        else ->{ currentNvrInfo.error = "result:${it.result}";currentNvrInfo.needInt = false ;currentNvrInfo.bindProgressStatus = 1} //初始化失败
                    }
                }
                // Success requires the response to hold one entry per requested index and every
                // target to report isBindFinish. For example, 3 indexes with 3 replies all
                // finished ends the loop.
                val isUpdated = bindRes?.channelList?.size == index.size && indexMap.values.all { it.isBindFinish }
                if (isUpdated) {
                    isSuccess = true
                    // A short 200 ms pause comes before the single success emission.
                    delay(200)
                    emit(indexMap.values.toList())
                }
            } catch (e: Exception) {
                // A NearbySearchTimeOutException is treated as an expected miss and only warned
                // about with the attempt count. Other exceptions are logged with their stack.
                if (e is NearbySearchTimeOutException)
                    AppLogger.logWarnPair(getClassSimpleName(),"updateChannelInitBindStatus","updateChannelInitBindStatus${pollingAttempt}次")
                else AppLogger.logErrorWithStack(getClassSimpleName(),"updateChannelInitBindStatus",e)
            }
            // This delay also runs after success, so the flow completes about 2 s after its
            // emission.
            delay(2000)
        }
        // On timeout the targets are emitted in whatever state the last rounds left them.
        if (!isSuccess) { emit(indexMap.values.toList()) }
    }

    override suspend fun pollChannelStatus(
        sn: String,
        timeout: Long,
        interval: Long
    ): Flow<List<NvrChannelSearchInfo>> {
        // The state is set before the flow is built; a StateFlow hands its current value to a new
        // collector, so polling starts on collection. Any paused flow from this instance resumes
        // too.
        setSearchState(SearchState.START)
        return observeSearch(sn,timeout,interval)
    }
    override suspend fun reset(){
        // STOP stops any running loop and closes every open search flow of this instance.
        setSearchState(SearchState.STOP)
    }

    override suspend fun initChannels(deviceId: String,list:List<NvrChannelSearchInfo>): SmbChannelInitBeanResp {
        // The stored device password is sent along with the chosen channels, and the response's
        // data is returned as is.
        val sdkBaseBean = adapter.wifiNvrChannelInit(deviceId, smbChannelLinkConfig.devPwd,list)
        return sdkBaseBean.data
    }
    override suspend fun updateInitStatusFromRemote(
        sn: String,
        token: String,
        target: List<NvrChannelSearchInfo>,
        timeout: Long,
    ): Flow<List<NvrChannelSearchInfo>> = flow {
        // Targets are matched by MAC. Targets without a MAC all share the key "", so only the last
        // of them is tracked.
        val initingChannelMap = target.associateBy{it.deviceMac?:""}
        val startTime = System.currentTimeMillis()
        var pollingAttempt = 0
        var isUpdated = false
        // Polling lasts until the timeout in ms elapses, with a 1 s wait after each attempt.
        while (!isUpdated && (System.currentTimeMillis() - startTime < timeout)) {
            pollingAttempt++
            try {
                //2初始化完成
                val updateChannelInitStatus = adapter.getWifiNvrChannelInitStatus(sn,  token)
                val requestStatusBean = updateChannelInitStatus.data
                // Remote entries are applied to the matching target by MAC, and entries whose MAC
                // is unknown are dropped.
                requestStatusBean?.list?.forEach {initingChannelMap[it.mac?:""]?.updateSearchInfoWithRemote(it)}
                // Status "2" marks initialization as complete, which ends polling after one
                // emission.
                if (requestStatusBean?.status == "2") {
                    isUpdated = true
                    delay(200)
                    emit(initingChannelMap.values.toList())
                }
            } catch (e: Exception) {
                if (e is NearbySearchTimeOutException)
                    AppLogger.logWarnPair(getClassSimpleName(),"updateInitFromNetSdk","updateFromNetSdk${pollingAttempt}次")
                else AppLogger.logErrorWithStack(getClassSimpleName(),"updateInitFromNetSdk",e)
            }
            delay(1000)
        }
        // On timeout the targets are emitted with whatever updates arrived.
        if (!isUpdated) emit(initingChannelMap.values.toList())
    }

    override suspend fun getChannelIndexes(
        sn: String,
        deviceNvrInfo: List<NvrChannelSearchInfo>
    ): List<String> {
        // The bind request carries the configured user name, password and auto-init flag. The
        // returned index list identifies the bound channels.
        val bingChannelBean = adapter.channelBind(
            sn,
            smbChannelLinkConfig.devUserName,
            smbChannelLinkConfig.devPwd,
            deviceNvrInfo,
            smbChannelLinkConfig.supportAutoInit)
        return bingChannelBean.data.indexList
    }
}
