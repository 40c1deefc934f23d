/*
 * Holds the main screen's observable state as LiveData and runs its network-backed work in
 * viewModelScope, doing each request on Dispatchers.IO and posting results back on the main
 * thread. The central path is refreshSite. FlutterBoost "SiteListRefreshEvent" events, SiteManager
 * update and delete callbacks, searches, deletes and trusteeship changes all lead into it, and it
 * rewrites both the site list state and the current site state under a Mutex shared by every
 * instance. The current site is held in two places, SiteManager's currentSite and
 * currentSiteState, and getCurrentSite and the getters built on it read only the latter. Video
 * filtering keeps a per-classify cache of selected labels that setFilter, currentHasFilter,
 * setCurrentFilter and getTrainVideoList share.
 */
package com.zalletia.frame.ui

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.talberel.businesslogic.base.Business
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import com.zalletia.frame.R
import com.zalletia.frame.beans.HomeVideoStatus
import com.zalletia.frame.manager.DeviceInfoManager
import com.zalletia.frame.ui.dialog.SingletonAlertDialog
import com.zalletia.frame.ui.dialog.SwitchSonDialog
import com.zalletia.frame.ui.dialog.UserExperiencePlanDialogFragment
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.eventbus.event.ReFreshWorkBenchEvent
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.DebounceFunc2
import com.mm.android.care.common.utils.ToastUtil
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.entities.TrainVideoBean
import com.mm.android.sassmodule.repo.network.MessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Registers itself with SiteManager.setSiteChangeListener in init, and in onCleared unregisters
 * only while it is still the recorded owner.
 */
class MainViewModel : ViewModel(), SiteManager.SiteChangeListener {


    var isDeviceUpgrade:Boolean = false

    // 内部可变LiveData
    private val _siteListState = MutableLiveData<SiteManager.SiteListState>()
    /**
     * Exposed read-only; only refreshSite and resumeSiteList write the backing value.
     */
    val siteListState: LiveData<SiteManager.SiteListState> = _siteListState

    // 内部可变LiveData
    internal val _currentSiteState = MutableLiveData<SiteManager.CurrentSiteState>()
    /**
     * getCurrentSite and every getter built on it read the current site only from a Success value
     * of this state.
     */
    val currentSiteState: LiveData<SiteManager.CurrentSiteState> = _currentSiteState


    //当前的站点是否都支持
    var allSiteSupport: Boolean = true

    // 消息内部可变LiveData，及底部导航选项切换
    val messageState: LiveData<MessageInfo?> = _messageState
    /**
     * Carries the last index passed to setBottomNavItem.
     */
    val bottomNavViewChange = MutableLiveData<Int>()

    companion object{
        // Lives in the companion, so refreshSite calls from every MainViewModel instance run one
        // at a time, each waiting for the previous list request and state update to finish.
        val mutex = Mutex()
        // Also in the companion, so all instances share one message value; each instance's
        // messageState exposes it and refreshMessageInfo writes it. It starts as null.
        private val _messageState = MutableLiveData<MessageInfo?>(null)
        // The instance that last registered itself as the SiteManager site change listener.
        private var siteListenerOwner: MainViewModel? = null
    }

    // 内部可变LiveData，训练视频列表获取
    val trainVideoListState = MutableLiveData<List<TrainVideoBean>>(emptyList())

    // 当前站点的功能开关状态
    val currentSiteDeviceCountState = MutableLiveData<ReFreshWorkBenchEvent>()


    /**
     * Last classify passed to setFilter, starting at "0", the classify that getTrainVideoList
     * treats as all videos.
     */
    private val _filterVideoState = MutableLiveData<String>("0")
    val filterVideoMapState: LiveData<String> = _filterVideoState

    /**
     * First is the filter params of a HomeVideoStatus, second the cached label selection for its
     * classify, as built by setCurrentFilter.
     */
    private val _currentVideoFilterSate =
        MutableLiveData<Pair<List<String>, Set<String>>>()
    val currentVideoFilterSate: LiveData<Pair<List<String>, Set<String>>> = _currentVideoFilterSate

    /**
     * Maps a video classify to its set of selected labels; an absent or empty entry means no label
     * filter for that classify.
     */
    private var cacheFilterMap = mutableMapOf<String, Set<String>>()


    /**
     * 缓存已登录后的备份站点数据
     */
    internal var backupSiteList: List<SiteEntity> = emptyList()
    /**
     * Empty means no search is active: refreshSite auto-picks a current site only while it is
     * empty, and resumeSiteList acts only when it is not.
     */
    private var _keyword: String = "" // 保存查询的关键词
    val keyword: String
        get() = _keyword

    //最新海报
    val _posterInfo = MutableLiveData<List<GetPosterResp.DataBean>>(emptyList())
    /**
     * refreshPoster replaces the list only on a successful response, so a failed request keeps the
     * last posters.
     */
    val posterInfo: LiveData<List<GetPosterResp.DataBean>> = _posterInfo

    val deviceListHasData = MutableLiveData<Boolean>()
    /**
     * True only when getCanUpgradeDeviceList gets a non-null, non-empty list.
     */
    val isDeviceCanUpgrade = MutableLiveData<Boolean>()
    /**
     * Falls back to 0 when the upgrade number request returns null.
     */
    val mDeviceUpgradingNum = MutableLiveData<Int>()

    //公告
    val appNoticeInfo = MutableLiveData<GetAppNoticeInfoResp.DataBean>()

    //Flutter 站点列表刷新事件监听
    private val listenerRemover: ListenerRemover

    //套餐包信息
    val servicePackageInfo = MutableLiveData<GetLimitFreeServicePackageInfoResp.DataBean>()



    /**
     * Must be declared above init: Kotlin runs property initializers and init blocks in source
     * order, so a later declaration would still be null when addEventListener receives it.
     */
    private val siteEventListener = SiteChangedEventListener()
    init {
        AppLogger.log("34944","MainViewModel init  "+this)
        // The returned remover is kept so onCleared can detach this listener from FlutterBoost.
        listenerRemover = FlutterBoost.instance().addEventListener(
            "SiteListRefreshEvent", siteEventListener)
        // The first load uses forceRefresh false and the default refreshCurrent true, so the
        // current site is chosen from the fetched list.
        refreshSite(forceRefresh = false)
        // 注册站点数据变化监听
        SiteManager.getInstance().setSiteChangeListener(this)
        // Recorded so that onCleared of an older instance cannot clear the listener a newer
        // instance registered.
        siteListenerOwner = this
    }
    //公告
    fun getNoticeInfo() {
        viewModelScope.launch {
            // Posts whatever the request returns, including null.
            appNoticeInfo.value = withContext(Dispatchers.IO) { getNoticeInfoResult() }
        }
    }
    fun markNoticeRead(noticeId:String) {
        // Runs on IO without posting any result.
        viewModelScope.launch(Dispatchers.IO) {
            markNoticeReadRemotely(noticeId)
        }
    }


    //从图纸设计员获取安全码
    fun getSecurityCodeFromDesigner(callback: (String?) -> Unit) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
            fetchSecurityCodeFromDesigner(callback)
        }
    }

    /**
     * from internet get site list.
     * @param forceRefresh  是否强制刷新
     * @param refreshCurrent  刷新后是否更新当前选中站点
     * @param noRefreshCurrentSite 是否不刷新本地当前选中站点
     * @param scene  查询场景
     */
    fun refreshSite(
        searchKey: String = _keyword, //查询关键词
        refreshCurrent: Boolean = true,
        showSiteLoading: Boolean = true,
        forceRefresh: Boolean = true,//是否强制刷新
        scene: String? = null,
        noRefreshCurrentSite: Boolean = false
    ) {
        // Stored before launching, so a later refreshSite() with no searchKey repeats this search,
        // and the empty-keyword checks below see this value.
        _keyword = searchKey

        viewModelScope.launch {
            // Everything from the Loading posts to the final list post happens inside the shared
            // lock, so two refreshes cannot interleave their state updates.
            mutex.withLock {
            //如果前面有协程在执行  则要等待
            _siteListState.value = SiteManager.SiteListState.Loading

            // 只在需要刷新当前站点时设置加载状态
            if (refreshCurrent && !noRefreshCurrentSite) {
                // showSiteLoading is passed through to the Loading state; the Flutter event
                // listener passes false.
                _currentSiteState.value = SiteManager.CurrentSiteState.Loading(showSiteLoading)
            }

            //当前选中站点
            val currentSite = SiteManager.getInstance().currentSite
            // 在IO线程执行网络请求
             val siteResult = withContext(Dispatchers.IO) {
                // currentSite is captured before the request and passed in along with this
                // ViewModel and the keyword.
                requestSiteList(
                    forceRefresh = forceRefresh,
                    scene = scene,
                    this@MainViewModel,
                    currentSite,searchKey
                )
            }

            // 更新站点列表状态
            run {
                //如果之前没有选点就取第一个
                if ((!refreshCurrent && getCurrentSite() != null) || noRefreshCurrentSite) {
                    // Keep-current path, taken when the caller asked not to refresh the current
                    // site and one is already selected, or whenever noRefreshCurrentSite is set.
                    // With noRefreshCurrentSite true, no current site state is posted at all and
                    // only the list state changes.
                    when (siteResult) {
                        is SiteManager.SiteListState.Success -> {
                            if (!noRefreshCurrentSite) {
                                // Matches by id against currentSiteState, so the selected site is
                                // swapped for its fresh list entry with updated fields such as
                                // deviceCount.
                                val currentSiteEntity =
                                    siteResult.data?.find { it.id == getCurrentSite()?.id }
                                if (currentSiteEntity != null) {
                                    _currentSiteState.value =
                                        SiteManager.CurrentSiteState.Success(currentSiteEntity)
                                } else {
                                    // When the selected site is missing from the list, a
                                    // replacement is picked only if the list is non-empty and no
                                    // keyword is set, so the results of a search never replace the
                                    // selection.
                                    if (
                                        (siteResult.data ?: emptyList()).isNotEmpty()
                                        //查询的结果不为空 且  没有发生过查询逻辑
                                        && TextUtils.isEmpty(_keyword)
                                    )
                                    {
                                        // Picks the first entry with a non-empty siteId. If none
                                        // has one, both SiteManager and the state get null, and
                                        // getCurrentSite then returns null.
                                        val siteEntity =
                                            siteResult.data
                                                ?.find { !TextUtils.isEmpty(it.siteId) }
                                        SiteManager.getInstance().currentSite = siteEntity
                                        _currentSiteState.value =
                                            SiteManager.CurrentSiteState.Success(siteEntity)
                                    }
                                }
                            }
                        }

                        is SiteManager.SiteListState.Failure -> {
                            if (!noRefreshCurrentSite) {
                                _currentSiteState.value =
                                    SiteManager.CurrentSiteState.Failure(siteResult.e)
                            }
                        }
                        else -> {
                            // 忽略加载状态
                        }
                    }
                    // Skips the refresh-current logic below; the list state is still posted after
                    // run.
                    return@run
                }


                // 优先根据siteResult更新站点状态
                val targetSiteState = when (siteResult) {
                    is SiteManager.SiteListState.Success -> {
                        // Refresh-current path. Here noRefreshCurrentSite is always false, because
                        // a true value took the branch above, so this check always passes.
                        if (!noRefreshCurrentSite) {
                            // 优先使用站点列表中的匹配站点
                            val matchedSite =
                                   siteResult.data?.find {
                                    // Matches by siteId against SiteManager's value read now,
                                    // after the request, unlike the id match against
                                    // currentSiteState in the branch above.
                                    it.siteId == SiteManager.getInstance().currentSite?.siteId
                                }
                            // Order of choice: the fresh list entry when a site was selected
                            // before the request and its siteId is in the list. Otherwise, with
                            // the keyword empty, the first entry with a siteId, which is also
                            // stored into SiteManager. Otherwise null.
                            val siteEntity =
                                when {
                                    // The match is by siteId against SiteManager, and the entity
                                    // kept is the new list entry.
                                    currentSite != null && matchedSite != null -> matchedSite
                                    (siteResult.data ?: emptyList()).isNotEmpty()
                                        //查询的结果不为空 且  没有发生过查询逻辑
                                        && TextUtils.isEmpty(_keyword) -> {
                                        val siteEntity =
                                            siteResult.data
                                                ?.find { !TextUtils.isEmpty(it.siteId) }
                                        SiteManager.getInstance().currentSite = siteEntity
                                        siteEntity
                                    }
                                    else -> null
                                }
                            // Success may carry null here, for example after a search that matched
                            // nothing while no site was selected, and getCurrentSite reads that as
                            // no site.
                            SiteManager.CurrentSiteState.Success(siteEntity)
                        } else {
                            null
                        }
                    }

                    else -> {
                        // Any result other than Success is taken as Failure, and its error becomes
                        // the current site state.
                        SiteManager.CurrentSiteState.Failure((siteResult as SiteManager.SiteListState.Failure).e)
                    }
                }
                // 更新站点状态
                targetSiteState?.let {
                    _currentSiteState.value = it
                }
            }
            // The list state is posted last, so a list observer that calls getCurrentSite already
            // gets the updated site.
            _siteListState.value = siteResult
        }
        }
    }

    // 根据站点id刷新 站点id信息
    fun refreshCurrentSiteInfo() {
        // Reads SiteManager's current site, not currentSiteState; an empty or missing siteId does
        // nothing.
        val siteId = SiteManager.getInstance().currentSite?.siteId ?: ""
        if (TextUtils.isEmpty(siteId)) return

        // 使用防抖
        debounceFunc.debounce(viewModelScope) { refreshCurrentSiteInfo(this@MainViewModel, siteId) }
    }

    /**
     * The single instance that every refreshCurrentSiteInfo call debounces through.
     */
    private val debounceFunc = DebounceFunc2()

    fun selectSite(site: SiteEntity) {
        // SiteManager is updated on every call, even when the site is already selected.
        SiteManager.getInstance().currentSite = site
        // Compared by id with currentSiteState's site. Reselecting the same id keeps
        // filterDeviceSn and posts nothing, so observers are not triggered again.
        if (site.id != getCurrentSiteId()) {
            filterDeviceSn = ""
            _currentSiteState.value = SiteManager.CurrentSiteState.Success(site)
        }
        Log.d("TAG", "xxxxxxxxxxxxxxx 3333= " + site.name)
    }

    override fun onSiteUpdate(siteList: List<SiteEntity>) {
        // refreshCurrent false takes the keep-current path while a site is selected; with no site
        // selected, the normal pick applies.
        refreshSite(refreshCurrent = false, forceRefresh = false)
    }

    fun refreshPoster() {
        viewModelScope.launch {
            val posterResult = withContext(Dispatchers.IO) { fetchPoster() }
            if (posterResult != null && posterResult.success)  {
                val data: List<GetPosterResp.DataBean>? = posterResult.data
                // A null data list becomes an empty list.
                _posterInfo.value = data?: emptyList()
            }
        }
    }

    fun getCurrentSiteDeviceCount(): String {
        // Returns "0" when no site is selected or its deviceCount is null.
        return getCurrentSite()?.deviceCount?.toString() ?: "0"
    }

    override fun onSiteDelete(siteList: List<SiteEntity>) {
        var currentEntrance = false
        //如果删除的站点包含当前站点下的 则更新当前站点的信息
        siteList.forEach {
            // Compares the current site's id with each deleted entry's siteId.
            if (getCurrentSiteId() == it.siteId) currentEntrance = true
        }
        if (currentEntrance) {
            // Deleting the current site lets refreshSite choose a new one; otherwise the current
            // selection is kept.
            refreshSite(refreshCurrent = true, forceRefresh = false)
        } else {
            refreshSite(refreshCurrent = false, forceRefresh = false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 清理监听
        listenerRemover.remove()
        // Only the instance that registered last unregisters, so clearing an older ViewModel
        // leaves a newer one's listener in place.
        if (siteListenerOwner === this) {
            SiteManager.getInstance().setSiteChangeListener(null)
            siteListenerOwner = null
        }
    }

    //手动触发刷新消息红点
    fun refreshMessageInfo() {
        viewModelScope.launch {
            // A null result keeps the previous message value.
            withContext(Dispatchers.IO) { getMessageInfo(this@MainViewModel) }?.let {
                _messageState.value = it
            }
        }
    }


    // 监听Flutter站点列表刷新事件
    inner class SiteChangedEventListener: EventListener {
        override fun onEvent(key: String?, arguments: MutableMap<String, Any>?) {
            if ("SiteListRefreshEvent" == key) {
                //是否是删除点事件
                val isCurrent = if(arguments?.containsKey("isDel") == true){
                    // isCurrent is true only for a deletion event whose siteId argument equals the
                    // current site id; other events refresh the list and keep the selection.
                    getCurrentSiteId() == arguments?.get("siteId")
                }else{
                    false
                }
                // Uses the default forceRefresh true and turns off the site loading flag.
                refreshSite(refreshCurrent = isCurrent, showSiteLoading = false)
            }
        }


    }

    fun startSonSiteSearch(siteId: String) {
        // FlutterBoost's current activity hosts the dialog.
        val localCurrentActivity: Activity = FlutterBoost.getCurrentActivity()


        //查询子域
        val searchSite = siteId
        // All three tip texts are passed as empty strings.
        val searchTips: String = ""
        val addSiteTips: String = ""
        val cancelAddSiteTips: String = ""

        SingletonAlertDialog.showSwitchSonDialog(
            localCurrentActivity,
            SwitchSonDialog.DIALOG_TYPE_SON_CHECK,
            searchSite,
            searchTips,
            addSiteTips,
            cancelAddSiteTips,
        )

    }

    //切换底部导航选项
    fun setBottomNavItem(navViewItem:Int){
        bottomNavViewChange.value = navViewItem
    }

    // 查询站点的功能开关状态
    fun getDeviceCountState(mSiteId: String?, modelType: Int? = null) {
        viewModelScope.launch {
            // 使用已有的suspend函数
            mSiteId?.let {
                // A null mSiteId skips the request entirely; a null response or null data posts
                // nothing.
                val siteResp = withContext(Dispatchers.IO) { getDeviceCountStateResult(it, modelType) }

                // 检查响应和data是否为空
                if (siteResp != null && siteResp.data != null) {
                    val data = siteResp.data

                    // 使用安全的方式构造事件对象
                    currentSiteDeviceCountState.value = ReFreshWorkBenchEvent(
                        deliverEnable = data.deliverEnable,
                        permissionEnable = data.permissionEnable,
                        entrustEnable = data.entrustEnable,
                        entrustRenewEnable = data.entrustRenewEnable,
                        deviceLendEnable = data.deviceLendEnable,
                        alarmConvertEnable = data.alarmConvertEnable,
                    )
                }
            }
        }
    }

    // 公开的取消托管函数
    fun cancelSiteTrusteeship(
        siteId: String,
        companyId: String,
        reason: String,
        deleteSite: Boolean,
        retainFlag: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // 在IO线程执行网络请求
            val response = withContext(Dispatchers.IO) {
                cancelSiteTrusteeshipResult(
                    siteId,
                    companyId,
                    reason,
                    deleteSite,
                    retainFlag
                )
            }

            // 检查响应结果
            if (response != null && response.success) {
                // Refreshes with the defaults, so the current keyword and a forced request are
                // used.
                refreshSite() // 刷新站点列表
            } else {
                ToastUtil.show(DeviceInfoManager.getContext(), DeviceInfoManager.getContext().getString(R.string.mobile_common_bec_operate_fail))
            }

            // Called after the refresh is launched or the toast is shown; false covers both a
            // failed and a null response.
            onResult(response?.success == true)
        }
    }

    /**
     * 获取训练视频列表    *
     */
    fun refreshTrainVideoList() {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { requestTrainVideoList() }
            // Replaced as a whole; getTrainVideoList filters this list on every call.
            trainVideoListState.value = list
        }
    }

    /*
        * 获取当前站点&同子域设备列表
        * @Param:site 站点
        *
        * */
    fun checkDeviceCountBySite(site: SiteEntity) {
        viewModelScope.launch {
            val hasData = withContext(Dispatchers.IO) { checkDeviceCountBySiteResult(site) }
            setDeviceListHasData(hasData)
        }
    }

    fun setDeviceListHasData(hasData: Boolean) {
        deviceListHasData.value = hasData
    }

    fun currentHasFilter(status: HomeVideoStatus): Boolean {
        // Example: cached {"a","b"} for the classify and filter params ["b","c"] give true; no
        // cached entry gives false.
        val dataHasFilter = cacheFilterMap[status.classify]
        val currentHasFilter = status.listOfFilter.map { it.param }.toSet()

        return dataHasFilter?.let {
            currentHasFilter.intersect(it).isNotEmpty()
        } ?: false
    }

    fun setFilter(
        types: Set<String>,
        curVideoClassify: String
    ) {
        cacheFilterMap[curVideoClassify] = types
        // The classify is posted only after the cache entry is written, so an observer reading the
        // cache sees the new set.
        _filterVideoState.value = curVideoClassify

    }

    // 直接取缓存中的筛选值
    fun setCurrentFilter(status: HomeVideoStatus) {
        // Pairs the available params with the cached selection, which is empty when none is
        // cached.
        _currentVideoFilterSate.value = Pair(
            status.listOfFilter.map { it.param },
            cacheFilterMap[status.classify] ?: emptySet(),
        )
    }


    //获取可升级设备列表
    fun getCanUpgradeDeviceList() {
        viewModelScope.launch {

            val canUpgradeDeviceList =
                withContext(Dispatchers.IO) {
                    getCanUpgradeDeviceListResult(getCurrentSiteId())
                }
            // A null list and an empty list both mean that no device can be upgraded.
            isDeviceCanUpgrade.value = !(canUpgradeDeviceList == null || canUpgradeDeviceList.isEmpty())
        }
    }

    // 升级设备数量
    fun refreshUpgradeNumber() {
        viewModelScope.launch {
            val deviceUpgradeNumber = withContext(Dispatchers.IO) { requestUpgradeNumber() }
            mDeviceUpgradingNum.value = deviceUpgradeNumber ?: 0
        }
    }
    fun deleteSite(id: String) {
        viewModelScope.launch {
            // The result is ignored; refreshSite runs once the delete request returns, whether or
            // not it succeeded.
            withContext(Dispatchers.IO) { deleteSiteResult(id) }
            refreshSite()
        }
    }

    fun selectSite(site:String) {
        // Searches backupSiteList by id, and no match does nothing. Unlike the SiteEntity
        // overload, a match is always posted, even if it is already selected.
        backupSiteList.forEach {
            if(site == it.id){
                filterDeviceSn = ""
                SiteManager.getInstance().currentSite = it
                _currentSiteState.value = SiteManager.CurrentSiteState.Success(it)
            }
        }
    }

    //套餐包信息
    fun getLimitFreeServicePackageInfo() {
        viewModelScope.launch {
            // Posts whatever the request returns, including null.
            servicePackageInfo.value =
                withContext(Dispatchers.IO) { getLimitFreeServicePackageInfoResult() }
        }
    }


    // 撤销申请
    fun revokeApply(siteId: String, operateType: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            // 在IO线程执行网络请求
            val response = withContext(Dispatchers.IO) { revokeApply(siteId, operateType) }

            // 检查响应结果
            if (response != null && response.success) {
                refreshSite() // 刷新站点列表
            } else {
                // On failure, only the current site's details are refreshed, through the debounce.
                refreshCurrentSiteInfo()
            }

            onResult(response?.success == true)
        }
    }

    fun resumeSiteList() {
        // Acts only while a search is active: it clears the keyword and posts backupSiteList as
        // the list without a network request.
        if (_keyword.length > 0) {
            _keyword = ""

            _siteListState.value = SiteManager.SiteListState.Success(backupSiteList)
        }
    }


    //底部弹框切换的防抖
    private var _isTransitioning =false
    // 用于标记底部弹框收起的最新结果状态
    private val _workbenchBottomSheetState = MutableLiveData<Int>()
    val workbenchBottomSheetState: LiveData<Int> = _workbenchBottomSheetState

    // 更新 底部弹框收起的状态
    fun updateBottomSheetStates(curState: Int) {
        // Calls within 300 ms of an accepted one are dropped, not queued.
        if (_isTransitioning) return  // 如果正在过渡，忽略重复点击

        _isTransitioning = true
        _workbenchBottomSheetState.value = curState
        viewModelScope.launch {
            delay(300)
            _isTransitioning = false
        }
    }

    private val _alertSequenceState = MutableLiveData<Int>()
    val alertSequenceState: LiveData<Int> = _alertSequenceState

    fun updateAlertState(curState: Int?) {
        if (curState == null) {
            // null bumps the counter, starting from 0 so the first bump gives 1, which notifies
            // observers even without a value from the caller.
            _alertSequenceState.value = (_alertSequenceState.value ?: 0) + 1
        }else{
            _alertSequenceState.value = curState
        }
    }

    fun getTrainVideoList(videoClassify: String): List<TrainVideoBean> {
        val videList: List<TrainVideoBean>? = trainVideoListState.value
        var list = videList
        // "0" means all classifies, so only the label filter cached under "0" applies.
        if (videoClassify == "0") {
            val curSelectFilter = cacheFilterMap["0"] ?: emptySet()
            if (curSelectFilter.isNotEmpty()) {
                list = videList?.filter {
                    curSelectFilter.contains(it.videLabel)
                }
            }
        } else {
            val curSelectFilter  = cacheFilterMap[videoClassify] ?: emptySet()
            if (curSelectFilter.isNotEmpty()) {
                // Other classifies keep only their own videos and then apply the label filter if
                // one is cached. Example: classify "2" with cached {"x"} keeps videos whose
                // classify is "2" and whose label is "x".
                list =
                    videList?.filter { it.videoClassify == videoClassify && curSelectFilter.contains(it.videLabel) }
            } else {
                list = videList?.filter { it.videoClassify == videoClassify }
            }
        }
        // A null list yields an empty list.
        return list ?: emptyList()
    }
    // region 重置密码倒计时
    private val _resetPwdCountState = MutableLiveData<State>()
    val resetPwdCountState: LiveData<State> = _resetPwdCountState

    // 请求重置密码倒计时
    fun requestResetPwdCount(type: Int) {
        viewModelScope.launch {
            _resetPwdCountState.value = State.Loading()
            try {
                val resp = withContext(Dispatchers.IO) {
                    requestResetPwdTime(type)
                }
                // 检查响应结果
                if (resp != null && resp.success) {
                    if (resp.data?.overTimesBoolean == true) {
                        // expireTime is taken as minutes, defaults to 1440 and is rounded up to
                        // whole hours. Example: 90 gives ceil(1.5) = 2, and 1440 gives 24.
                        val minutes = resp.data?.expireTime ?: 1440
                        val value = kotlin.math.ceil(minutes.toDouble() / 60).toInt()
                        val strFormat =
                            DeviceInfoManager.getContext().getString(R.string.Common_XMLResetCount_Tips)
                        val msg = String.format(strFormat, value.toString())
                        _resetPwdCountState.value = State.FAILED(msg)
                    } else {
                        // SUCCESS carries back the type that was passed in.
                        _resetPwdCountState.value = State.SUCCESS(type)
                    }
                } else {
                    _resetPwdCountState.value = State.FAILED(
                        DeviceInfoManager.getContext().getString(R.string.mobile_common_bec_operate_fail)
                    )
                }
            } catch (e: Throwable) {
                // Only a BusinessException posts a FAILED message; any other throwable is printed
                // and leaves the state at Loading.
                if (e is BusinessException) {
                    val errorTip = UniBusinessErrorTip.getErrorTip(
                        e,
                        DeviceInfoManager.getContext(),
                        *intArrayOf(
                            R.string.ServiceCode_2281702420,
                        )
                    )
                    _resetPwdCountState.value = State.FAILED(errorTip)
                }
                e.printStackTrace()
            }
        }
    }
    // endregion

    sealed class State {
        /**
         * Loading is a class, not an object, so each request posts a new instance.
         */
        class Loading : State()
        class SUCCESS(val type: Int) : State()
        class FAILED(val msg: String) : State()
    }

    // region 用户体验计划
    private val _userExperiencePlanState: MutableLiveData<Boolean> = MutableLiveData()
    fun getCurrentSite(): SiteEntity? {
        // Loading, Failure and an unset value all give null, as does Success with null data.
        return if(currentSiteState.value is SiteManager.CurrentSiteState.Success){
            (currentSiteState.value as SiteManager.CurrentSiteState.Success).data
        }else{
            null
        }
    }

    fun getCurrentSiteId(): String {
        // Empty string when no site is selected.
        return getCurrentSite()?.id ?: ""
    }

    fun getCurrentSiteName(): String{
        return getCurrentSite()?.name ?: ""
    }

    /** The same three reads in the property form that the frame's screens use. */
    val currentSite: SiteEntity?
        @JvmName("currentSite") get() = getCurrentSite()
    val currentSiteId: String
        @JvmName("currentSiteId") get() = getCurrentSiteId()
    val currentSiteName: String
        @JvmName("currentSiteName") get() = getCurrentSiteName()

    val userExperiencePlanState: LiveData<Boolean> = _userExperiencePlanState

    fun checkUserExperiencePlanEnable() {
        // When Business reports isLoaded, the plan dialog is never offered and no request runs.
        if (Business.getInstance().isLoaded) {
            _userExperiencePlanState.value = false
            return
        }
        viewModelScope.launch {
            // Reset to false first, so a stale true is not shown while the checks run.
            _userExperiencePlanState.value = false
            try {
                val isInGrayZone = withContext(Dispatchers.IO) { checkUserExperiencePlanIncludeGreyCode() }
                // Outside the grey zone, the dialog stays hidden and the event switch is left
                // untouched.
                if (!isInGrayZone) {
                    _userExperiencePlanState.value = false
                    return@launch
                }
                val isIgnore = UserExperiencePlanDialogFragment.checkIgnore(DeviceInfoManager.getContext())
                val isShowedForUpdate = UserExperiencePlanDialogFragment.checkCurVersionHasShowed(DeviceInfoManager.getContext())
                val switchValue = withContext(Dispatchers.IO) { checkUserExperiencePlanSwitchState() }
                val isOpenSwitch = switchValue == "1" // "1" 表示开通
                // The event statistics switch follows the server value. The dialog shows only when
                // that switch is off, the plan is not ignored and it has not been shown for this
                // version; for example, switch "0" with both flags false posts true.
                ProviderManager.getEventStatisticV2Provider().configEventSwitch(isOpenSwitch)
                // show dialog
                _userExperiencePlanState.value = !(isOpenSwitch || isIgnore || isShowedForUpdate)
            } catch (e: Exception) {
                // Any exception hides the dialog.
                _userExperiencePlanState.value = false
            }
        }
    }

    fun setUserExperiencePlanValue(value: Boolean) {
        // Saved on IO without reporting a result.
        viewModelScope.launch(Dispatchers.IO) {
            // 设置开关状态
            saveUserExperiencePlanValue(value)
        }
    }
    // endregion
    // region  工作台视频的筛选

    //筛选设备的序列号
    var filterDeviceSn: String = ""

    // endregion
}
