/*
 * Searches the local network for camera channels to attach to the NVR whose serial is in sn, and
 * tracks which of the found channels the user has selected. A search runs
 * repository.searchChannels in a background job. Each batch of results passes through
 * sortByIpGroup, which sets status codes and drops the NVR itself and already linked entries, then
 * is merged into deviceMap, which is keyed by serial. search() emits the whole cache after every
 * batch and, in nearby mode, runs a countdown. searchNormalNvr() collects quietly and emits once
 * when searchSeconds have passed. The searching flag and both jobs are guarded by lock.
 * setDeviceSn and the mode setters must run before a search starts, because the search reads sn
 * and searchSeconds.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.nvr.NvrChannelRemote
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.logErrorWithStack
import com.ralrevel.add_device.utils.logInfo
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.extensions.classSimpleName
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class SmbChannelSearchViewModel: BaseAddViewModel() {
    /**
     * Released from onCleared; every search and stop call goes through this one instance.
     */
    private val repository: NvrChannelRemote = AddChannelFlowProvider.getNvrChannelData()
    /**
     * Set by setDeviceSn; reading it earlier (search, dhcp, filtering) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sn: String
    /**
     * Start value for the nearby countdown; each tick overwrites it, so a search that is cancelled
     * and started again resumes from the last tick unless resetSearch or setWifiMode restores
     * searchSeconds.
     */
    private var remainingSeconds: Long = 59L

    /**
     * Total search length in seconds, converted to milliseconds for the repository and for the
     * searchNormalNvr timer; setWifiMode (5 or 7) and setNearbyMode (60 or 5) both write it, so
     * the last call wins.
     */
    private var searchSeconds : Long = 59L
    private var wifiMode: Boolean = false
    /**
     * Passed as the third argument of searchChannels next to the total search time.
     */
    private val timeoutMillis = 2000L

    /**
     * No replay buffer, so an emission made while nothing collects is lost rather than kept for a
     * later collector.
     */
    private val channelSearchResults = MutableSharedFlow<List<NvrChannelSearchInfo>>()

    /**
     * The first instance seen for each serial is kept; later sightings are merged into it instead
     * of replacing it. Devices without a serial never enter it.
     */
    private val deviceMap = Collections.synchronizedMap(ConcurrentHashMap<String, NvrChannelSearchInfo>())
    /** The devices of the last search, NVR first; the normal search screen watches it. */
    val searchedDevices = MutableLiveData<List<NvrChannelSearchInfo>>()

    // 已经绑定的通道集合
    private var linkedChannels = mutableListOf<LinkedChanelEntity>()
    /**
     * In nearby mode search() runs the countdown and resetSearch leaves the nearby searcher alone.
     */
    private var nearbyMode = false

    private var searchJob: Job? = null
    private var countdownJob: Job? = null
    /**
     * Renamed setter avoids a JVM signature clash with the explicit setSearching(Boolean). True
     * makes both search entry points return at once; it is cleared only by stopSearch, a thrown
     * exception or setSearching.
     */
    @set:JvmName("searchingValue") var searching: Boolean = false
    /**
     * Only stored and read back by callers; nothing in this class acts on it.
     */
    private var searchPending = false
    /**
     * Serialises cancelling and replacing the jobs and flipping searching across search,
     * searchNormalNvr and stopSearch.
     */
    private val lock = Any()
    private val _countdown = MutableSharedFlow<Int>()
    /**
     * Written with setValue, so the methods that change it must run on the main thread.
     */
    private val _searchActive = MutableLiveData(false)
    /**
     * Posted true at search start; it is posted false only when a search fails with something
     * other than cancellation.
     */
    private val _loading4 = MutableLiveData<Boolean>()
    private val _selectedCount = MutableLiveData(0)

    /**
     * Emits an already cached device when a later batch changed its data through
     * updateSearchInfoWithNetSdk.
     */
    private val _channelSelection = MutableSharedFlow<NvrChannelSearchInfo>()
    /**
     * Renamed getter avoids a clash with getSelectedChannels(); it holds each model that has at
     * least one chosen channel.
     */
    @get:JvmName("selectedChannelsValue") val selectedChannels = Collections.synchronizedList(mutableListOf<NvrChannelSearchInfo>())
    /**
     * Running channel count kept by increments and decrements in the select methods, never
     * recomputed from the list.
     */
    var selectedTotal = 0

    val searchResultsFlow: SharedFlow<List<NvrChannelSearchInfo>> = channelSearchResults
    val countdown: SharedFlow<Int> = _countdown
    val searchActive: LiveData<Boolean> = _searchActive
    val loading4: LiveData<Boolean> = _loading4

    val selectedCountLive: LiveData<Int> = _selectedCount
    val channelSelectionFlow: SharedFlow<NvrChannelSearchInfo> = _channelSelection

    val isSearchPending: Boolean get() = searchPending
    /**
     * Builds a new list on every read, so callers get a snapshot of the cache.
     */
    val cachedDevices: ArrayList<NvrChannelSearchInfo>
        get() =  ArrayList(deviceMap.values)
    /**
     * True for an empty candidate list as well.
     */
    val isBindComplete: Boolean get() = candidates.none { it.isBindLoading }

    // 候选设备列表
    private val candidates = arrayListOf<NvrChannelSearchInfo>()

    /**
     * Hands out the live list itself, so caller edits change the candidates directly.
     */
    fun getCandidates(): ArrayList<NvrChannelSearchInfo> {
        return candidates
    }

    // 每秒更新一次剩余秒数并发出，直到 0
    private suspend fun countdown(seconds: Int) {
        for (i in seconds downTo 0) {
            delay(1_000L)
            remainingSeconds = i.toLong()
            _countdown.emit(i)
        }
    }

    /**
     * Releases the repository, then clears the selection and the device cache before the ViewModel
     * is destroyed.
     */
    override fun onCleared() {
        runInGlobalScope {
            repository.release()
        }
        resetSearch()
        super.onCleared()
    }

    /**
     * Lets callers set the guard directly; setting it to true blocks both search entry points.
     */
    fun setSearching(searching_: Boolean) {
        searching = searching_
    }

    fun setSearchPending(pending: Boolean) {
        searchPending = pending
    }

    fun setDeviceSn(sn:String) {
        this.sn = sn
    }

    /**
     * Also resets remainingSeconds, so the next countdown starts from 5 or 7.
     */
    fun setWifiMode(wifi: Boolean) {
        wifiMode = wifi
        searchSeconds = if (wifi) 5 else 7
        remainingSeconds = searchSeconds
    }

    /**
     * 初始化设备中已经绑定的设备
     */
    fun setLinkedList(linkedChanelEntitiesStr: String) {
        // The list is cleared before parsing, so malformed JSON is logged and leaves no linked
        // channels, which makes sortByIpGroup take the filterDevices path.
        try {
            val type = object : TypeToken<ArrayList<LinkedChanelEntity>>() {}.type
            linkedChannels.clear()
            linkedChannels.addAll(Gson().fromJson(linkedChanelEntitiesStr, type))
        } catch (e: Exception) {
            logErrorWithStack(classSimpleName, "setLinkedList error ", e)
        }
    }

    /**
     * Returns the live synchronized list, not a copy.
     */
    fun getSelectedChannels(): List<NvrChannelSearchInfo> {
        return selectedChannels
    }

    /**
     * Leaves remainingSeconds untouched, so switching to nearby mode only changes the countdown
     * start after resetSearch.
     */
    fun setNearbyMode(nearby: Boolean) {
        nearbyMode = nearby
        searchSeconds = if (nearby) 60 else 5
    }


    fun getSelectedCount() = selectedTotal


    /**
     * Uses equals, so an equal model is never added twice.
     */
    fun addCandidate(info: NvrChannelSearchInfo) {
        if (candidates.contains(info)) return
        candidates.add(info)
    }
    fun removeCandidate(info: NvrChannelSearchInfo) {
        candidates.remove(info)
    }

    /**
     * A model that is already present is ignored, so its selectedCount is never added twice.
     */
    fun selectChannel(channelModel: NvrChannelSearchInfo) {
        if (!selectedChannels.contains(channelModel)) {
            selectedChannels.add(channelModel)
            selectedTotal += channelModel.selectedCount
            _selectedCount.postValue(selectedTotal)
            _searchActive.value = true
        }

    }

    /**
     * The total rises by one on every call, even when the model is already in the list; for
     * example, a model with 2 chosen channels plus one more index gives a total of 3.
     */
    fun selectChannelIndex(channelModel: NvrChannelSearchInfo, index: Int) {
        channelModel.addSelectedChannel(index)
        if (!selectedChannels.contains(channelModel)) {
            selectedChannels.add(channelModel)
        }
        selectedTotal++
        _selectedCount.postValue(selectedTotal)
        _searchActive.value = true
    }

    /**
     * selectedCount is subtracted before recoverSelectedChannel runs, so the amount removed is the
     * count at the moment of unselecting.
     */
    fun unselectChannel(channelModel: NvrChannelSearchInfo) {
        if (selectedChannels.remove(channelModel)) {
            selectedTotal -= channelModel.selectedCount
        }
        channelModel.recoverSelectedChannel()
        _selectedCount.postValue(selectedTotal)
        if (selectedChannels.isEmpty()) {
            _searchActive.value = false
        }
    }

    /**
     * Each call takes one off the total; the model leaves the list only once its own selectedCount
     * reaches 0.
     */
    fun unselectChannelIndex(channelModel: NvrChannelSearchInfo, index: Int) {
        channelModel.removeSelectedChannel(index)
        selectedTotal--
        if (channelModel.selectedCount == 0) {
            selectedChannels.remove(channelModel)
        }
        _selectedCount.postValue(selectedTotal)
        if (selectedChannels.isEmpty()) {
            _searchActive.value = false
        }
    }

    /**
     * resetSearch does not clear searching, so this starts nothing while an earlier search is
     * still flagged as running.
     */
    fun restartSearch() {
        resetSearch()
        search()
    }

    /**
     * Clears the selection and the cache but does not cancel the jobs or the searching flag.
     */
    fun resetSearch() {
        if (!nearbyMode) NearbySdkProvider.releaseSearcher()
        _searchActive.value = false
        remainingSeconds = searchSeconds
        selectedChannels.clear()
        selectedTotal = 0
        deviceMap.clear()
    }

    /**
     * Sends a network configuration request for the model using the NVR serial, the fixed user
     * "admin" and the stored channel password. The callback always runs on the main job: with the
     * request result on success, or false after an error toast.
     */
    fun dhcp(model: NvrChannelSearchInfo, callback: (Boolean) -> Unit) {
        runBackgroundCatching(
            {
                val devPwd = AddChannelFlowProvider.getSmbChannelLinkConfig().devPwd
                val success = DeviceAddBizRepository.generalNetConfig(
                    sn,
                    "admin",
                    devPwd,
                    true,
                    model
                )
                if (success) {
                    showToast(R.string.dhcp_success)
                }
                runOnMainJob {
                    callback(success)
                }
            },
            {
                it.showErrorToast()
                runOnMainJob {
                    callback(false)
                }
            }
        )
    }
    /**
     * 搜索局域网内的设备
     */
    fun search() {
        // searching:搜索中标识避免不必要的重复搜索
        if (searching) return

        // The searching check happens before the lock, and the lock then cancels any leftover jobs
        // before new ones replace them.
        synchronized(lock) {
            // 倒计时，主线展示倒计时
            countdownJob?.cancel()
            // 设备搜索，后台搜索
            searchJob?.cancel()
            // The countdown exists only in nearby mode and starts from remainingSeconds.
            if (nearbyMode)
                countdownJob = runOnMainJob {
                    countdown(remainingSeconds.toInt())
                }

            // Set before the job launches, so a second call made meanwhile returns early.
            searching = true
            // 这里发起一次搜索请求
            searchJob = runInBackground {
                try {
                    _loading4.postValue(true)
                    // For example, 60 seconds becomes a 60000 ms limit.
                    val timeout = searchSeconds * 1000
                    repository.searchChannels(
                        sn,
                        timeout,
                        timeoutMillis)
                        .collect { devices ->
                            val filterDevices = arrayListOf<NvrChannelSearchInfo>()
                            // Each batch is marked and filtered first; devices without a serial
                            // are skipped, new serials are cached, and known serials are merged,
                            // with a re-emit when the merge changed anything.
                            sortByIpGroup(devices).forEach { device ->
                                val sn = device.sn ?: return@forEach
                                val listDevice = deviceMap[sn]
                                if (listDevice == null) {
                                    filterDevices.add(device)
                                    deviceMap[sn] = device
                                } else {
                                    val updated = listDevice.updateSearchInfoWithNetSdk(device)
                                    if (updated) {
                                        _channelSelection.emit(listDevice)
                                    }
                                }
                            }
                            // Emits every device found so far, not only this batch.
                            channelSearchResults.emit(ArrayList(deviceMap.values)) // 更新数据
                        }
                } catch (e: Exception) {
                    logErrorWithStack(this@SmbChannelSearchViewModel.classSimpleName, "search error ", e)
                    searching = false
                    // Cancellation from a newer search or from stopSearch only clears the flag;
                    // any other error also stops the repository search and hides loading.
                    if (e !is CancellationException) {
                        stopSearch()
                        _loading4.postValue(false)
                    }
                }
            }
        }

    }
    /**
     * 搜索局域网内的设备，搜索时长结束后统一发出结果
     */
    fun searchNormalNvr() {
        // searching:搜索中标识避免不必要的重复搜索
        if (searching) return

        // Same guard and job replacement as search(), but no countdown is started.
        synchronized(lock) {
            // 倒计时，主线展示倒计时
            countdownJob?.cancel()
            // 设备搜索，后台搜索
            searchJob?.cancel()

            searching = true
            // list gathers only the devices first seen during this run; it is read later by the
            // timer coroutine.
            val list: MutableList<NvrChannelSearchInfo> = mutableListOf()
            var nvrDeviceSearchInfo : NvrChannelSearchInfo? = null
            // 这里发起一次搜索请求
            searchJob = runInBackground {
                try{
                    _loading4.postValue(true)
                    val timeout = searchSeconds * 1000
                    repository.searchChannels(
                        sn,
                        timeout,
                        timeoutMillis)
                        .collect { devices ->
                            if (nvrDeviceSearchInfo == null) {
                                // Taken from the raw batch because sortByIpGroup drops the NVR's
                                // own entry, whether through filterDevices or because it is marked
                                // as a repetition.
                                nvrDeviceSearchInfo = devices.firstOrNull { device ->
                                    device.sn == sn && AddDeviceUtil.isValidIp(device.ip)
                                }
                            }
                            sortByIpGroup(devices).forEach { device ->
                                val sn = device.sn ?: return@forEach
                                val listDevice = deviceMap[sn]
                                if (listDevice == null) {
                                    list.add(device)
                                    deviceMap[sn] = device
                                } else {
                                    val updated = listDevice.updateSearchInfoWithNetSdk(device)
                                    if (updated) {
                                        _channelSelection.emit(listDevice)
                                    }
                                }
                            }
                        }
                } catch (e: Exception) {
                    logErrorWithStack(this@SmbChannelSearchViewModel.classSimpleName, "search error ", e)
                    searching = false
                    if (e !is CancellationException) {
                        stopSearch()
                        _loading4.postValue(false)
                    }
                }
            }
            // A separate timer that neither stopSearch nor the next search cancels; it reports
            // after searchSeconds whether or not the search has finished.
            runOnMainJob {
                delay(searchSeconds * 1000)
                logInfo(this@SmbChannelSearchViewModel.classSimpleName, "search list = $list")
                logInfo(this@SmbChannelSearchViewModel.classSimpleName, "nvrDeviceSearchInfo = ${nvrDeviceSearchInfo.toString()}")
                // NVR first, then the cache; for example, an NVR plus three channels gives four
                // items, or three if the NVR never answered.
                searchedDevices.value = listOfNotNull(nvrDeviceSearchInfo) + deviceMap.values
                // Only devices that are new in this run and flagged isSearchFilterDevice reach the
                // flow.
                val searchResults = list.filter { it.isSearchFilterDevice }
                channelSearchResults.emit(searchResults)
            }
        }

    }

    /**
     * Marks needInt devices with status 2, splits off entries with the NVR serial and a valid IP,
     * checks the rest against those NVRs' subnets, and returns only the non-NVR entries.
     */
    private fun filterDevices(list: List<NvrChannelSearchInfo>): List<NvrChannelSearchInfo> {
        list.forEach { item ->
            if (item.needInt == true) {
                item.status = 2
            }
        }

        val list1 = ArrayList<NvrChannelSearchInfo>()
        val nvrDevices = arrayListOf<NvrChannelSearchInfo>()
        list.forEach { item ->
            // 检查是否是NVR设备的sn，并且ip是否有效
            if (item.sn == sn && AddDeviceUtil.isValidIp(item.ip)) {
                nvrDevices.add(item)
            } else {
                list1.add(item)
            }
        }
        if (nvrDevices.isNotEmpty()) {
            markOutOfSubnet(nvrDevices, list1)
        }
        return list1
    }

    // 与所有NVR都不在同一网关和子网的设备标记为状态 3
    private fun markOutOfSubnet(nvrList: List<NvrChannelSearchInfo>,
                                searchList: List<NvrChannelSearchInfo>) {
        searchList.forEach cameraLoop@{ search ->
            if (search.status == 2) {
                return@cameraLoop // 状态 2 的设备不参与判断
            }
            val isMatched = nvrList.any nvrLoop@{ nvr ->
                val submask = (nvr.szSubmask?.takeIf { it.isNotBlank() }
                    ?: search.szSubmask?.takeIf { it.isNotBlank() })
                nvr.szGateway == search.szGateway &&
                        AddDeviceUtil.isSameNetwork(nvr.ip, search.ip, submask)
            }
            if (!isMatched) {
                search.status = 3
            }
        }
    }


    /**
     * 标记已经添加过的设备，返回未重复的设备列表
     */
    private fun filterRepeatedDevices(linkedList:  List<LinkedChanelEntity>,
                            deviceList: List<NvrChannelSearchInfo>) : List<NvrChannelSearchInfo> {
        // Hides devices that are already linked, marks unlinked devices whose IP is already bound
        // as status 1, applies status 2 and the subnet check, and returns only the visible
        // devices.
        val mutableList = mutableListOf<NvrChannelSearchInfo>()
        for (deviceSearchInfo in deviceList) {

            // 指定标记NVR
            if (deviceSearchInfo.sn == sn) {
                deviceSearchInfo.isRepetition = true
            }

            var isExitChannel: LinkedChanelEntity? = null
            for (linkedChannel in linkedList) {
                val sn1 = deviceSearchInfo.sn
                val mac1 = deviceSearchInfo.deviceMac
                val ip1 = deviceSearchInfo.ip
                val sn2 = linkedChannel.sn
                val mac2 = linkedChannel.DeviceInfo.Mac
                val address2 = linkedChannel.DeviceInfo.Address
                val connectStatus2 = linkedChannel.connectionState

                val snMismatched = !sn1.isNullOrEmpty() && !sn2.isNullOrEmpty() && sn1 != sn2
                val macSnPartialMatch = (sn1.isNullOrEmpty() || sn1 != sn2) &&
                        (mac1.isNullOrEmpty() || mac1 != mac2)
                val ipOnly_InvalidMac = ip1 == address2 &&
                        (mac1 == mac2 ||
                                connectStatus2.equals("Connecting", ignoreCase = true) ||
                                connectStatus2.equals("Unconnect", ignoreCase = true)
                        )

                // A match needs the serials not to be present and different, plus one of: equal
                // serial, equal non-empty MAC, or same IP with an equal MAC or a Connecting or
                // Unconnect state. For example, no serial, different MAC, same IP and state
                // "Unconnect" gives a match.
                val isMatch = !(snMismatched || (macSnPartialMatch && !ipOnly_InvalidMac))
                if (isMatch) {
                    isExitChannel = linkedChannel
                    break
                }
            }

            // Only the first matching linked channel matters; an unmatched device falls back to an
            // address-only check.
            if (isExitChannel != null) {
                deviceSearchInfo.isRepetition = true
            } else {
                for (linkedChannel in linkedList) {
                    // 设备已经绑定过该通道
                    if (linkedChannel.DeviceInfo.Address == deviceSearchInfo.ip) {
                        deviceSearchInfo.status = 1
                        break
                    }
                }
            }
        }
        // Runs after the status 1 marking, so needInt always ends as status 2.
        for (device in deviceList) {
            if (device.needInt == true) {
                device.status = 2
            }
        }
        // 重复的设备不显示
        mutableList.addAll(deviceList.filter { !it.isRepetition })

        // 检查是否是NVR设备的sn，并且ip是否有效
        val nvrDevices = deviceList.filter { item ->
            item.sn == sn && AddDeviceUtil.isValidIp(item.ip)
        }
        // The NVR entries come from the full list even though they were hidden, so subnet marks
        // still use them.
        if (nvrDevices.isNotEmpty()) {
            markOutOfSubnet(nvrDevices, mutableList)
        }

        return mutableList
    }

    /**
     * Wi-Fi connected devices come first; ties are ordered by serial ascending, with null serials
     * first.
     */
    fun sortDevices(list: List<NvrChannelSearchInfo>): List<NvrChannelSearchInfo> {
        val sortedList = list.sortedWith(
            SnFallbackComparator(
                WifiConnectComparator()
            )
        ).toMutableList()
        return ArrayList(sortedList)
    }


    private fun sortByIpGroup(list: List<NvrChannelSearchInfo>): List<NvrChannelSearchInfo> {
        // 按 IP 分组
        val groupedByIp = list.groupingBy { it.ip ?: "" }
            .eachCount() // 统计每个 IP 出现的次数

        // 找出重复的 IP，并将这些设备标记为状态 1
        list.forEach { device ->
            val ipGroupSize = groupedByIp[device.ip]
            if (ipGroupSize != null && ipGroupSize > 1) {
                device.status = 1
            }
        }

        // Chooses the linked-channel filter only when setLinkedList supplied entries.
        return if (linkedChannels.isNotEmpty()) {
            filterRepeatedDevices(linkedChannels, list)
        } else {
            filterDevices(list)
        }
    }

    /**
     * Asks the repository to stop in the background while cancelling the jobs under lock; loading
     * is not posted false here.
     */
    fun stopSearch() {
        runInBackground {
            repository.stopSearch()
        }
        synchronized(lock) {
            countdownJob?.cancel()
            searchJob?.cancel()
            searching = false
        }
    }

    /**
     * Orders by the wrapped comparator and falls back to serial order, nulls first, only when that
     * comparator returns 0.
     */
    class SnFallbackComparator(
        private val primaryComparator: Comparator<NvrChannelSearchInfo>
    ) : Comparator<NvrChannelSearchInfo> {
        override fun compare(o1: NvrChannelSearchInfo, o2: NvrChannelSearchInfo): Int {
            // 首先使用主比较器进行比较
            val result = primaryComparator.compare(o1, o2)
            // 如果比较结果不为 0，返回比较结果
            if (result != 0) {
                return result
            }
            // 如果主比较器的结果为 0，使用 sn 进行升序比较
            return compareValues(o1.sn, o2.sn)
        }
    }

    /**
     * Arguments are swapped, so true sorts before false.
     */
    class WifiConnectComparator : Comparator<NvrChannelSearchInfo> {
        override fun compare(o1: NvrChannelSearchInfo, o2: NvrChannelSearchInfo): Int {
            return compareValues(o2.isWifiConnect, o1.isWifiConnect)
        }
    }

    companion object

}
