package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.adddevice.FeatureFlags
import app.play.EventReporter
import app.ui.loading.PlayStateListener
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.ui.viewmodel.dispatcher.PlayEventDispatcher
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AbilityUtils
import appconfig.AppConfig
import localfile.LocalFileSource
import log.TraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import screenshot.DevicePlayScreenshotProvider
import res.StringRes

/**
 * 多窗口预览 ViewModel
 *
 * 发布窗口模式、分组等状态与事件。
 */
class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    // 当前所在窗口模式
    private lateinit var playWindowMode: StateFlow<PlayWindowMode>

    private lateinit var deferredSetting: Lazy<*>

    /** 当前选中的设备 */
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    private lateinit var pendingWindowIndexes: MutableSet<Int>

    // 应用上下文
    private var appContext: Context? = null

    // 当前分组id
    private var currentGroupId: String = "-1"

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    // 当前视频来源标记
    private var currentKey: String? = null

    // 分组数据信息
    private lateinit var groupsEvents: SharedFlow<List<GroupEntity>>

    // 当前页设备信息列表
    private var deviceEntities2: MutableList<DeviceEntity> = arrayListOf()

    private lateinit var boolEvents: MutableStateFlow<Boolean>

    private lateinit var messageEvent: MutableSharedFlow<Pair<String, String>>

    // 本地文件来源
    private lateinit var localFileSources: SharedFlow<Pair<String, String>>

    /**
     * Used as the landscape span count in switchWindowOrientation once ready.
     */
    private var currentWindowIndex: Int = 0

    /**
     * Used as the portrait span count in switchWindowOrientation once ready.
     */
    private var gridRows = 0

    //播放页面数据的信息(当前页面的播放的设备信息)
    private var devicePlayEntities: List<DevicePlayEntity> = arrayListOf()

    // 音频状态
    private lateinit var audioOpenState: MutableStateFlow<Boolean>

    // 播放实体列表
    private var playEntities: MutableList<DevicePlayEntity> = arrayListOf()

    /**
     * Exposed read-only through getSupportState.
     */
    private lateinit var audioSwitchState: StateFlow<Boolean>

    fun init(context: Context, intent: Intent) {
        // The application context is kept instead of the caller's context, so this ViewModel does
        // not hold on to an activity.
        appContext = context.applicationContext
        // The network receiver is only registered in mode one.
        if (FeatureFlags.isModeOne()) {
            // 注册网络变化广播
            context.registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }

        // The event dispatcher is registered before the adapter is initialised and the push
        // listener is added.
        AppRouter.playService().addNetSDKCallback(PlayEventDispatcher(getPlayManager3(), this))
        AppRouter.playService().initPlayerAdapter()
        AppRouter.playService().addPushListener(this)
        // Page entities are set before handleIntent runs, and the layout switch comes last so it
        // uses the mode in effect after the intent is handled.
        viewModelScope.launch {
            // 获取播放来源
            currentKey = intent.getStringExtra("play_multi_window_source_tag")
            // 是否支持在多窗口中选择通道
            getPrivacyFlow().emit(AppConfig.get().isSupportSelectChannelInMultiWindow(getCurrentDeviceId()))
            // 获取当前页的设备数据
            val pageDeviceEntities = withContext(Dispatchers.IO) {
                // Entities are loaded on the IO dispatcher, and the result is applied back in the
                // launching scope.
                loadPlayEntities()
            }
            setPageEntities(pageDeviceEntities)
            // 处理参数
            handleIntent(intent)
            // 按当前窗口模式布局
            getPlayManager3().switchWindowMode(getPlayWindowMode().value)
        }
    }

    /**
     * 设置当前被选中的设备
     */
    fun setSelectedEntity(entity: DevicePlayEntity?) {
        this.currentDevicePlayEntity = entity
    }

    /**
     * 当前页的设备数据
     */
    fun getDeviceEntities(): List<DeviceEntity> = deviceEntities2

    /**
     * 设置当前页的播放数据
     */
    fun setPageEntities(list: List<DevicePlayEntity>) {
        devicePlayEntities = list
    }

    /**
     * 获取apply开启声音时候的操作情况
     * entity 被操作的设备
     * position 被操作的设备再窗口集合中的位置
     */
    private fun applyAudioState(
        entity: DevicePlayEntity,
        position: Int,
        isOn: Boolean? = null
    ): Boolean {
        // Every exit from this block returns the audio state the window had before the call. The
        // value passed to showAudio is the inverse of that state.
        audioOpenState.value?.apply {
            val state = !getPlayManager3().isOpenAudio(entity.getWinIndex())
            // 此回调会回调到外面
            getPlayManager3().configPlayWindowExtraLayer(entity.getWinIndex(), entity)
            getPlayManager3().getPlayerWindowInfo(entity.getWinIndex())
                ?.apply { data?.putBoolean(SMBPlayConstant.getImageIsOn(), state) }
            when {
                entity.isTransLateAlarm() -> {
                    // On a translated alarm entity, the tag is "-1" only when audio is not open
                    // for the alarm page, boolEvents is true and audio is being turned on.
                    // Otherwise it is the window index.
                    if (!isOpenAudioForAlarmPage && boolEvents.value() && state) {
                        "-1"
                    } else {
                        entity.getWinIndex().toString()
                    }
                }

                else -> entity.getWinIndex().toString()
            }.let { tag ->
                isOn?.let {
                    getPlayManager3().showAudio(
                        entity.getWinIndex(),
                        tag, it
                    )
                } ?: getPlayManager3().showAudio(
                    entity.getWinIndex(),
                    tag
                )
            }
            // PC多窗口播放界面，同时只有一路设备能打开音频；手机多窗播放默认可多通道打开音频
            for (i in currentList().indices) {
                // Each entry except position has its click flag cleared and its image-on flag
                // reset. The list index i is passed as the window index when reading player window
                // info.
                if (i != position) {
                    // 音频按钮被点击，更改对应窗口card左上角的音频icon为开启状态
                    currentList()[i].isClickVideo()?.value = false
                    // 更新声音开启的状态，关闭时，如果当前是声音开启状态，则清除
                    getPlayManager3().getPlayerWindowInfo(i)?.apply {
                        if (data?.getBoolean(SMBPlayConstant.getImageIsOn(), false) == true) {
                            data?.putBoolean(SMBPlayConstant.getImageIsOn(), false)
                        }
                    }
                }
            }
            // This is true when audio was open before the call. The caller only refreshes the
            // opened state in that case.
            return !state
        } ?: return false
    }

    fun getSupportState(): StateFlow<Boolean> = audioSwitchState

    // 当前页是否存在该窗口
    fun hasWindow(winIndex: Int): Boolean {
        // Returns false when the current page has no window info.
        var isHas = false
        getPlayManager3().playerWindowInfoInCurrentPage?.apply {
            for (element in this) {
                if (element.getWinIndex() == winIndex) {
                    isHas = true
                    break
                }
            }
        }
        return isHas
    }

    /**
     * 唤醒窗口中休眠的设备并重新播放
     */
    override fun retryPlay(winIndex: Int) {
        // A window is only woken and replayed if it is sleeping. The device service is told sleep
        // mode is off whenever the device id is non-null, even if it was not sleeping.
        getDeviceEntity2(winIndex)?.apply {
            if (isSleepMode()) {
                setSleepMode(false)
                getPlayManager3().getPlayerWindowInfo(winIndex)?.apply {
                    setSleeping(false)
                }
                getPlayManager3().playSingle(winIndex)
                getPlayManager3().notifyPlayInfoBeanChange(winIndex)
            }
            //因为双摄是两个通道，因此当是双摄IPC且是休眠模式的时候另外一个通道也要取消休眠
            if (getDeviceEntity().isDoubleCamera) {
                playEntities.find {
                    // The sibling channel is the entry with the same device entity but a different
                    // current channel.
                    this.getDeviceEntity() == it.getDeviceEntity() && this.getCurrentChannel() != it.getCurrentChannel()
                }?.let {
                    if (it.isSleepMode()) {
                        it.setSleepMode(false)
                        getPlayManager3().getPlayerWindowInfo(it.winIndex)?.apply {
                            setSleeping(false)
                        }
                        getPlayManager3().playSingle(it.winIndex)
                        getPlayManager3().notifyPlayInfoBeanChange(it.winIndex)
                    }
                }
            }

            getDeviceId()?.apply {
                AppRouter.deviceService().updateDeviceSleepMode(
                    this,
                    getDeviceEntity().isFromCloud,
                    false
                )
            }
        }
    }

    /**
     * 获取当前选中的设备
     */
    fun getSelectedEntity() = currentDevicePlayEntity

    /**
     * 打开本地文件界面
     */
    fun openLocalFilePage(context: Context) {
        // Nothing opens until the local file source flow has replayed a value. Only the first
        // cached pair is compared with the local source tag.
        if (localFileSources.replayCache.isNotEmpty()) {
            AppRouter.playService()
                .goLocalFilePage(
                    context,
                    LocalFileSource.getSourceTag() == localFileSources.replayCache[0].second,
                    false
                )
        }
    }

    /**
     * 当前选择的分组Id
     */
    fun getSelectedGroupId(): String {
        return this.currentGroupId
    }

    /**
     * 获取选中设备的窗口索引
     */
    fun getSelectedWinIndex(): Int {
        // Returns -1 when no device is selected.
        return currentDevicePlayEntity?.winIndex ?: -1
    }

    fun onBottomMenuItemClick(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        // Menu clicks do nothing while no device is selected.
        currentDevicePlayEntity?.let {
            when (item.key) {
                MultiWindowBottomBarItemKey.AUDIO -> {
                    if (applyAudioState(it, position)) {
                        setAudioOpened(it, getPlayManager3().isOpenAudio(it.winIndex))
                    }
                }
                MultiWindowBottomBarItemKey.PTZ -> operatePTZ(it, position)
                MultiWindowBottomBarItemKey.TALK -> operateTalk(it, position)
                MultiWindowBottomBarItemKey.SNAPSHOT -> operateSnapshot(context, it, position)
                MultiWindowBottomBarItemKey.RECORD -> operateRecord(context, it, position)
                MultiWindowBottomBarItemKey.SWITCH_MODE -> toggleWindowMode()
                else -> {}
            }
        }
    }


    /**
     * 停止所有的窗口播放
     */
    fun stopAllPlay() {
        TraceLogger.debug("SMBPlay", "stopAllPlay")
        getPlayManager3().stopAll()
    }

    /**
     * 切换窗口的排列方式（单列与双列之间）
     */
    fun toggleWindowMode() {
        // Only modes 2 and 3 toggle. A span count of 1 becomes 2, and any other count becomes 1;
        // for example, 4 becomes 1. For any other mode, nothing is switched and no event is
        // reported.
        val targetWindowMode = when (playWindowMode.value.mode) {
            2 -> {
                PlayWindowMode.GRID().apply {
                    spanCount = if (playWindowMode.value.spanCount != 1) 1 else 2
                }
            }
            3 -> {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    spanCount = if (playWindowMode.value.spanCount != 1) 1 else 2
                }
            }
            else -> null
        }

        targetWindowMode?.let { mode ->
            EventReporter.reportAllowedEvent(
                "multiplay_change_window_mode", mapOf(
                    "window_mode" to if (mode.spanCount == 1) {
                        "big"
                    } else {
                        "small"
                    }
                )
            )
            getPlayManager3().switchWindowMode(
                mode, getSelectedWinIndex()
            )
        }
    }

    fun getDeviceGroupList() {
        viewModelScope.launch {
            val groups = mutableListOf<GroupEntity>()
            // The "-1" all-group entry always comes first and matches the default currentGroupId.
            // The other groups are only fetched when channel selection is supported.
            if (AppConfig.get().isSupportSelectChannelInMultiWindow(getCurrentDeviceId())) {
                val allGroupEntity = GroupEntity("-1", appContext?.getString(StringRes.multi_window_group_all))
                groups.add(allGroupEntity)
                val allGroupList = AppRouter.deviceService().getAllGroups(1)
                groups.addAll(allGroupList)
            } else {
                val allGroupEntity = GroupEntity("-1", appContext?.getString(StringRes.multi_window_group_all))
                groups.add(allGroupEntity)
            }
            getGroupsEvents().emit(groups)
        }
    }

    fun onNoChannelError(winIndex: Int, code: Int) {
        devicePlayEntities.find {
            it.winIndex == winIndex
        }?.let {
            // Only the no-channel code stops the window and shows the in-cell view. An unknown
            // winIndex or any other code is ignored.
            if (code == SMBPlayConstant.getNoChannelCode()) {
                getPlayManager3().stopSingle(it.winIndex)
                getPlayManager3().getCustomView(
                    winIndex,
                    CustomViewType.IN_CELL_WINDOW,
                    "player_no_channel"
                )?.show()
            }
        }
    }

    /**
     * 横竖屏切换时更换窗口布局方式
     * isFullScreen 是否横屏
     * selectedIndex 当前选中的窗口的位置
     */
    fun switchWindowOrientation(isFullScreen: Boolean, selectedIndex: Int) {
        TraceLogger.debug(
            "SMBPlay",
            "switchPlayWindowOrientation  isFullScreen=$isFullScreen selectedIndex=$selectedIndex"
        )
        // Once ready, landscape uses currentWindowIndex as the span count and portrait uses
        // gridRows. Before that, both keep the current span count. Any value that is not positive
        // falls back to 2; for example, ready, landscape and currentWindowIndex 0 give a span of
        // 2.
        val mode = if (isReady()) {
            if (isFullScreen) {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    this.spanCount = if (currentWindowIndex > 0) {
                        currentWindowIndex
                    } else {
                        2
                    }
                }
            } else {
                PlayWindowMode.GRID().apply {
                    this.spanCount = if (gridRows > 0) {
                        gridRows
                    } else {
                        2
                    }
                }
            }
        } else {
            val count = playWindowMode.value.spanCount
            if (isFullScreen) {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    this.spanCount = if (count > 0) {
                        count
                    } else {
                        2
                    }
                }
            } else {
                PlayWindowMode.GRID().apply {
                    this.spanCount = if (count > 0) {
                        count
                    } else {
                        2
                    }
                }
            }
        }

        if (mode.spanCount > 0) {
            getPlayManager3().switchWindowMode(mode, selectedIndex)
        }
    }

    fun getPageEntities() = devicePlayEntities

    /**
     * getItems returns the held list itself, so changes made through it are seen by every holder
     * of this binder.
     */
    class ChannelSelectBinder(private val list: MutableList<ChannelSelectItem>) :
        Binder() {
        fun getItems(): MutableList<ChannelSelectItem> {
            return list
        }
    }

    fun setupPlayWindow(
        context: Context,
        playWindow: PlayWindow,
        lifecycle: Lifecycle,
        isLandscape: Boolean
    ) {
        if (isLandscape) {
            //设置当前窗口模式
            viewModelScope.launch {
                getWindowModeFlow().value = PlayWindowMode.GRID_HORIZONTAL()
            }
        }
        // 初始化播放窗口
        getPlayManager3().init(
            context,
            playWindow,
            playWindowMode.value,
            lifecycle
        )

        //取消选择窗口处理
        getPlayManager3().setCancelSelectedWindowEnable(true)
        // 单窗口截图功能
        getPlayManager3().setScreenShotEnable(true)
        //启用码率回调
        getPlayManager3().setBitrateCallbackEnable(true)
        //不显示默认的播放失败布局
        getPlayManager3().showDefaultPlayFailedLayout(false)
        // The request timeout is 10 in mode one and 40 otherwise.
        getPlayManager3().setRequestTimeOut(
            if (FeatureFlags.isModeOne()) {
                10
            } else {
                40
            }
        )
        //去掉默认加载动画
        getPlayManager3().setShowLoadingView(false)
        getPlayManager3().setWindowGestureListener(WindowGestureListener())
        //播放监听
        getPlayManager3().addOnMediaPlayListener(MultiWindowMediaPlayListener())
        //操作监听
        getPlayManager3().addOnOperationListener(MultiWindowOperationListener())
        //监听对讲
        getPlayManager3().setOnTalkListener(MultiWindowTalkResultListener())
        if (AppConfig.get().needSetCustomPlayerScreenshotProvider()) {
            getPlayManager3().setCustomPlayerScreenshotProvider(
                DevicePlayScreenshotProvider { winIndex, channelCount ->
                    findWindow(winIndex.toInt(), channelCount.toInt())
                }
            )
        }
        // 窗口不可见时是否继续播放
        val playWhenInvisible = AppRouter.playService().isPlayWhenInvisibleEnable()
        getPlayManager3().setPlayWhenInvisibleTimeout(
            AppRouter.playService().playWhenInvisibleTimeout()
        )
        getPlayManager3().setPlayWhenInvisible(playWhenInvisible)
        // When playing while invisible, 20 item views are cached so off-screen windows keep their
        // views. Otherwise 6 are cached.
        getPlayManager3().playerRecyclerView?.setItemViewCacheSize(if (playWhenInvisible) 20 else 6)
        // 添加自定义View
        addCustomViews(context)
    }

    suspend fun loadChannelGroups(): List<ChannelSelectGroup> {
        return if (FeatureFlags.isModeOne()) {
            getModeOneChannelSelectGroups()
        } else {
            getDefaultChannelSelectGroups()
        }
    }

    //是否支持NVR的HD、SD模式
    fun isOverSeaDevice(devicePlayEntity: DevicePlayEntity): Boolean {
        // All three must hold: the device is an NVR, HD/SD mode is enabled, and the current
        // channel has the vqs ability.
        return isNvrDevice(devicePlayEntity) && AppRouter.playService()
            .isEnableNvrHdSdMode() && AbilityUtils.hasVqs(
            devicePlayEntity
                .getCurrentChannel()
                .channelAbility
        )
    }

    inner class MultiWindowMediaPlayListener : IMediaPlayListener() {
        override fun onPlayWindowAudioStateChanged(winIndex: Int, isOpen: Boolean, fromUser: Boolean) {
            // 音频打开成功
            if (isOpen) {
                // 找到音频所属设备
                val winIndexDeviceData = currentList().firstOrNull { cur -> cur.getWinIndex() == winIndex }
                // 上报来源值
                val currentKeyValue = this@MultiWindowPreviewViewModel.currentKey.toString()
                // Nothing is reported unless the window is in currentList. A null currentKey is
                // sent as the string "null", and a missing channel or stream type is sent as 0.
                winIndexDeviceData?.let { winIndexDeviceDataItem ->
                    // 上报事件
                    EventReporter.reportAllowedEvent(
                        VIDEO_VOICE_OPEN, mutableMapOf(
                            "video_source" to currentKeyValue,
                            "product_model" to winIndexDeviceDataItem.getDeviceId(),
                            "channel_seq" to (winIndexDeviceDataItem.getCurrentChannel()?.channelSeq
                                ?: 0),
                            "storage_position" to (winIndexDeviceDataItem.getCurrentStreamType()
                                ?: 0)
                        )
                    )
                }
            }
        }

        /**
         * 播放成功的监听
         *
         * @param winIndex
         * @param taskInfo
         */
        override fun onPlayWindowBeginSuccess(
            winIndex: Int,
            taskInfo: TaskInfo?
        ) {
            super.onPlayWindowBeginSuccess(winIndex, taskInfo)
            TraceLogger.info(
                TAG,
                "[---onPlayWindowBeginSuccess--- ] onPlayWindowBeginSuccess winIndex = $winIndex "
            )

            // A window that is already playing is left alone, so a repeated success callback does
            // not fire the data callback or reset sleep mode again.
            findWindow(winIndex, breakIgnore = true)?.apply {
                if (isPlay()) {
                    return@apply
                }
                onDataCallBack(winIndex)
                setSleepMode(false)
            }
        }

        /**
         * 播放失败的监听
         *
         * @param winIndex
         * @param taskInfo
         * @param code
         * @param message
         */
        override fun onPlayWindowBeginFailed(
            winIndex: Int,
            taskInfo: TaskInfo?,
            code: Int,
            message: String?
        ) {
            super.onPlayWindowBeginFailed(winIndex, taskInfo, code, message)
            TraceLogger.error(
                TAG,
                "onPlayWindowBeginFailed winIndex = $winIndex errCode=$code errMsg=$message",
            )

            // The toast is posted to the main looper, so it runs on the main thread whichever
            // thread delivers the failure.
            handler.post { ToastUtils.toastResult(code) }
            getMMI()?.onVideoStartedFailed(taskInfo, code, message)
        }

        /**
         * 播放窗口状态转化监听
         *
         * @param winIndex
         * @param oldState
         * @param newState
         */
        override fun onPlayWindowStateChanged(
            winIndex: Int,
            oldState: Int,
            newState: Int
        ) {
            super.onPlayWindowStateChanged(winIndex, oldState, newState)
            TraceLogger.info(
                TAG,
                "onPlayWindowStateChanged winIndex=$winIndex oldState=$oldState newState=$newState"
            )
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            TraceLogger.info(TAG, "onError code=$code  message=$message")
            // For code -6, only windows with a non-empty play key that play a local file are
            // stopped. The scan runs on the main looper.
            if (code == -6) {
                handler.post {
                    for (info in DevicePlayManager3.getInstance().playerWindowInfoInCurrentPage) {
                        if (!BaseVideoPlayer.playKey(info).isNullOrEmpty()
                            && isLocalFile(info)
                        ) {
                            DevicePlayManager3.getInstance().stopSingle(info.winIndex)
                        }
                    }
                }
            }
        }


    }

    inner class MultiWindowOperationListener : IOperationListener() {
        override fun onWindowSelect(winIndex: Int, isSelect: Boolean, type: Int) {
            TraceLogger.info(TAG, "-----#selected winIndex == $winIndex, isSelect=$isSelect")
            // Select events are ignored until ready. The flag is true only for a selected window
            // whose current entity is not a cloud device, and it is false when nothing is
            // selected.
            if (isReady()) {
                setBoolEvents(currentDevicePlayEntity?.isFromCloudDevice() == false && isSelect)
            }
        }
    }

    inner class MultiWindowTalkResultListener : ITalkListener() {
        override fun onCallTalkStatus(status: TalkStatus) {
            when (status) {
                // 正在对讲
                TalkStatus.TALKING -> toast(appContext, "正在对讲")
                // 停止对讲
                TalkStatus.STOPED -> toast(appContext, "停止对讲")
                // 正在打开对讲
                TalkStatus.OPENING -> toast(appContext, "正在打开对讲")
                // 对讲报错
                TalkStatus.TALK_ERROR -> toast(appContext, "对讲报错")
                else -> {}
            }
        }
    }

    companion object

}
