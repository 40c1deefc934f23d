/*
 * Drives the page that adds channels to a recorder. It takes the chosen channel list, initializes
 * the devices that need it and binds the rest through the remote from AddChannelFlowProvider,
 * publishing each update on a shared flow. Page state, progress, mode, finish and refresh signals
 * go out as LiveData, mostly through postValue so IO coroutines can set them. startInitAndBind
 * must run first, because it sets sn and the channels snapshot that the bind, init-status, refresh
 * and finish checks read. A mutex and a key map serialize binding so that no channel is handed to
 * the remote twice.
 */
package com.ralrevel.add_device.ui.nvr

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.nvr.NvrChannelRemote
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.extensions.getClassSimpleName
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 通道管理模块 - NVR通道列表
 */
class SmbAddChannelViewModel : BaseAddViewModel() {

    /**
     * Recorder serial used by the bind, init-status and refresh calls; reading it before
     * startInitAndBind sets it throws UninitializedPropertyAccessException.
     */
    lateinit var sn: String

    var activityResultHelper: CoroutineActivityResultHelper? = null

    private val _channelList = MutableLiveData<List<NvrChannelSearchInfo>>()
    val channelList: LiveData<List<NvrChannelSearchInfo>> get() = _channelList

    /**
     * Starts as Connected, the state isInitialState checks for.
     */
    private val _pageState = MutableLiveData<ChannelState>(ChannelState.Connected)
    val pageState: LiveData<ChannelState> get() = _pageState

    /**
     * Filled only by updatePageState, which maps the current pageState to the next action.
     */
    private val _pageAction = MutableLiveData<ChannelState>()
    val pageAction: LiveData<ChannelState> get() = _pageAction

    private val _bundle = MutableLiveData<Bundle>()
    val bundle: LiveData<Bundle> get() = _bundle

    /**
     * Shallow copy made in startInitAndBind, so the status fields set on these objects here show
     * up in hasBindSuccess and isAllBindFinished. Before that call it is empty.
     */
    private var channels = ArrayList<NvrChannelSearchInfo>()

    /**
     * Emitted lists can be subsets, for example only the failed channels. The flow has no replay
     * or buffer, so an emit with no collector is dropped and emit waits for slow collectors.
     */
    internal val _channels = MutableSharedFlow<List<NvrChannelSearchInfo>>()
    val channelStateFlow: SharedFlow<List<NvrChannelSearchInfo>> = _channels

    //更新进度
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> get() = _progress

    /**
     * Posted true after refreshChannelList gets a non-null list; nothing here resets it to false.
     */
    private val _flag = MutableLiveData<Boolean>()
    val flag: LiveData<Boolean> get() = _flag

    /**
     * Mode of the wireless recorder's search page: FirstState is the default search (a tapped
     * device is bound after a confirmation), SecondState the stopped device list (a tap toggles the
     * device's check box), ThirdState a new search, which the page starts with.
     */
    private val _modeLive = MutableLiveData<ChannelSetupState>(ChannelSetupState.ThirdState)
    val modeLive: LiveData<ChannelSetupState> get() = _modeLive

    /** A request to the search page: FourthState selects every bindable device, FifthState stops the search. */
    private val _pendingModeLive = MutableLiveData<ChannelSetupState>()
    val pendingModeLive: LiveData<ChannelSetupState> get() = _pendingModeLive

    /** Leaving the page: the search page hands the linked channels on (the same event as [finish]). */
    val completeLive: LiveData<Boolean> get() = _finish

    fun resetMode() {
        _modeLive.value = ChannelSetupState.FirstState
    }

    fun showDeviceMode() {
        _modeLive.value = ChannelSetupState.SecondState
    }

    fun isModeDefault() = _modeLive.value == ChannelSetupState.FirstState

    fun isSpecialMode() = _modeLive.value == ChannelSetupState.SecondState

    /** Channels of a device were bound: they count towards the recorder's channels and the page is done. */
    fun setSearchCompleted(boundCount: Int) {
        // Done is later turned by updatePageState into Connected or Failed, depending on
        // bindSuccess.
        updateProgress(boundCount)
        postDoneState()
    }

    /**
     * Only the presence of a key matters (values are always true). A key stays until a bind of
     * that channel throws.
     */
    private val bindingKeys = ConcurrentHashMap<String, Boolean>()
    /**
     * Serializes bindChannelsSafely, so two calls cannot filter against bindingKeys at the same
     * time and both bind one channel.
     */
    private val bindMutex = Mutex()

    /**
     * 提交通道列表
     */
    fun submitChannels(list: List<NvrChannelSearchInfo>) {
        _channelList.postValue(list)
        // Idle is the one state updatePageState ignores.
        postIdleState()
    }

    fun updateProgress(progress: Int) {
        _progress.postValue(progress)
    }

    private val _finish = MutableLiveData<Boolean>()
    val finish: LiveData<Boolean> get() = _finish

    fun notifyFinish() {
        _finish.postValue(true)
    }

    /** Leaves the page with the same finish event as the exit dialog's confirm. */
    fun exitPage() = notifyFinish()

    /** Before a normal NVR page closes: stops the channel search and polling of the remote. */
    fun prepareFinish() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before release
        // returns.
        viewModelScope.launch(Dispatchers.IO) { getNvrChannelRemote().release() }
    }

    fun hasBindSuccess(): Boolean {
        return channels.any { it.isBindSuccess }
    }

    fun postIdleState() = postPageState(ChannelState.Idle)

    fun postConnectingState() = postPageState(ChannelState.Connecting)

    fun postFailedState() = postPageState(ChannelState.Failed)

    fun postDoneState() = postPageState(ChannelState.Done)

    /** The search results are shown: the page is connected to the recorder again. */
    fun postResultState() = postPageState(ChannelState.Connected)

    /**
     * postValue lets IO coroutines change the state, but several posts before the main thread runs
     * keep only the last, and pageState.value lags until dispatch.
     */
    private fun postPageState(state: ChannelState) {
        _pageState.postValue(state)
    }

    internal fun getNvrChannelRemote(): NvrChannelRemote {
        // The remote is fetched again from AddChannelFlowProvider on each call, not cached here.
        return AddChannelFlowProvider.getNvrChannelData()
    }

    fun initDeviceAndOpenDhcp(
        isNVR: Boolean,
        sn: String?,
        user: String?,
        pwd: String?,
        source: NvrChannelSearchInfo?,
        callback: ((Boolean, Boolean) -> Unit)?
    ) {
        // With a null `source` the callback is never invoked.
        if (source == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // A null callback becomes a no-op so the runner can call it unconditionally.
            InitDeviceAndOpenDhcpRunner(
                this@SmbAddChannelViewModel, isNVR, sn, user, pwd, source, callback ?: { _, _ -> }
            ).run(this)
        }
    }

    /**
     * Suspends until the runner invokes the callback, then resumes with the success flag only and
     * drops hasAddedDevice. If the callback never comes, only cancellation ends the wait.
     */
    internal suspend fun initDeviceAndOpenDhcpSuspend(
        isNetSdkInit: Boolean,
        uid: String,
        userName: String,
        password: String,
        deviceNvrInfo: NvrChannelSearchInfo
    ): Boolean = suspendCancellableCoroutine { continuation ->
        initDeviceAndOpenDhcp(isNetSdkInit, uid, userName, password, deviceNvrInfo, object : Function2<Boolean, Boolean, Unit> {
            override fun invoke(success: Boolean, hasAddedDevice: Boolean) {
                continuation.resume(success)
            }
        })
    }

    //初始化未成功时候流程逻辑
    suspend fun initError(initChannels: List<NvrChannelSearchInfo>) {

        // Status 4 is what startInitAndBind sorts into its pre-failed list, so these channels are
        // skipped again if passed back to it.
        AppLogger.logWarnPair(getClassSimpleName(this),"initError","init Channels: ${initChannels.size}")

        // 更新状态
        initChannels.forEach { channel ->
            channel.bindProgressStatus = 4
        }

        // 发送更新后的列表
        _channels.emit(initChannels)

    }

    suspend fun startAutoInitBind(initChannels: List<NvrChannelSearchInfo>) = withContext(Dispatchers.IO)  {
        // Null keys become "". Remote failures are caught inside updateAutoInitStatus rather than
        // thrown from here.
        updateAutoInitStatus(initChannels.map { it.key ?: "" }, initChannels)
    }

    suspend fun startInit(initChannels: List<NvrChannelSearchInfo>) = withContext(Dispatchers.IO)  {
        // Delegates to the overload that takes the IO coroutine scope.
        startInit(this, initChannels)
    }

    private suspend fun bindChannels(target: List<NvrChannelSearchInfo>) = withContext(Dispatchers.IO)  {
        // Keys are marked before binding starts and are cleared only when binding throws. A channel
        // bound once is skipped by every later `bindChannelsSafely` call for the life of this ViewModel.
        target.forEach { it.key?.let { key -> bindingKeys[key] = true } }
        // collect suspends until the remote's bind flow completes, so the caller keeps bindMutex
        // for the whole bind.
        getNvrChannelRemote().bindChannels(sn, target).collect { _channels.emit(it) }
    }

    /**
     * 初始化和绑定合一
     */
    fun startInitAndBind(sn: String, list: List<NvrChannelSearchInfo>) {
        this.sn = sn
        channels = ArrayList(list)
        // Example: five channels, one with status 4 and two of the other four with needInt true,
        // give preFail=1, pending=4, init=2, bind=2.
        val preFailList = channels.filter { it.bindProgressStatus == 4 }
        val pendingList = channels.filterNot { it.bindProgressStatus == 4 }
        // needInt null or false goes to the bind list.
        val (initList, bindList) = pendingList.partition { it.needInt == true }
        AppLogger.logInfo(
            getClassSimpleName(this),
            "startInitAndBind: nvrSn=$sn total=${list.size} preFail=${preFailList.size} pending=${pendingList.size} init=${initList.size} bind=${bindList.size}"
        )
        // Steps run in order in one coroutine: failed channels are emitted first, initialization
        // finishes next, and binding starts last. Only bindList reaches bindChannelsSafely here.
        viewModelScope.launch {
            if (preFailList.isNotEmpty()) {
                initError(preFailList)
            }
            // With every channel pre-failed there is nothing to init or bind.
            if (pendingList.isEmpty()) return@launch
            if (initList.isNotEmpty()) {
                if (AddChannelFlowProvider.getSmbChannelLinkConfig().supportAutoInit) {
                    startAutoInitBind(initList)
                } else {
                    startInit(initList)
                }
            }
            bindChannelsSafely(bindList)
        }
    }

    suspend fun bindChannelsSafely(target: List<NvrChannelSearchInfo>) {
        // An empty list returns without taking the mutex.
        if (target.isEmpty()) return
        bindMutex.withLock {
            // 跳过正在绑定中的通道
            val pendingChannels = target.filter { !bindingKeys.containsKey(it.key) }
            // Every channel was already handed to a bind, so nothing is sent to the remote.
            if (pendingChannels.isEmpty()) return@withLock
            try {
                bindChannels(pendingChannels)
            } catch (e: Exception) {
                AppLogger.logException(getClassSimpleName(this), "bindChannelsSafely", e)
                // Removing the keys lets a later call retry these channels; bindError then marks
                // them status 1.
                pendingChannels.forEach { it.key?.let { key -> bindingKeys.remove(key) } }
                bindError(pendingChannels)
            }
        }
    }

    suspend fun updateInitStatus(token: String, preInitList: List<NvrChannelSearchInfo>) {
        // Tracks progress by deviceMac. Example: MACs A, B and C, where the flow reports A and C
        // and then ends, leave B to be marked status 4 and emitted alone.
        val initedMacs = LinkedHashSet<String?>()
        // Channels sharing a deviceMac collapse to the last one, so only that object can be marked
        // failed.
        val pendingMap = preInitList.associateBy { it.deviceMac }.toMutableMap()
        try {
            getNvrChannelRemote().updateInitStatusFromRemote(sn, token, preInitList, 60000L).collect { result ->
                result.forEach { channel ->
                    initedMacs.add(channel.deviceMac)
                    pendingMap.remove(channel.deviceMac)
                }
                _channels.emit(result)
            }
        } catch (e: Throwable) {
            // Errors are logged and not rethrown; the channels still pending fall through to the
            // failure marking below.
            AppLogger.logErrorWithStack(getClassSimpleName(this), "updateInitStatus", e)
        }
        if (pendingMap.isEmpty()) return
        AppLogger.logErrorPair(getClassSimpleName(this), "updateInitStatus", "初始化失败: ${pendingMap.values.size}")
        pendingMap.values.forEach { channel ->
            channel.bindProgressStatus = 4
        }
        _channels.emit(pendingMap.values.toList())
    }

    suspend fun updateAutoInitStatus(index: List<String>, preInitList: List<NvrChannelSearchInfo>) {
        try {
            // The remote gets a 60000 ms limit.
            getNvrChannelRemote().autoInitChannels(sn, index, preInitList, 60000L).collect { _channels.emit(it) }
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(this), "updateAutoInitStatus", e)
            // On any error every channel gets status 1, the bind-failure value rather than the
            // init-failure 4, including channels the flow already reported.
            preInitList.forEach { channel ->
                channel.bindProgressStatus = 1
            }
            _channels.emit(preInitList)
        }
    }

    private suspend fun bindError(bindChannels: List<NvrChannelSearchInfo>) {
        // Status 1 here is not filtered by startInitAndBind, so these channels are bound again if
        // passed back.
        AppLogger.logWarnPair(getClassSimpleName(this),"bindError","bindError Channels: ${bindChannels.size}")
        // 更新状态
        bindChannels.forEach { channel ->
            channel.bindProgressStatus = 1
        }
        _channels.emit(bindChannels)
    }

    /**
     * NVR子通道设备搜索
     */
    fun startSearchOpen(sn: String) {
        runInBackground {
            // Uses the parameter sn; the field is not set.
            getNvrChannelRemote().searchOpen(sn)
        }
    }

    fun isRetryable(): Boolean {
        // Reads .value, so a Failed or Done state that was posted but not yet dispatched is not
        // seen.
        return _pageState.value == ChannelState.Failed || _pageState.value == ChannelState.Done
    }

    fun updatePageState(bindSuccess: Boolean = false) {
        // Maps states to actions: Done becomes Connected or Failed by bindSuccess, Failed and
        // Connected become Done, Connecting stays Connecting, and Idle posts nothing.
        when (_pageState.value) {
            ChannelState.Done -> {
                val state = if (bindSuccess) {
                    ChannelState.Connected
                } else {
                    ChannelState.Failed
                }
                _pageAction.postValue(state)
            }

            ChannelState.Idle -> {

            }

            ChannelState.Failed,
            ChannelState.Connected -> {
                _pageAction.postValue(ChannelState.Done)
            }

            ChannelState.Connecting -> {
                _pageAction.postValue(ChannelState.Connecting)
            }

            else -> {

            }
        }
    }

    /**
     * 判断当前页面状态是否为初始状态。
     */
    fun isInitialState(): Boolean {
        // postResultState also sets Connected, so true does not prove the page is untouched.
        return _pageState.value == ChannelState.Connected
    }

    /**
     * 判断所有通道是否都已绑定完成
     */
    fun isAllBindFinished(): Boolean {
        // all on an empty list is true, so this holds before startInitAndBind has run.
        return channels.all { it.isBindFinish }
    }

    /**
     * 刷新通道列表。
     *
     * 重新拉取通道列表，按 IP 地址匹配后更新本地通道的通道号。
     * @param target 当前通道列表
     */
    fun refreshChannelList(target: List<NvrChannelSearchInfo>) {
        if (target.isEmpty()) return
        // A copy of target is taken before switching to the background block.
        runInBackground {
            AppLogger.logWarnPair(getClassSimpleName(this@SmbAddChannelViewModel),"bindChannels","刷新通道列表: ${target.size}")
            try {
                // 保存 target 的副本
                val originalChannels = ArrayList(target)
                // 根据链接配置判断使用哪个刷新接口
                val isWifiNvr = AddChannelFlowProvider.getSmbChannelLinkConfig().isWifiNvr
                // The extra flag is used only by the non-WiFi list call.
                val needsExtra = AddChannelFlowProvider.getSmbChannelLinkConfig().supportDeviceDiscovery
                val newList = if (isWifiNvr) {
                    DeviceAddBizRepository.getSmbDeviceChannelList(sn)
                } else {
                    DeviceAddBizRepository.getSmbNormalDeviceChannelList(sn, needsExtra)
                }
                // A null list leaves the channels and flag untouched.
                if (newList != null) {
                    // 按 IP 地址匹配
                    val ipToChannelMap = originalChannels.associateBy { it.ip ?: "" }
                    // A channel with a null ip and a remote entry with a null Address both key as
                    // "" and match each other. When local channels share an ip, only the last one
                    // is kept.
                    val ipToRemoteChannelsMap = mutableMapOf<String, MutableList<LinkedChanelEntity>>()
                    newList.forEach { item ->
                        val ip = item.DeviceInfo?.Address ?: ""
                        ipToRemoteChannelsMap.getOrPut(ip) { mutableListOf() }.add(item)
                    }
                    // 一对一匹配
                    ipToChannelMap.forEach { (ip, channel) ->
                        val remoteChannels = ipToRemoteChannelsMap[ip]
                        if (remoteChannels != null) {
                            // With one remote channel, only channelID is set and channelID2 keeps
                            // its value.
                            if (remoteChannels.size == 1) {
                                val remoteCh = remoteChannels[0]
                                channel.channelID = remoteCh.UniqueChannel
                            } else if (remoteChannels.size > 1) {
                                // 2个通道: 对通道号进行排序后赋值
                                val sortedChannels = listOf(
                                    remoteChannels[0].UniqueChannel,
                                    remoteChannels[1].UniqueChannel
                                ).sorted()
                                // Only the first two remote channels are read. Example:
                                // UniqueChannel 5 and 3 sort to [3, 5]; WiFi gives channelID=3,
                                // channelID2=5, and others give channelID=5, channelID2=3.
                                if (isWifiNvr) {
                                    channel.channelID = sortedChannels[0]
                                    channel.channelID2 = sortedChannels[1]
                                } else {
                                    channel.channelID = sortedChannels[1]
                                    channel.channelID2 = sortedChannels[0]
                                }
                            }
                        }
                    }
                    // newList != null 时无论是否匹配到通道，都发布 flag 触发界面更新
                    _flag.postValue(true)
                }
            } catch (e: Exception) {
                // A failure is logged only, and flag is not posted.
                AppLogger.logException(getClassSimpleName(this@SmbAddChannelViewModel), "bindChannels getSmbDeviceChannelList error", e)
            }
        }
    }

    /**
     * 普通NVR设备搜索
     */
    fun startNormalNvrSearchOpen(sn: String, callback: ((Boolean) -> Unit)?) {
        runInBackground {
            // If searchOpenNormalNvr throws, the callback is not called.
            val success = getNvrChannelRemote().searchOpenNormalNvr(sn)
            callback?.invoke(success)
        }
    }

    /**
     * 准备通道列表用于绑定（普通 NVR）
     * @param selectedList 选中的通道列表
     * @param netSdkInit 是否已进行NetSDK初始化
     * @param deviceId NVR 序列号
     * @param userName 用户名
     * @param pwd 密码
     * @return 初始化失败的通道数量
     */
    suspend fun prepareChannelsBeforeBindForNormalNvr(
        selectedList: List<NvrChannelSearchInfo>,
        netSdkInit: Boolean,
        deviceId: String,
        userName: String,
        pwd: String
    ): Int {
        // With auto init, the channels keep needInt, and startInitAndBind's auto-init path handles
        // them.
        if (AddChannelFlowProvider.getSmbChannelLinkConfig().supportAutoInit) {
            AppLogger.logInfo(
                getClassSimpleName(this),
                "prepareChannelsBeforeBindForNormalNvr: skip pre-init, supportAutoInit=true, nvrSn=$deviceId"
            )
            return 0
        }
        val needInitList = selectedList.filter { it.needInt == true }
        if (needInitList.isEmpty()) {
            AppLogger.logInfo(
                getClassSimpleName(this),
                "prepareChannelsBeforeBindForNormalNvr: skip, no needInit devices, nvrSn=$deviceId"
            )
            return 0
        }
        AppLogger.logInfo(
            getClassSimpleName(this),
            "prepareChannelsBeforeBindForNormalNvr: start nvrSn=$deviceId netSdkInit=$netSdkInit initTargets=${needInitList.size} sns=${needInitList.mapNotNull { it.sn }}"
        )
        // 并发初始化各通道设备
        val initResults = coroutineScope {
            // awaitAll keeps the input order. An exception in one init cancels the others and
            // propagates out of coroutineScope.
            needInitList.map { info ->
                async { info to initDeviceAndOpenDhcpSuspend(netSdkInit, deviceId, userName, pwd, info) }
            }.awaitAll()
        }
        val successList: MutableList<NvrChannelSearchInfo> = ArrayList()
        val failList = ArrayList<NvrChannelSearchInfo>()
        // Example: three selected, two with needInt, one init failing. The success gets
        // needInt=false and status 0, so startInitAndBind later binds it; the failure gets status
        // 4; the method returns 1.
        initResults.forEach { (info, success) ->
            if (success) {
                info.needInt = false
                info.status = 0
                successList.add(info)
            } else {
                info.bindProgressStatus = 4
                failList.add(info)
            }
        }
        AppLogger.logInfo(
            getClassSimpleName(this),
            "prepareChannelsBeforeBindForNormalNvr: initDone nvrSn=$deviceId success=${successList.size} fail=${failList.size} failSns=${failList.mapNotNull { it.sn }}"
        )
        // Only successful devices are searched.
        refreshDeviceIpBySearch(successList)
        return failList.size
    }

    private suspend fun refreshDeviceIpBySearch(targetList: List<NvrChannelSearchInfo>) {
        if (targetList.isEmpty()) return
        // Null or blank SNs are dropped, and duplicate SNs keep the last channel.
        val snToChannelMap = targetList.mapNotNull { info ->
            info.sn?.takeIf { it.isNotBlank() }?.let { it to info }
        }.toMap()
        if (snToChannelMap.isEmpty()) {
            AppLogger.logWarn(
                getClassSimpleName(this),
                "refreshDeviceIpBySearch: skip, no valid sn in targets size=${targetList.size}"
            )
            return
        }
        AppLogger.logInfo(
            getClassSimpleName(this),
            "refreshDeviceIpBySearch: start timeout=5000ms targetSns=${snToChannelMap.keys}"
        )
        val dhcpOnSns = LinkedHashSet<String>()
        // withTimeoutOrNull returns null after 5000 ms and Unit if the flow completes first.
        val result = withTimeoutOrNull(5000L) {
            // SNs outside the target map are ignored. The collected set feeds only the log lines
            // below, and no channel field changes here.
            AddChannelFlowProvider.getNvrChannelData().searchDhcpOnDevices(snToChannelMap.keys).collect { sn ->
                if (snToChannelMap.containsKey(sn)) dhcpOnSns.add(sn)
            }
        }
        if (result == null) {
            AppLogger.logInfo(
                getClassSimpleName(this),
                "refreshDeviceIpBySearch: timeout 5s reached, dhcpOn=${dhcpOnSns.size}/${snToChannelMap.size} sns=$dhcpOnSns"
            )
        } else {
            AppLogger.logInfo(
                getClassSimpleName(this),
                "refreshDeviceIpBySearch: flow ended dhcpOn=${dhcpOnSns.size}/${snToChannelMap.size}"
            )
        }
    }

}
