/*
 * Runs a single-window playback screen where the user picks a clip range from recorded video,
 * previews it, and gets back the clip bounds. setupPlayWindow must be called first. It configures
 * the PlayManagerProxy, reads the intent extras, fetches the camera and an optional child camera
 * from RouterProviders temp data, registers them, and lets generateRecords turn their record files
 * into seconds-of-day ranges for the timeline. The UI reports selections as seconds of the day
 * through selectTimeChange. Those seconds are anchored to the local calendar day of
 * selectedBeginTime to get epoch seconds for seeking, playing and getDownloadRecordDuration. The
 * record-range flow's replay cache is the shared record of what exists, read both by
 * hasRecordOverlap and when the initial seek index is chosen.
 */
package com.ralrevel.play.ui.playback.videocut

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.common.RecordFileInfo
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.fendarel.RouterProviders
import com.fendarel.RouterEvent
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.ui.playback.videocut.customview.RecordCutActionCustomView
import com.ralrevel.play.ui.playback.videocut.customview.RecordCutBackgroundCustomView
import com.galtedex.core.base.BaseViewModel
import push.PlayEventListener
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.galtedex.core.utils.AppGlobals
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logger2.NorveBexLogger
import resources.R as StringRes
import java.util.Calendar
import java.util.TimeZone

/**
 * Serves as the player ability provider, the push listener that setupPlayWindow registers, and the
 * event sink for the record-cut action view built by CustomViewGenerator; every playback call
 * targets window 0.
 */
class PlaybackVideoCutViewModel : BaseViewModel(),
    PlayerAbility,
    PlayEventListener, RecordCutActionCustomView.OnVideoCutCustomViewEvent {
    /**
     * Created on first use; setupPlayWindow must call init on it before any of the other proxy
     * calls made by this class.
     */
    internal val playManagerProxy: PlayManagerProxy by lazy { PlayManagerProxy() }

    /**
     * A grid with one cell, so there is only ever window index 0; setupPlayWindow passes this
     * value to init.
     */
    private val _windowModeFlow = MutableStateFlow(PlayWindowMode.GRID_PAGE().apply { setWinCount(1) })
    val windowModeFlow: StateFlow<PlayWindowMode> = _windowModeFlow

    private val _bools = MutableSharedFlow<Boolean>(replay = 1)
    private val _boolsFlow: SharedFlow<Boolean> = _bools

    /**
     * Each pair is (begin, end) as seconds of the local day; a record from 08:00:00 to 08:10:00
     * becomes (28800, 29400). Replay of 1 lets hasRecordOverlap and setupPlayWindow read the
     * latest list synchronously from replayCache.
     */
    private val _recordRangesFlow = MutableSharedFlow<List<Pair<Int, Int>>>(replay = 1)
    val recordRangesEventsFlow: SharedFlow<List<Pair<Int, Int>>> = _recordRangesFlow
    internal val _startIndexFlow = MutableSharedFlow<Int>(replay = 1)
    val startIndexEventsFlow: SharedFlow<Int> = _startIndexFlow
    /**
     * Holds the last selection label in the form "HH:MM:SS—HH:MM:SS"; replay lets a late collector
     * still show it.
     */
    private val _timeLabelFlow = MutableSharedFlow<String>(replay = 1)
    val timeLabelEventsFlow: SharedFlow<String> = _timeLabelFlow
    /**
     * True once setupPlayWindow found a child camera in temp data.
     */
    private val _childCameraFlow = MutableStateFlow(false)
    val childCameraStateFlow: StateFlow<Boolean> = _childCameraFlow
    /**
     * Starts at the 720-second scale; setupPlayWindow and generateRecords can replace it depending
     * on recordCutFrom and isCloud.
     */
    private val _cutRangeModeFlow = MutableStateFlow<CutRangeMode>(CutRange720Sec)
    val cutRangeModeStateFlow: StateFlow<CutRangeMode> = _cutRangeModeFlow
    /**
     * No replay: a value emitted while nothing collects is dropped rather than kept.
     */
    internal val _toggleEventsFlow = MutableSharedFlow<Boolean>()
    val toggleEventsFlow = _toggleEventsFlow.asSharedFlow()
    /**
     * Seconds-of-day position for the timeline to scroll to; as it has no replay, an emission with
     * no collector is lost.
     */
    private val _seekIndexFlow = MutableSharedFlow<Int>()
    val seekIndexEventsFlow: SharedFlow<Int> = _seekIndexFlow.asSharedFlow()

    /**
     * The list generateRecords settled on (clipped where clipping applies);
     * getDownloadRecordDuration searches it in mode 0.
     */
    private var recordFiles: List<RecordFileInfo>? = null
    /**
     * Epoch seconds from the intent, where 0 means unset; generateRecords may overwrite it with
     * the begin of the matched or first record. Non-zero values become a lower bound on seek
     * positions.
     */
    private var downloadStartTime = 0L
    internal var downloadEndTime = 0L
    /**
     * Source mode from the intent. Values 0, 1 and 2 pick different branches in generateRecords,
     * setupPlayWindow and getDownloadRecordDuration.
     */
    private var recordCutFrom = 0
    var isCloud: Boolean = false
        private set
    /**
     * Set when onActionClicked starts playback and cleared on play-over or when selectTimeChange
     * stops for an empty range; only while it is true do selection changes seek or restart
     * playback.
     */
    private var actionPlaying: Boolean = false
    /**
     * Last selection in seconds of the day, kept so generateRecords can recompute the timestamps
     * once the reference day is known.
     */
    private var startSelectSecond = 0
    private var endSelectSecond: Int = 0
    /**
     * Selection bounds in epoch seconds; 0 means no selection has been resolved yet, which blocks
     * playback in onActionClicked and playFromCutStart.
     */
    var startTimestamp: Long = 0L
        private set
    var endTimestamp: Long = 0L
        private set
    /**
     * Epoch seconds from the intent; it picks the initial seek index and the day that
     * clipRecordFiles clips to.
     */
    var seekTimestamp: Long = 0L
        private set
    /**
     * Query window in epoch seconds; the defaults 0 and Long.MAX_VALUE make clipRecordFiles' query
     * clamps do nothing.
     */
    private var queryStartTimestamp = 0L
    private var queryEndTimestamp: Long = Long.MAX_VALUE
    private var parentSnapshotPath: String? = null
    private var subSnapshotPath: String? = null
    /**
     * Epoch seconds of the first or matched record; its local calendar day anchors every
     * seconds-of-day to timestamp conversion. It stays 0 while no record is known.
     */
    private var selectedBeginTime: Int = 0
    /**
     * Temp-data keys read from the intent; onCleared removes each non-null one.
     */
    private var playEntityKey: String? = null
    private var cameraKey: String? = null
    private var childCameraKey: String? = null
    internal var devicePlayEntity: DevicePlayEntity? = null


    /**
     * Unregisters the push listener and drops the temp-data entries this screen read, so the
     * objects passed through RouterProviders are released with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        RouterProviders.getPlay().removePushListener(this)
        cameraKey?.let { RouterProviders.getPlay().removeTempData(it) }
        childCameraKey?.let { RouterProviders.getPlay().removeTempData(it) }
        playEntityKey?.let { RouterProviders.getPlay().removeTempData(it) }
    }

    /**
     * Converts a selection given in seconds of the day into epoch seconds on selectedBeginTime's
     * local day, so startTimeSecond 3600 becomes that day's 01:00:00. It touches playback only for
     * user actions while action playback is running.
     */
    fun selectTimeChange(
        startTimeSecond: Int,
        endTimeSecond: Int,
        action: Boolean
    ) {
        NorveBexLogger.debug(
            "SMBPlay",
            "selectTimeChange startTimeSecond=${startTimeSecond} endTimeSecond=${endTimeSecond}"
        )
        startSelectSecond = startTimeSecond
        endSelectSecond = endTimeSecond
        startTimestamp = toTimestampAt(selectedBeginTime.toLong(), startTimeSecond)
        endTimestamp = toTimestampAt(selectedBeginTime.toLong(), endTimeSecond)
        // Selections made before the play button was used, or without a user action, only update
        // the timestamps and the label.
        if (action && actionPlaying) {
            // The new range hits no record, so playback is stopped and the user is shown the
            // invalid-range message.
            if (!hasRecordOverlap(startTimestamp, endTimestamp)) {
                if (playManagerProxy.isPlaying(0)) {
                    playManagerProxy.stopSingle(0)
                    actionPlaying = false
                }
                viewModelScope.launch {
                    val text =
                        AppGlobals.getContext().getString(StringRes.string.play_download_time_range_invalid)
                    messageFlow.emit(text)
                }
            } else {
                if (playManagerProxy.isPlaying(0)) {
                    // Seeks to the later of the download start and the selection start; with
                    // downloadStartTime 1000 and startTimestamp 900 the seek goes to 1000.
                    val seekStamp = if (downloadStartTime == 0L) {
                        startTimestamp
                    } else {
                        downloadStartTime.coerceAtLeast(startTimestamp)
                    }
                    playManagerProxy.seekByTime(0, seekStamp)
                } else {
                    // Playback had stopped, for example after ePlayOver, so it is restarted at the
                    // cut start instead of seeking.
                    playFromCutStart(playManagerProxy.getPlayerWindowInfo(0))
                }
            }
        }
        // The label is skipped for an inverted range; 3661 and 3725 give "01:01:01—01:02:05".
        if (endTimeSecond >= startTimeSecond) viewModelScope.launch {
            _timeLabelFlow.emit("${formatTime(startTimeSecond)}—${formatTime(endTimeSecond)}")
        }
    }

    /**
     * Order matters here. The proxy is initialised and configured first. The intent extras are
     * read before generateRecords runs, because it uses seekTimestamp, recordCutFrom, the download
     * bounds and the query window. The camera is added before the initial seek index is emitted.
     */
    fun setupPlayWindow(
        ctx: Context,
        intent: Intent,
        window: PlayWindow,
        lifecycle: Lifecycle,
        autoPlay: Boolean = false,
    ) {
        RouterProviders.getPlay().addPushListener(this)
        playManagerProxy.init(
            ctx,
            window,
            windowModeFlow.value,
            lifecycle
        )
        playManagerProxy.setCancelSelectedWindowEnable(true)
        playManagerProxy.setScreenShotEnable(true)
        playManagerProxy.setBitrateCallbackEnable(true)
        playManagerProxy.showDefaultPlayFailedLayout(false)
        playManagerProxy.setRequestTimeOut(20)
        playManagerProxy.setDefaultCellWindowMode(CellWindowMode.TopBottom)
        playManagerProxy.showDefaultSelectedBorder(false)
        playManagerProxy.setShowLoadingView(false)
        playManagerProxy.showLastFrameStopPlay(true)
        // Play-over and failure statuses stop the window. Play-over also clears actionPlaying, so
        // the next selection change restarts playback instead of seeking.
        playManagerProxy.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onPlayStatusCallback(index: Int, winIndex: Int, type: PlayStatusType) {
                super.onPlayStatusCallback(index, type)
                when (type) {
                    PlayStatusType.ePlayOver -> {
                        viewModelScope.launch {
                            playManagerProxy.stopSingle(index)
                            actionPlaying = false
                        }
                    }

                    PlayStatusType.ePlayFailed, PlayStatusType.eNetworkAbort, PlayStatusType.eStatusUnknown -> {
                        // An unknown status stops the window only when its type code is 3 or 99;
                        // other unknown codes leave it as it is.
                        if (type == PlayStatusType.eStatusUnknown && (type.type == 3 || type.type == 99)) {
                            playManagerProxy.stopSingle(
                                index,
                                winIndex
                            )
                        } else if (type == PlayStatusType.ePlayFailed) {
                            playManagerProxy.stopSingle(index, winIndex)
                        } else if (type == PlayStatusType.eNetworkAbort) {
                            playManagerProxy.stopSingle(
                                index,
                                winIndex
                            )
                        }
                    }

                    else -> {}
                }
            }

            // Hands the second stamp, together with both indexes, to the view model's own
            // onPlayerTimeAndStamp on viewModelScope.
            override fun onPlayerTimeAndStamp(
                i1: Int, i2: Int,
                secondStamp: Long, millisStamp: Long
            ) {
                super.onPlayerTimeAndStamp(i1, i2, secondStamp, millisStamp)
                viewModelScope.launch { this@PlaybackVideoCutViewModel.onPlayerTimeAndStamp(secondStamp, i1, i2) }
            }
        })
        // Custom views are registered after the listener; the generator is installed inside
        // registerCustomViews before any view name is added.
        registerCustomViews(ctx)


        // Every timestamp extra is in epoch seconds; a missing query end defaults to
        // Long.MAX_VALUE so it never clamps.
        seekTimestamp = intent.getLongExtra("play_record_cut_start_timestamp", 0L)
        queryStartTimestamp = intent.getLongExtra("play_record_cut_query_start_timestamp", 0L)
        queryEndTimestamp = intent.getLongExtra(
            "play_record_cut_query_end_timestamp",
            Long.MAX_VALUE
        )
        recordCutFrom = intent.getIntExtra("play_record_cut_from", 0)
        isCloud = intent.getBooleanExtra(
            "play_record_cut_is_cloud", false
        )
        // Modes 0 and 1 use the 720-second scale for cloud and the 36-minute scale otherwise;
        // generateRecords applies the same rule again later.
        if (recordCutFrom == 0 || recordCutFrom == 1) {
            _cutRangeModeFlow.value = if (isCloud) CutRange720Sec else CutRange36Min
        }
        // Used in mode 1 to find the record whose begin and end equal these values exactly.
        downloadStartTime = intent.getLongExtra(
            "record_download_cut_start_timestamp", 0L
        )
        downloadEndTime = intent.getLongExtra(
            "record_download_cut_end_timestamp", 0L
        )
        parentSnapshotPath = intent.getStringExtra("play_record_cut_parent_snapshot_path")
        subSnapshotPath = intent.getStringExtra("play_record_cut_sub_snapshot_path")

        NorveBexLogger.debug(
            "SMBPlay",
            "VideoCut seekTime=${seekTimestamp} recordCutSource=${recordCutFrom} downloadStartTime=$downloadStartTime downloadEndTime=$downloadEndTime"
        )
        // An empty or missing key leaves devicePlayEntity null, and getPlayEntity then returns
        // null.
        val devicePlayEntityExtra = intent.getStringExtra("play_record_cut_play_entity")
        playEntityKey = devicePlayEntityExtra
        if (playEntityKey != null && playEntityKey!!.isNotEmpty()) {
            devicePlayEntity =
                RouterProviders.getPlay().getTempData(playEntityKey!!) as DevicePlayEntity?
        }
        val cameraKeyExtra = intent.getStringExtra("play_record_cut_camera")
        cameraKey = cameraKeyExtra
        // With no camera found, no camera is added and generateRecords never runs, so the range
        // flow stays empty.
        val camera = cameraKeyExtra?.takeIf { it.isNotEmpty() }
            ?.let {
                RouterProviders.getPlay().getTempData(it) as Camera?
            }
        val childCameraKeyExtra = intent.getStringExtra("play_record_cut_child_camera")
        childCameraKey = childCameraKeyExtra
        var childCamera: Camera? = null
        if (childCameraKey != null && childCameraKey!!.isNotEmpty()) {
            childCamera =
                RouterProviders.getPlay().getTempData(childCameraKey!!) as Camera?
        }
        NorveBexLogger.debug(
            "SMBPlay",
            "VideoCut parentSnapshotPath=${parentSnapshotPath} subSnapshotPath=$subSnapshotPath"
        )
        // The UI learns whether a second stream exists even when the main camera is missing.
        viewModelScope.launch {
            _childCameraFlow.emit(childCamera != null)
        }
        // Auto play is turned off on both cameras; playback here begins through the playSingle
        // calls in onActionClicked and playFromCutStart.
        camera?.apply {
            this.isAutoPlay = false
            childCamera?.let { child ->
                child.isAutoPlay = false
                // Both cameras get the same split mode, reversed when the device's configuration
                // says so; the child is then attached to the parent.
                val reverse = RouterProviders.getPlay().getDeviceTopBottomReverseConfig(this.deviceSN)
                var reverseWindowMode = CellWindowMode.TopBottom
                if (reverse) {
                    reverseWindowMode = CellWindowMode.ReverseTopBottom
                }
                this.cellWindowMode = reverseWindowMode
                child.cellWindowMode = reverseWindowMode
                this.childCamera = child
            }
            val list = listOf(this)
            playManagerProxy.addCameras(list)
            generateRecords(this)
        }

        // In mode 0 with a seek time, the timeline jumps to that time's second of day (14:30:00
        // local gives 52200); otherwise it goes to the start of the first range, if the cache
        // already holds a non-empty list.
        if (seekTimestamp > 0 && recordCutFrom == 0) {
            viewModelScope.launch {
                _seekIndexFlow.emit(toSecondOfDay(seekTimestamp.toInt()))
            }
        } else {
            viewModelScope.launch {
                if (_recordRangesFlow.replayCache.isNotEmpty() && _recordRangesFlow.replayCache[0].isNotEmpty()) {
                    val startIndex = _recordRangesFlow.replayCache[0][0].first
                    _seekIndexFlow.emit(startIndex)
                }
            }
        }
    }

    /**
     * Appends records pushed for this device when their cloud or local origin matches the entity
     * and the list is not empty. The channel decides whether they go to the parent or the child
     * camera.
     */
    fun playbackRecordFileListUpdate(event: RouterEvent.PlaybackRecordFileListUpdate) {
        NorveBexLogger.debug("SMBPlay", "playbackRecordFileListUpdate event=$event")
        if (devicePlayEntity?.deviceId == event.deviceId) {
            devicePlayEntity?.let { entity ->
                val deviceEntity: DeviceEntity? = entity.deviceEntity
                if (deviceEntity != null && deviceEntity.isFromCloud == event.isFromCloud &&
                    event.recordFileInfos.isNotEmpty()
                ) {
                    // 1 when the update belongs to the child camera's channel, 0 for the parent camera
                    val subIndex =
                        if (playManagerProxy.getCamera(0)?.childCamera?.channelId == event.channelId) 1 else 0
                    var camera = playManagerProxy.getCamera(0)
                    if (subIndex != 0) {
                        camera = camera?.childCamera
                    }
                    if (camera != null) {
                        val first = event.recordFileInfos[0]
                        // Only the first incoming file is compared, so a batch counts as already
                        // added when its first entry matches an existing file by name, begin and
                        // end.
                        val alreadyAdded = getCameraRecordFiles(camera)?.any {
                            it.fileName == first.fileName && it.beginTime == first.beginTime && it.endTime == first.endTime
                        } ?: false
                        if (alreadyAdded) {
                            return
                        }
                        addRecordFilesToCamera(camera, event.recordFileInfos)
                        // The proxy also receives the raw JSON list for window 0 and the chosen
                        // sub-index, alongside the parsed records added to the camera parameters.
                        playManagerProxy.appendRecFile(0, subIndex, event.jsonFileList)
                        // Only parent-channel records extend the timeline ranges; child records
                        // only reach the camera and the proxy.
                        if (subIndex == 0) {
                            var list: MutableList<Pair<Int, Int>> = ArrayList()
                            // Extends the cached list in place with the new ranges, then re-emits
                            // it so collectors and hasRecordOverlap see the longer list.
                            if (_recordRangesFlow.replayCache.isNotEmpty()) {
                                list = _recordRangesFlow.replayCache[0] as MutableList<Pair<Int, Int>>
                            }
                            for (info in event.recordFileInfos) {
                                list.add(toSecondOfDay(info.beginTime) to toSecondOfDay(info.endTime))
                            }
                            viewModelScope.launch {
                                _recordRangesFlow.emit(list)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The same entity is returned whatever the window index.
     */
    override fun getPlayEntity(winIndex: Int): DevicePlayEntity? {
        return devicePlayEntity
    }

    override fun setPlayEntity(devicePlayEntity: DevicePlayEntity?, b: Boolean) {

    }

    /**
     * Toggles pause and resume while playing. Otherwise it checks that a selection exists and
     * overlaps a record, sets the begin time on the camera and child (cloud cameras included,
     * unlike playFromCutStart), pushes the camera to the proxy, plays, and marks actionPlaying.
     */
    override fun onActionClicked(winInfo: PlayerWindowInfo) {
        if (winInfo.isPlaying) {
            if (winInfo.isPause) {
                playManagerProxy.resume(winInfo.winIndex)
            } else {
                playManagerProxy.pause(winInfo.winIndex)
            }
        } else {
            // Zero means no selection has been resolved, for instance before generateRecords found
            // a record.
            if (startTimestamp <= 0 || endTimestamp <= 0) {
                return
            }
            if (!hasRecordOverlap(startTimestamp, endTimestamp)) {
                viewModelScope.launch {
                    val text =
                        AppGlobals.getContext().getString(StringRes.string.play_download_time_range_invalid)
                    messageFlow.emit(text)
                }
                return
            }
            // Does nothing when the proxy holds no camera for this window.
            val camera = playManagerProxy.getCamera(winInfo.winIndex) ?: return
            applyBeginTimeToCamera(camera, startTimestamp.toInt())
            val childCamera = camera.childCamera
            childCamera?.let {
                applyBeginTimeToCamera(it, startTimestamp.toInt())
            }
            playManagerProxy.onlyUpdateCameraInfo(winInfo.winIndex, camera)
            playManagerProxy.playSingle(winInfo.winIndex)
            actionPlaying = true
        }
    }

    override val playManager: PlayManagerProxy
        get() = playManagerProxy

    override fun onWindowStopped(i: Int) {

    }

    /**
     * Sub-index 1 maps to the child stream's snapshot path; any other index maps to the parent's.
     */
    override fun getSubWindowTag(winIndex: Int, subIndex: Int): String? {
        return if (subIndex == 1) subSnapshotPath else parentSnapshotPath
    }

    override fun onWindowReleased(i: Int) {

    }

    override fun onWindowSelected(i: Int) {

    }

    override fun onPlayKeyError(i: Int, errorType: PlayKeyErrorType?, str: String?) {

    }

    /**
     * The generator is added first so the names registered after it can be built; the two
     * record-cut names go to the subclass and the rest to the base generator.
     */
    private fun registerCustomViews(ctx: Context) {
        playManagerProxy.addCustomViewGenerator(CustomViewGenerator(ctx, this))
        playManagerProxy.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_failed"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_offline"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_permission_error"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_sleep_mode"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_common_default_bg"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_loading"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "custom_view_record_cut_action"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "custom_view_record_cut_background"
        )
    }


    companion object {
        /**
         * Writes the playback start into whichever parameter type the camera uses; the cloud
         * parameter takes a Long, and other camera types are left untouched.
         */
        private fun applyBeginTimeToCamera(camera: Camera, beginTime: Int) {
            when (camera) {
                is HttpPBCamera -> camera.cameraParam.setNeedBeginTime(beginTime)

                is RTSPPBCamera -> camera.cameraParam.needBeginTime = beginTime

                is DirectPBCamera -> {
                    (camera.cameraParam as DirectPBCameraParam).needBeginTime = beginTime
                }

                is CloudPBCamera -> camera.cameraParam.setNeedBeginTime(beginTime.toLong())
            }
        }

        /**
         * Same as applyBeginTimeToCamera but leaves CloudPBCamera unchanged; playFromCutStart uses
         * this variant.
         */
        private fun applyBeginTimeToCameraExceptCloud(camera: Camera, beginTime: Int) {
            when (camera) {
                is HttpPBCamera -> camera.cameraParam.setNeedBeginTime(beginTime)

                is RTSPPBCamera -> camera.cameraParam.needBeginTime = beginTime

                is DirectPBCamera -> {
                    (camera.cameraParam as DirectPBCameraParam).needBeginTime = beginTime
                }
            }
        }
    }

    /**
     * Appends records to the camera's parameter list by camera type; other types are ignored.
     */
    private fun addRecordFilesToCamera(camera: Camera, list: List<RecordFileInfo>?) {
        when (camera) {
            is HttpPBCamera -> camera.cameraParam.addRecordFile(list)
            is RTSPPBCamera -> camera.cameraParam.addRecordFile(list)
            is DirectPBCamera -> {
                (camera.cameraParam as DirectPBCameraParam).addRecordFile(list)
            }

            is CloudPBCamera -> camera.cameraParam.addRecordFile(list)
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds: 3725 gives "01:02:05". Hours do
     * not wrap, so 90000 gives "25:00:00".
     */
    fun formatTime(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    /**
     * Builds the timeline ranges from the camera's record list and decides selectedBeginTime, the
     * selection timestamps and the cut scale. HTTP, RTSP and cloud lists are clipped to the seek
     * day and query window, while the direct list is used as is. Mode 1 keeps only the record
     * equal to the download bounds. Cloud modes 1 and 2 keep the first record, and all other cases
     * keep every record.
     */
    private fun generateRecords(camera: Camera) {
        val ranges = mutableListOf<Pair<Int, Int>>()
        when (camera) {
            is HttpPBCamera -> {
                var list = clipRecordFiles(
                    camera.cameraParam.recordFileList,
                    seekTimestamp
                )
                // clipRecordFiles returns null when seekTimestamp is not positive, so the
                // unclipped list is used instead.
                list = list ?: camera.cameraParam.recordFileList
                recordFiles = list
                if (recordCutFrom == 1) {
                    // Returning here skips the timestamp update, the scale choice and the range
                    // emission, leaving those flows as they were.
                    if (downloadStartTime == 0L && downloadEndTime == 0L) {
                        NorveBexLogger.warn("SMBPlay", "downloadStartTime and downloadEndTime is NULL")
                        return
                    }
                    // Without an exact match the range list stays empty, which later makes
                    // hasRecordOverlap false for every selection.
                    list?.find {
                        it.beginTime == downloadStartTime.toInt() && it.endTime == downloadEndTime.toInt()
                    }?.let {
                        ranges.add(toSecondOfDay(it.beginTime) to toSecondOfDay(it.endTime))
                        selectedBeginTime = it.beginTime
                        downloadStartTime = selectedBeginTime.toLong()
                        downloadEndTime = it.endTime.toLong()
                    }
                } else {
                    list?.forEach { info ->
                        ranges.add(toSecondOfDay(info.beginTime) to toSecondOfDay(info.endTime))
                    }
                    if (!recordFiles.isNullOrEmpty()) {
                        selectedBeginTime = recordFiles!![0].beginTime
                    }
                }
            }

            is RTSPPBCamera -> {
                var list = clipRecordFiles(
                    camera.cameraParam.recordFileList,
                    seekTimestamp
                )
                list = list ?: camera.cameraParam.recordFileList
                recordFiles = list
                if (recordCutFrom == 1) {
                    if (downloadStartTime == 0L && downloadEndTime == 0L) {
                        NorveBexLogger.warn("SMBPlay", "downloadStartTime and downloadEndTime is NULL")
                        return
                    }
                    list?.find {
                        it.beginTime == downloadStartTime.toInt() && it.endTime == downloadEndTime.toInt()
                    }?.let {
                        ranges.add(toSecondOfDay(it.beginTime) to toSecondOfDay(it.endTime))
                        selectedBeginTime = it.beginTime
                        downloadStartTime = selectedBeginTime.toLong()
                        downloadEndTime = it.endTime.toLong()
                    }
                } else {
                    list?.forEach { info ->
                        ranges.add(toSecondOfDay(info.beginTime) to toSecondOfDay(info.endTime))
                    }
                    if (!recordFiles.isNullOrEmpty()) {
                        selectedBeginTime = recordFiles!![0].beginTime
                    }
                }
            }

            is DirectPBCamera -> {
                // The direct camera's list is taken without clipping to the seek day or the query
                // window.
                val param = camera.cameraParam as DirectPBCameraParam?
                val list = param?.recordFileList
                recordFiles = list
                if (recordCutFrom == 1) {
                    if (downloadStartTime == 0L && downloadEndTime == 0L) {
                        NorveBexLogger.warn("SMBPlay", "downloadStartTime and downloadEndTime is NULL")
                        return
                    }
                    list?.find {
                        it.beginTime == downloadStartTime.toInt() && it.endTime == downloadEndTime.toInt()
                    }?.let {
                        ranges.add(toSecondOfDay(it.beginTime) to toSecondOfDay(it.endTime))
                        selectedBeginTime = it.beginTime
                        downloadStartTime = selectedBeginTime.toLong()
                        downloadEndTime = it.endTime.toLong()
                    }
                } else {
                    list?.forEach { info ->
                        ranges.add(toSecondOfDay(info.beginTime) to toSecondOfDay(info.endTime))
                    }
                    if (!recordFiles.isNullOrEmpty()) {
                        selectedBeginTime = recordFiles!![0].beginTime
                    }
                }
            }

            is CloudPBCamera -> {
                var list = clipRecordFiles(
                    camera.cameraParam.recordFileList,
                    seekTimestamp
                )
                list = list ?: camera.cameraParam.recordFileList
                recordFiles = list
                when (recordCutFrom) {
                    // For cloud, modes 1 and 2 take the first record whatever the download bounds
                    // were, and the download bounds are rewritten to match it.
                    2, 1 -> {
                        list?.firstOrNull()?.let { info ->
                            ranges.add(toSecondOfDay(info.beginTime) to toSecondOfDay(info.endTime))
                            selectedBeginTime = info.beginTime
                            downloadStartTime = selectedBeginTime.toLong()
                            downloadEndTime = info.endTime.toLong()
                        }
                    }

                    else -> {
                        list?.forEach { info ->
                            ranges.add(toSecondOfDay(info.beginTime) to toSecondOfDay(info.endTime))
                        }
                        if (!recordFiles.isNullOrEmpty()) {
                            selectedBeginTime = recordFiles!![0].beginTime
                        }
                    }
                }
            }
        }
        // Recomputes the selection on the newly known day; with no selection yet, both timestamps
        // become that day's local midnight.
        if (selectedBeginTime > 0) {
            startTimestamp = toTimestampAt(selectedBeginTime.toLong(), startSelectSecond)
            endTimestamp = toTimestampAt(selectedBeginTime.toLong(), endSelectSecond)
        }
        // In mode 2 the span runs from the first range's start to the last range's end. Ranges
        // (100, 150) give 50, which picks the 72-second scale, and spans of 61 to 120 pick 144
        // seconds. A longer or negative span keeps the current scale.
        if (recordCutFrom == 2 && ranges.isNotEmpty()) {
            // Pick a finer time scale for short recordings
            val span = ranges.last().second - ranges.first().first
            val mode = when (span) {
                in 0..60 -> CutRange72Sec
                in 61..120 -> CutRange144Sec
                else -> null
            }
            mode?.let {
                viewModelScope.launch {
                    _cutRangeModeFlow.emit(it)
                }
            }
        } else if (recordCutFrom == 0 || recordCutFrom == 1) {
            viewModelScope.launch {
                if (isCloud) {
                    _cutRangeModeFlow.emit(CutRange720Sec)
                } else {
                    _cutRangeModeFlow.emit(CutRange36Min)
                }
            }
        }
        // An empty list is emitted too, replacing any earlier ranges.
        viewModelScope.launch {
            _recordRangesFlow.emit(ranges)
        }
    }

    /**
     * Returns copies of the records clamped to the local day containing timeInSeconds and then to
     * the query window. A record from 23:50 the previous day to 00:20 starts at 00:00:00. It
     * returns null for a non-positive time or a null list.
     */
    fun clipRecordFiles(
        original: List<RecordFileInfo>?,
        timeInSeconds: Long
    ): List<RecordFileInfo>? {
        if (timeInSeconds <= 0L) return null
        // The input is epoch seconds; dayBounds expects milliseconds.
        val (dayStart, dayEnd) = dayBounds(timeInSeconds * 1000L)
        return original?.map {
            RecordFileInfo().apply {
                beginTime = it.beginTime
                if (it.beginTime < dayStart) beginTime = dayStart.toInt()
                endTime = it.endTime
                if (it.endTime > dayEnd) endTime = dayEnd.toInt()
                // The query clamps test the original times and run after the day clamps, so a
                // query bound replaces a day bound whenever the original record lies outside the
                // query window.
                if (it.beginTime.toLong() < queryStartTimestamp) {
                    beginTime = queryStartTimestamp.toInt()
                }
                if (it.endTime.toLong() > queryEndTimestamp) {
                    endTime = queryEndTimestamp.toInt()
                }
                // Every other field is copied unchanged, so the copy can stand in for the original
                // in playback and download.
                setRecordType(it.recordType)
                setRecordPath(it.recordPath)
                fileName = it.fileName
                recType = it.recType
                hint = it.hint
                importantReCId = it.importantReCId
                recordFileType = it.recordFileType
                startCluster = it.startCluster
                driveNo = it.driveNo
                size = it.size
                frameNum = it.frameNum
                ch = it.ch
            }
        }
    }

    /**
     * Returns the local day's first and last second as epoch seconds; on a 24-hour day end equals
     * start plus 86399.
     */
    fun dayBounds(timestampMillis: Long): Pair<Long, Long> {
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.timeInMillis = timestampMillis
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val start = cal.timeInMillis / 1000
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        val end = cal.timeInMillis / 1000
        return start to end
    }

    /**
     * Reads the live record list from the camera's parameters; unsupported types and null give
     * null.
     */
    private fun getCameraRecordFiles(camera: Camera?): List<RecordFileInfo>? {
        return when (camera) {
            is HttpPBCamera -> camera.cameraParam.recordFileList
            is RTSPPBCamera -> camera.cameraParam.recordFileList
            is DirectPBCamera -> {
                (camera.cameraParam as DirectPBCameraParam).recordFileList
            }

            is CloudPBCamera -> camera.cameraParam.recordFileList
            else -> null
        }
    }

    /**
     * Returns the clip bounds in epoch seconds. In mode 0 a selection that contains a whole
     * record, with neither neighbour reaching into the selection, snaps to that record. With a
     * selection of 1000–5000 and records 500–900, 1200–4000 and 5200–6000, it returns (1200,
     * 4000).
     */
    fun getDownloadRecordDuration(): Pair<Long, Long> {
        NorveBexLogger.debug(
            "SMBPlay",
            "VideoCut getDownloadRecordDuration startTimestamp=${startTimestamp} endTimestamp=${endTimestamp}"
        )
        if (recordCutFrom == 0) {
            val files = recordFiles
            if (files != null) {
                // A record lying inside the selection, with no neighbour reaching into it, is used as a whole
                val matched =
                    files.find { startTimestamp < it.beginTime && endTimestamp > it.endTime }
                if (matched != null) {
                    val index = files.indexOf(matched)
                    val previous = if (index > 0) files[index - 1] else null
                    val next: RecordFileInfo? =
                        if (index < files.size - 1) files[index + 1] else null
                    val validPrev = previous == null || startTimestamp >= previous.endTime
                    val validNext = next == null || endTimestamp <= next.beginTime
                    if (validPrev && validNext) {
                        NorveBexLogger.debug(
                            "SMBPlay",
                            "VideoCut match one record: startTimestamp=${matched.beginTime} endTimestamp=${matched.endTime}"
                        )
                        return matched.beginTime.toLong() to matched.endTime.toLong()
                    }
                }
            }
        }
        return startTimestamp to endTimestamp
    }


    /**
     * Describes a timeline scale: the span shown, the longest selection, the seconds between
     * marks, and a flag for long lines. The 36-minute mode shows 2160 seconds with marks every
     * 120, which is 18 marks.
     */
    sealed class CutRangeMode(
        val timeDuration: Int,
        val maxSelectSeconds: Int,
        val secondsPerMark: Int,
        val showLongLine: Boolean
    )

    /**
     * The scale for non-cloud sources in modes 0 and 1.
     */
    object CutRange36Min : CutRangeMode(
        timeDuration = 2160,
        maxSelectSeconds = 1800,
        secondsPerMark = 120,
        showLongLine = true
    )

    /**
     * Builds the two record-cut views and passes every other name to the base generator (the
     * package's CustomViewGenerator). The action view reports its events to the view model.
     */
    class CustomViewGenerator(val context: Context, val viewModel: PlaybackVideoCutViewModel) :
        com.ralrevel.play.ui.playback.videocut.CustomViewGenerator(context, viewModel) {
        /**
         * Names are matched exactly; an unknown name goes to the base generator, which may return
         * null.
         */
        override fun generate(
            customViewType: CustomViewType,
            s: String
        ): CustomBaseView? {
            return when (s) {
                "custom_view_record_cut_action" -> {
                    RecordCutActionCustomView(context, viewModel)
                }

                "custom_view_record_cut_background" -> {
                    RecordCutBackgroundCustomView(context, viewModel)
                }

                else -> super.generate(customViewType, s)
            }
        }
    }

    /**
     * Picked by generateRecords in mode 2 when the span is 0 to 60 seconds; 72 / 12 gives 6 marks.
     */
    object CutRange72Sec : CutRangeMode(
        timeDuration = 72,
        maxSelectSeconds = 60,
        secondsPerMark = 12,
        showLongLine = true
    )

    /**
     * The initial scale, and the one for cloud sources in modes 0 and 1.
     */
    object CutRange720Sec : CutRangeMode(
        timeDuration = 720,
        maxSelectSeconds = 600,
        secondsPerMark = 60,
        showLongLine = true
    )

    /**
     * Picked in mode 2 when the span is 61 to 120 seconds; 144 / 12 gives 12 marks.
     */
    object CutRange144Sec : CutRangeMode(
        timeDuration = 144,
        maxSelectSeconds = 120,
        secondsPerMark = 12,
        showLongLine = true
    )

    /**
     * Shows 4320 seconds with a 3600-second selection cap and marks every 120 seconds, which is 36
     * marks.
     */
    object CutRange72Min : CutRangeMode(
        timeDuration = 4320,
        maxSelectSeconds = 3600,
        secondsPerMark = 120,
        showLongLine = true
    )


    /**
     * Converts epoch seconds to local wall-clock seconds since midnight: a time of 01:02:05 local
     * gives 3725. The input is an Int, so callers narrow their Long timestamps first.
     */
    fun toSecondOfDay(timestampSeconds: Int): Int {
        val timeZone = TimeZone.getDefault()
        val cal = Calendar.getInstance(timeZone)
        cal.setTimeInMillis(timestampSeconds * 1000L)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val second = cal.get(Calendar.SECOND)
        println("在当前时区下的时间: $hour 时 $minute 分 $second 秒")
        return hour * 3600 + minute * 60 + second
    }

    /**
     * Takes local midnight of the day containing the original timestamp and adds secondOfDay
     * through Calendar.add. Values of 86400 or more roll into the next day, and 3600 gives
     * 01:00:00 on the original's day.
     */
    fun toTimestampAt(originalTimestampSeconds: Long, secondOfDay: Int): Long {
        val timeZone = TimeZone.getDefault()
        val originCal = Calendar.getInstance(timeZone)
        originCal.setTimeInMillis(originalTimestampSeconds * 1000L)
        val newCal = Calendar.getInstance(timeZone)
        newCal.set(
            originCal.get(Calendar.YEAR),
            originCal.get(Calendar.MONTH),
            originCal.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        newCal.set(Calendar.MILLISECOND, 0)
        newCal.add(Calendar.SECOND, secondOfDay)
        return newCal.timeInMillis / 1000L
    }

    /**
     * Closed-interval overlap in seconds of the day against the cached ranges, so touching ends
     * count. Ranges (100, 200) and a selection of 200–300 give true, and an empty cache gives
     * false.
     */
    fun hasRecordOverlap(selectedStartTimestamp: Long, selectedEndTimestamp: Long): Boolean {
        val startSec = toSecondOfDay(selectedStartTimestamp.toInt())
        val endSec = toSecondOfDay(selectedEndTimestamp.toInt())
        val ranges = if (_recordRangesFlow.replayCache.isNotEmpty()) {
            _recordRangesFlow.replayCache[0]
        } else {
            emptyList()
        }
        for (range in ranges) {
            if (range.first <= endSec && range.second >= startSec) {
                return true
            }
        }
        return false
    }

    /**
     * Restarts window playback at the cut start, or at the download start if that is later. Cloud
     * cameras keep their begin time because the except-cloud variant is used here.
     */
    private fun playFromCutStart(window: PlayerWindowInfo) {
        if (startTimestamp <= 0 || endTimestamp <= 0) {
            return
        }
        val camera = playManagerProxy.getCamera(window.winIndex) ?: return
        val seekTime = if (downloadStartTime == 0L) {
            startTimestamp
        } else {
            downloadStartTime.coerceAtLeast(startTimestamp)
        }
        applyBeginTimeToCameraExceptCloud(camera, seekTime.toInt())
        camera.childCamera?.let {
            applyBeginTimeToCameraExceptCloud(it, seekTime.toInt())
        }
        playManagerProxy.onlyUpdateCameraInfo(window.winIndex, camera)
        playManagerProxy.playSingle(window.winIndex)
    }
}
