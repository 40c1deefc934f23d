/*
 * A vertical layout that keeps a date seek bar and a list of recording covers in step with each
 * other. The show-mode attribute read in init decides which of the two child views is inflated.
 * Most later calls skip whichever view is null, but the seekBar and rvVideoCover getters throw
 * when it is missing. Timeline data arrives through recordInfos or submitLineBean: the clips go to
 * the seek bar and the file infos go to the adapter. Progress changes are turned into list
 * positions inside main-scope coroutines, and list selections are reported back as times through
 * OnRecordTimeLineListener.
 */
package com.galtedex.core.ui.timebar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevel.common.R
import com.galtedex.core.utils.LifecycleViewHelper
import com.galtedex.core.utils.lazyNone
import logger2.TraceLogger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope by delegating to a MainScope, so every launch here resumes on the
 * main thread. It passes itself to RecordCoverAdapter as the listener for selections.
 */
class RecordTimeLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : LinearLayout(context, attrs, def), RecordCoverAdapter.OnRecordSelectListener,
    CoroutineScope {

    companion object {
        private const val TAG = "RecordTimeLineView"

        /**
         * Values of the ysrv_show_mode attribute: 0 inflates both views, 1 inflates only the seek
         * bar, and 2 inflates only the cover list.
         */
        private const val SHOW_MODE_ALL = 0
        private const val SHOW_MODE_SEEKBAR_ONLY = 1
        private const val SHOW_MODE_LIST_ONLY = 2
    }

    private val coroutineScope = MainScope()
    var localFlag = false

    private val debugEnabled = false

    /**
     * The setter acts only when the instance changes, so binding the same seek bar twice does not
     * register a second seek listener. Assigning null stores it, but setupSeekBarListener then
     * does nothing.
     */
    private var _seekBar: DateSeekBar? = null
        set(value) {
            if (field != value) {
                field = value
                setupSeekBarListener()
            }
        }
    /**
     * Setting a different list view builds a new adapter and scroll listener for it through
     * setupCoverList.
     */
    private var _rvVideoCover: RecordRecyclerView? = null
        set(value) {
            if (field != value) {
                field = value
                setupCoverList()
            }
        }
    /**
     * True whenever listMode is nonzero. In grid mode the seek bar is hidden and scrollTo no
     * longer follows progress.
     */
    private var gridMode = false
    private var seekBarListener: DateSeekBar.OnSeekListenerAdapter? = null

    internal var onRecordTimeLineListener: OnRecordTimeLineListener? = null

    internal var recordCoverAdapter: RecordCoverAdapter? = null
    internal var scrollListener: ScrollListener? = null

    private var winIndex = -1

    /**
     * Last position fastScrollToPosition acted on. A repeated request for the same position is
     * ignored until this is reset to -1, which happens in setGridMode for linear mode and in
     * setPosition(Int).
     */
    private var lastPosition = -1

    /**
     * The timeline is built on the single-thread updateDispatcher, then submitted back on the main
     * thread. The build is cancelled if the view detaches before it finishes.
     */
    var recordInfos: List<RecordInfoCompat> = emptyList()
        set(value) {
            field = value

            launch {
                submitLineBean(withContext(updateDispatcher) { recordInfos.buildTimeline() })
            }
        }

    /**
     * Computed on first access and then fixed. Because startDate's initializer reads it, it holds
     * the time at which the view was constructed.
     */
    private val now by lazyNone { Calendar.getInstance().run { timeInMillis = System.currentTimeMillis();time } }
    private var startDate = now

    private var _updateDispatcher: ExecutorCoroutineDispatcher? = null

    /**
     * Created on first use. Its single thread runs timeline builds one at a time, in the order
     * they were launched. onDetachedFromWindow closes it and clears the field, so the next access
     * creates a fresh executor.
     */
    private val updateDispatcher: ExecutorCoroutineDispatcher
        get() = _updateDispatcher
            ?: Executors.newSingleThreadExecutor().asCoroutineDispatcher().also { _updateDispatcher = it }

    val lifecycleOwner = LifecycleViewHelper(this)

    /**
     * Never assigned anywhere in this class, so it stays true. When false, clips are reversed, the
     * linear list is laid out in reverse, and findSelectPosition searches descending.
     */
    var timeIsAscent = true
        private set

    /** 横屏 */
    private var landscape = false
    /** 显示模式 */
    private var showMode = SHOW_MODE_ALL
    /** 列表模式 */
    var listMode = 0
        set(value) {
            field = value
            setGridMode(value != 0)
        }
    /** 文件类型 */
    private var recordType = -1

    private val modeListOnly get() = showMode == SHOW_MODE_LIST_ONLY

    private val modeSeekBarOnly get() = showMode == SHOW_MODE_SEEKBAR_ONLY

    private val modeShowAll get() = showMode == SHOW_MODE_ALL

    /**
     * A new formatter is created on every read; it is used only in debug logging.
     */
    private val dateFormat: DateFormat get() = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private val currentPosition: Int get() = recordCoverAdapter?.getSelectedPosition() ?: -1

    /**
     * Throws in list-only mode or before bindSeekBar is called. Callers that can run without a
     * seek bar use _seekBar instead.
     */
    val seekBar: DateSeekBar
        get() = _seekBar
            ?: throw NullPointerException("current showMode is $showMode, please check if bindSeekBar is called")

    val rvVideoCover: RecordRecyclerView
        get() = _rvVideoCover
            ?: throw NullPointerException("current showMode is $showMode, please check if bindListView is called")

    /**
     * showMode must be read first because it decides which stubs get inflated. Assigning _seekBar
     * and _rvVideoCover runs their setters, which attach listeners and create the adapter. The
     * list is therefore in place before listMode triggers setGridMode. setLandscape runs after the
     * seek bar exists so that its style is applied.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_record_time_line, this)

        context.obtainStyledAttributes(attrs, R.styleable.RecordTimeLineView, def, 0)
            .apply {

                showMode = getInt(R.styleable.RecordTimeLineView_ysrv_show_mode, SHOW_MODE_ALL)

                if (!modeListOnly) {
                    _seekBar = findViewById<ViewStub>(R.id.ysrv_seek_bar_stub).inflate() as DateSeekBar
                }

                if (!modeSeekBarOnly) {
                    _rvVideoCover = findViewById<ViewStub>(R.id.ysrv_rv_video_cover_stub).inflate()
                        as RecordRecyclerView

                    listMode = getInt(R.styleable.RecordTimeLineView_ysrv_list_mode, 0)
                }

                setLandscape(getBoolean(R.styleable.RecordTimeLineView_ysrv_landscape, false))

                recycle()
            }

    }

    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Follows the target only in linear mode and only while the user is not scrolling the list. It
     * does nothing when no scroll listener was attached.
     */
    private fun scrollTo(position: Int, forceFollow: Boolean = false, notify: Boolean = true) {
        scrollListener?.run {

            if (!gridMode && !isScrolling()) {

                // 列表滚动时需要标识正在拖拽
                if (modeListOnly || forceFollow) {
                    setDragging(true)
                }

                fastScrollToPosition(position, notify)
            }
        }
    }

    /**
     * A grid is never reversed, and a linear list is reversed exactly when time is descending. A
     * FrameLayout parent gets brand-new params (full width, wrap height, top gravity in grid mode,
     * otherwise center), which drops any margins the old params had. Other kinds of params are
     * left alone.
     */
    private fun adjustLayoutOrientation() {
        _rvVideoCover?.layoutManager?.run {
            when {
                gridMode && this is GridLayoutManager -> {
                    reverseLayout = false
                }
                this is LinearLayoutManager && !reverseLayout && !timeIsAscent -> {
                    reverseLayout = true
                }
                this is LinearLayoutManager && reverseLayout && timeIsAscent -> {
                    reverseLayout = false
                }
            }
        }

        if (layoutParams != null && layoutParams is FrameLayout.LayoutParams) {
            TraceLogger.debug("479207", "RecordTimeLineViewFrameLayout.LayoutParams")
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = if (gridMode) {
                    Gravity.TOP
                } else {
                    Gravity.CENTER
                }
            }
        }
    }

    /**
     * With notify, the list jumps to within 4 items of the target and then post-scrolls the
     * remainder, so the final move stays short. Example: p=20 with current 5 jumps to 16; p=3 with
     * current 20 jumps to 7. Targets within 4 get no jump at all. With notify=false, adjust is 0,
     * so any different position is jumped to directly.
     */
    private fun fastScrollToPosition(p: Int, notify: Boolean = true) {

        if (debugEnabled) {
            logInfo("fastScrollToPosition: [$p, $currentPosition], $winIndex, $notify")
        }

        if (p == -1) return

        if (_rvVideoCover == null) return

        // Recorded before scrolling, so a failed or interrupted scroll still blocks a retry to the
        // same position.
        if (lastPosition == p) return

        lastPosition = p

        // 前进后退修正
        val adjust = if (notify) {
            4
        } else {
            0
        }

        if ((p - currentPosition).absoluteValue > adjust) {
            rvVideoCover.scrollToPosition(if (p > currentPosition) {
                p - adjust
            } else {
                p + adjust
            })
        } else if (p == currentPosition) {
            rvVideoCover.scrollToPosition(p)
        }

        rvVideoCover.postScrollTo(p, notify)
    }

    /**
     * Refreshes item p with payload 1, but only when it is completely visible. Without a
     * LinearLayoutManager both bounds fall back to 0, so only item 0 qualifies.
     */
    private inner class SetRecordInfo1 : (Int) -> Unit {

        override fun invoke(p: Int) {

            val firstVisibleItemPosition = (
                _rvVideoCover?.layoutManager
                    as? LinearLayoutManager
                )?.findFirstCompletelyVisibleItemPosition() ?: 0
            val lastVisibleItemPosition = (
                _rvVideoCover?.layoutManager
                    as? LinearLayoutManager
                )?.findLastCompletelyVisibleItemPosition() ?: 0

            if (firstVisibleItemPosition <= p && p <= lastVisibleItemPosition) {
                recordCoverAdapter?.notifyItemChanged(p, 1)
            }
        }

    }

    /**
     * The image loader starts out null until setRecordCoverLoader supplies one. Setting
     * itemAnimator to null avoids change animations when items are refreshed.
     */
    private fun setupCoverList() {
        recordCoverAdapter = RecordCoverAdapter(this).apply {
            setRecordListener(null)
        }

        rvVideoCover.run {
            adapter = recordCoverAdapter
            itemAnimator = null
        }

        // The scroll listener is skipped only in list-only mode with listMode 1. During init this
        // runs while listMode is still 0, so the listener is always attached at that point.
        if (!modeListOnly || listMode != 1) {

            val listener = createScrollListener()

            // 绑定滚动监听
            rvVideoCover.addOnScrollListener(listener)
            scrollListener = listener
        }
    }

    private fun setupSeekBarListener() {
        if (_seekBar !== null) {
            val listener = lazySeekBarChangedDispatcher()
            seekBar.addSeekListener(listener)
            seekBarListener = listener
        }
    }

    private fun logDebug(msg: String) {
        if (debugEnabled) Log.d(TAG, msg)
    }

    private fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    /**
     * startDate is converted from milliseconds to seconds before the offset is added. Example: a
     * start of 1,000,000 ms with offset 30 reports 1030.
     */
    private fun seekToOffset(offsetTime: Long) {
        notifyTimeChanged(offsetTime, startDate.time / 1000 + offsetTime)
    }

    fun clearCoverSelection() {
        recordCoverAdapter?.clearSelection()
    }

    /**
     * The seek bar is updated at once, and this throws if there is no seek bar. The list follow-up
     * needs the list, the adapter and the scroll listener; if any is missing it is skipped.
     * Passing false as the first flag scrolls with notify=false, which jumps straight to the
     * position. Passing nothing or true uses notify=true, which uses the 4-item approach.
     */
    fun setProgress(progress: Float, vararg isSmoothScroll: Boolean) {
        Log.d("V2.2.0 setProgress ", " progress = $progress")
        seekBar.setProgress(progress)

        val rvCover = _rvVideoCover ?: return
        val coverAdapter = recordCoverAdapter ?: return
        val trackingListener = scrollListener ?: return

        launch {
            // 定位列表目标 position
            val position = coverAdapter.findSelectPosition(progress.toLong(), timeIsAscent)

            // Progress outside every record leaves nothing selected.
            if (position == -1) {
                coverAdapter.clearSelection()
                return@launch
            }

            val positionCenter = rvCover.findCenterPosition()
            val currentCentered = rvCover.isPositionCentered(currentPosition)
            // Nothing happens when the target is already selected, is within one item of the
            // center, and is centered.
            if (position != currentPosition ||
                (position - positionCenter).absoluteValue > 1 ||
                !currentCentered
            ) {

                // 当前信息
                val info1 = coverAdapter.getItemInfo(position)
                if (info1 == null) {
                    Log.w(TAG, "set progress with no selected record at $position!!!")
                } else {
                    // 更新列表 selected item 也依赖此标志判断
                    val update = !isSeeking() && !trackingListener.isScrolling()

                    if (debugEnabled) {
                        logInfo("position: $position, current: $currentPosition, " +
                            "center: $positionCenter >> update: $update, seeking: ${isSeeking()}, " +
                            "scrolling: ${trackingListener.isScrolling()} >> " +
                            "${dateFormat.format(info1.startTime)} >> $progress")
                    }

                    // 不是正在拖动时间栏才更新列表 selected item
                    if (update) {
                        coverAdapter.selectItem(position, info1)

                        // 更新可见列表项数据
                        val start = (rvCover.layoutManager as? LinearLayoutManager)
                            ?.findFirstCompletelyVisibleItemPosition()
                        val end = (rvCover.layoutManager as? LinearLayoutManager)
                            ?.findLastCompletelyVisibleItemPosition()
                        coverAdapter.onVisibleRangeChanged(start, end)
                        coverAdapter.onScrollPosition(position)
                    }
                }

                // The scroll still runs while the seek bar is being dragged; only the selection
                // update waits.
                if (isSmoothScroll.isNotEmpty() && !isSmoothScroll[0]) {
                    scrollTo(position, notify = false)
                } else {
                    scrollTo(position)
                }
            }
        }
    }

    fun setLineBean(lineBean: RecordTimeline) {
        submitLineBean(lineBean)
    }

    /**
     * The type filter and selection mode are applied before submitList so the new data uses them.
     * After the list is committed, position 0 is shown without notify, but only if position is 0
     * and nothing is selected yet. jumpToCently releases the adapter and hands the new records to
     * its cover line manager.
     */
    fun submitLineBean(lineBean: RecordTimeline, position: Int = 0, jumpToCently: Boolean = false) {

        val seekbar = _seekBar

        seekbar?.run {
            // The seek bar receives a reversed copy, so lineBean's own list is left unchanged.
            val clips = if (timeIsAscent) {
                lineBean.clipList
            } else {
                ArrayList(lineBean.clipList.reversed())
            }

            setClipRects(clips)
        }

        val datas: List<RecordFileInfo> = lineBean.infoList
        recordCoverAdapter?.setTypeFilter(recordType)
        recordCoverAdapter?.setSelectionMode(localFlag)
        recordCoverAdapter?.submitList(datas) {
            if (position == 0 && currentPosition == -1) {
                fastScrollToPosition(position, false)
            }
        }

        if (jumpToCently) {
            recordCoverAdapter?.release()
            recordCoverAdapter?.getCoverLineManager()?.updateRecords(datas)
        }

    }

    /**
     * In linear mode with a scroll listener, this sends one absolute time with
     * isSeekFinished=false. Otherwise it goes through seekToOffset, which sends two callbacks with
     * isSeekFinished=true.
     */
    override fun onRecordSelected(position: Int, fileInfo: RecordFileInfo) {
        // 当前位置
        val offsetTime = recordCoverAdapter?.getItemStartTime(position)

        // 通知结果
        if (scrollListener !== null && !gridMode) {
            onRecordTimeLineListener?.onTimeChanged(
                offsetTime?.plus(startDate.time / 1000) ?: 0, false
            )
        } else {
            seekToOffset(offsetTime ?: 0)
        }
    }

    /**
     * Throws without a seek bar; a null clip list is returned as empty.
     */
    fun getClipRects(): List<TimeSpan> {
        return seekBar.getmClipRects().orEmpty()
    }

    fun getProgress(): Float {
        return seekBar.getProgress()
    }

    fun getRecordCoverLoader(): ImageLoader? {
        return null
    }

    fun getStartDate(): Date {
        return startDate
    }

    fun setOnSeekBarListener(listener: DateSeekBar.OnSeekListener) {
        _seekBar?.addSeekListener(listener)
    }

    fun bindSeekBar(seekBarView: DateSeekBar) {
        _seekBar = seekBarView
    }

    /**
     * Division binds tighter than subtraction, so only the start date is turned into seconds
     * before it is subtracted. Example: a start of 1,000,000 ms with an argument of 1030 searches
     * for 30. The start is captured before launching, so a later setStartDate does not affect a
     * pending check.
     */
    fun checkSeekFinishedPosition(timeInMillis: Long) {
        val adapter = recordCoverAdapter ?: return

        // 自定义的起始时间
        val startTimeInMillis = startDate.time

        launch {
            val time = timeInMillis - startTimeInMillis / 1000L

            // 定位列表目标 position
            val position = adapter.findSelectPosition(time, timeIsAscent)

            if (position > -1) {
                fastScrollToPosition(position, true)
            } else {
                clearCoverSelection()
            }
        }

    }

    /**
     * lastPosition is not reset, so scrolling to the previous position is still skipped after new
     * data arrives.
     */
    fun clearRecords() {
        _seekBar?.apply {
            resetState()
        }
        recordCoverAdapter?.submitList(emptyList())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner.destroy()

        recordCoverAdapter?.release()

        // Cancels every pending launch here, including timeline builds. The scope itself stays
        // active, so launches made after a reattach still run.
        coroutineContext.cancelChildren()
        // The dispatcher is closed after the pending builds are cancelled. Clearing the field
        // makes the next build create a new executor instead of using the closed one.
        _updateDispatcher?.close()
        _updateDispatcher = null
    }

    fun setBackGroundColor(color: Int) {
        _seekBar?.setBackGroundColor(color)
    }

    fun setCanTouch(enableTouch: Boolean) {
        _seekBar?.setCanTouch(enableTouch)
        _rvVideoCover?.isEnabled = enableTouch
    }

    fun setClipStyleTransformer(transformer: DateSeekBar.ClipStyleTransformer) {
        _seekBar?.setClipStyleTransformer(transformer)
    }

    fun setCurRecordDate(date: Date) {
        recordCoverAdapter?.getCoverLineManager()?.updateDate(date)
    }

    fun setCutStartProgress(progress: Float) {
        _seekBar?.setCutStartProgress(progress)
    }

    fun setCutStopProgress(progress: Float) {
        _seekBar?.setCutStopProgress(progress)
    }

    /**
     * The scroll listener is always removed first and re-added only in linear mode, so it is never
     * registered twice. The final scroll uses notify=false. In grid mode, scrollTo never acts, so
     * position changes come only from direct calls such as this one.
     */
    fun setGridMode(mode: Boolean) {
        gridMode = mode

        recordCoverAdapter?.setGridTitleMode(gridMode)
        _seekBar?.run { visibility = if (gridMode.not()) View.VISIBLE else View.GONE }

        _rvVideoCover?.run {
            updateItemDecoration(gridMode, timeIsAscent)
            layoutManager = if (gridMode) {
                lazyGridLayoutManager()
            } else {
                lazyLinearLayoutManager()
            }

            adjustLayoutOrientation()

            scrollListener?.run {
                removeOnScrollListener(this)

                if (gridMode.not()) {
                    addOnScrollListener(this)
                }
            }
        }

        // 非网格显示时，需要进行进度重置，以便列表重新定位
        if (!gridMode) {
            lastPosition = -1
        }
        fastScrollToPosition(currentPosition, false)
    }

    /**
     * Landscape gives the seek bar a vertical style; portrait gives it a horizontal one.
     */
    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape

        _seekBar?.run {
            if (landscape) {
                applyVerticalStyle()
            } else {
                applyHorizontalStyle()
            }
        }
    }

    fun setOnRecordListListener(listener: OnRecordTimeLineListener) {
        onRecordTimeLineListener = listener
    }

    fun setOnTimeDriftWarningClickListener(listener: View.OnClickListener?) {
        _seekBar?.setOnTimeDriftWarningClickListener(listener)
    }

    fun setPlaybackType(type: Int) {
        _seekBar?.setPlaybackType(type)
    }

    /**
     * Unlike setProgress, this selects and scrolls without checking centering or whether a drag is
     * in progress. Both the adapter and the list are required.
     */
    fun setPosition(progress: Float) {

        val adapter = recordCoverAdapter ?: return
        val rvCover = _rvVideoCover ?: return

        seekBar.setProgress(progress)

        launch {
            // 定位列表目标 position
            val position = adapter.findSelectPosition(progress.toLong(), timeIsAscent)
            adapter.getItemInfo(position)?.also {
                adapter.selectItem(position, it)
                rvCover.postScrollTo(position, true)
            }
        }

    }

    /**
     * The seek bar converts the time to a progress value, which is then used to look up the
     * position.
     */
    fun setPositionByTime(time: Long) {

        val adapter = recordCoverAdapter ?: return
        val rvCover = _rvVideoCover ?: return

        val progress = seekBar.seekToTime(time)

        launch {
            val position = adapter.findSelectPosition(progress.toLong(), timeIsAscent)
            adapter.getItemInfo(position)?.run {
                // Read before selectItem, which may change the adapter's selected position.
                // Scrolling notifies only when the selection actually moved.
                val previousPosition = currentPosition
                adapter.selectItem(position, this)
                if (position != previousPosition) {
                    rvCover.postScrollTo(position, true)
                } else {
                    rvCover.postScrollTo(position, false)
                }
            }
        }

    }

    fun setRecordCoverLoader(loader: ImageLoader?) {
        recordCoverAdapter?.setRecordListener(loader)
    }

    fun setRecordType(type: Int) {
        recordType = type
    }

    fun setScale(scale: Float) {
        _seekBar?.setScale(scale)
    }

    fun setScaleTextColor(color: Int) {
        _seekBar?.setScaleTextColor(color)
    }

    fun setSeeking(dragging: Boolean) {
        seekBar.setDragging(dragging)
    }

    /**
     * A null date is ignored. startDate anchors the times computed in seekToOffset,
     * onRecordSelected and checkSeekFinishedPosition.
     */
    fun setStartDate(date: Date?) {

        if (date === null) return

        startDate = date
        _seekBar?.setStartDate(date)
    }

    fun setThumbColor(thumbColor: Int) {
        _seekBar?.setThumbColor(thumbColor)
    }

    fun setThumbTouchedColor(thumbTouchedColor: Int) {
        _seekBar?.setThumbTouchedColor(thumbTouchedColor)
    }

    fun setTimeDriftWarningVisible(visible: Boolean) {
        _seekBar?.setTimeDriftWarningVisible(visible)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        lifecycleOwner.updateState(visibility)
    }

    fun setWinIndex(winIndex: Int) {
        this.winIndex = winIndex
        _seekBar?.setWinIndex(winIndex)
    }

    /**
     * Returns false when there is no seek bar.
     */
    fun isSeeking(): Boolean {
        return _seekBar?.isDragging() ?: false
    }

    /**
     * Does nothing without a listener, and throws when the list is absent. When time is
     * descending, a center of 0 is shifted to 1; in ascending order it stays 0. The time is
     * reported through seekToOffset, with 0 used when the item has no start time.
     */
    fun reportCenterPosition() {
        if (onRecordTimeLineListener !== null) {
            val position = rvVideoCover.findCenterPosition()
                .let {
                    it + if (it == 0 && !timeIsAscent) 1 else 0
                }

            // 当前信息
            val time = recordCoverAdapter?.getItemStartTime(position)

            val info = recordCoverAdapter?.getItemInfo(position)

            if (debugEnabled) {
                logDebug("scroll -> " + position + " >> " + if (info === null) "-1" else dateFormat.format(
                    info.startTime))
            }

            if (info != null) {
                recordCoverAdapter?.selectItem(position, info)
            }

            // 通知结果
            val offsetTime = time// 从开始自定义时间到录像段的时间戳
            seekToOffset(offsetTime ?: 0)
        }

    }

    /**
     * Both callbacks pass isSeekFinished=true. With startTime 1030, the listener sees 1031 and
     * then 1030.
     */
    fun notifyTimeChanged(offsetTime: Long, startTime: Long) {

        // 先以偏移 1 秒回调一次，再回调实际时间
        onRecordTimeLineListener?.onTimeChanged(startTime + 1, true)
        onRecordTimeLineListener?.onTimeChanged(startTime, true)
    }

    /**
     * Does nothing when there are no clips, and throws without a seek bar. The progress is set to
     * the first clip's startMillis, and the list jumps to item 0 without notify.
     */
    fun seekToFirstClip() {
        if (getClipRects().isNotEmpty()) {
            _seekBar?.setProgress(getClipRects().first().startMillis.toFloat())
            recordCoverAdapter?.resetSelection()
            fastScrollToPosition(0, false)
        }
    }

    /**
     * Because of the reset, repeated calls with the same position still scroll. notify=false jumps
     * straight to the target.
     */
    fun setPosition(position: Int) {
        lastPosition = -1 // 公开接口重置标志

        fastScrollToPosition(position, false)
    }

    /**
     * Within this class, only onTimeChanged is ever invoked.
     */
    interface OnRecordTimeLineListener {
        fun onTimeChanged(currentTime: Long, isSeekFinished: Boolean)

        fun onSeekFinished()

        fun onDragCanceled()

        fun onSeekingChanged(seeking: Boolean)

        fun onProgressChanged2(progress: Float)

        fun onProgressAndTime(progress: Float, time: Long)
    }

}
