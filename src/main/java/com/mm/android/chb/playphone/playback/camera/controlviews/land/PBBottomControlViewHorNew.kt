/*
 * Builds the landscape bottom control bar for playback. It inflates its layout and wires up the
 * time line, the seek bar, the speed list, the calendar, the time and type selectors, and two rows
 * of operation items. Each operation item is a StatusImageOperation whose listener calls into
 * mPresenter, and most of those paths use mPresenter!!, so attachPresenter must run before items
 * or buttons are tapped. bindFragment feeds LiveData from the fragment's view models into the time
 * line and the right-hand row, observed through viewHelper, which follows attach, detach and
 * setVisibility. Date searches go through playbackDispatcher, which reports back through the
 * TimeSearchView callbacks near the end of the class.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews.land

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.camera.inner.EmptyCamera
import com.mm.android.chb.playmodule.R
import com.mm.android.chb.playmodule.databinding.PlayPlaybackBottomControlLandNewBinding
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2
import com.mm.android.chb.playmodule.mvp.presenter.RecordSearchPresenter
import com.mm.android.chb.playphone.PlayContainerViewModel
import com.mm.android.chb.playphone.PlayTab
import com.mm.android.chb.playphone.playback.PlaybackViewModel
import com.mm.android.chb.playphone.playback.camera.controlviews.PBLandRecordView
import com.mm.android.chb.playphone.playback.camera.controlviews.RecordTypeView
import com.mm.android.chb.playphone.playback.dialog.DateSelectListener
import com.mm.android.chb.playphone.playback.dialog.RecordTypeListener
import com.mm.android.chb.playphone.views.AutoHideController
import com.mm.android.chb.playphone.views.ItemClickInterceptor
import com.mm.android.chb.playphone.views.MeessageSeekbarView
import com.mm.android.chb.playphone.views.PlayOperationView
import com.mm.android.chb.playphone.views.SeekbarViewOnPlayback
import com.mm.android.chb.playphone.views.StatusImageOperation
import com.mm.android.chb.playphone.views.StatusImageView
import com.mm.android.chb.playphone.views.setVisibleAnimated
import com.mm.android.chb.playphone.views.ViewHelper
import com.mm.android.chb.playphone.views.dialog.SpeedPickerDialog
import com.mm.android.chb.playphone.views.guide.PlayLandGuide
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.EventSettingTimeBean
import com.ralrevel.viewbinding.viewBinding
import com.galtedex.core.ui.timebar.DateSeekBar
import com.galtedex.core.ui.timebar.RecordTimeLineView
import com.galtedex.core.utils.DensityUtils
import com.galtedex.core.utils.LazyUtils
import app.event3.ActionEvent
import playback.SpeedOption
import play.ui.TimeSearchView
import java.util.Date

/**
 * Implements TimeSearchView so that playbackDispatcher can push search marks, dates, loading state
 * and month titles into the landscape calendar; the dialog, keyboard and toast parts of that
 * interface are left empty here.
 */
class PBBottomControlViewHorNew : FrameLayout, View.OnClickListener, TimeSearchView {
    /**
     * Used only for the speed list, its panel and the panel's close icon, all children of the
     * layout inflated in the constructor.
     */
    private val binding: PlayPlaybackBottomControlLandNewBinding by viewBinding(PlayPlaybackBottomControlLandNewBinding::bind)

    lateinit var mCloseBtn: ImageView
    private lateinit var layoutSeekbar: View
    private lateinit var container: View

    lateinit var mCalendarBtn: ImageView

    lateinit var recordTimeLineSeekBar: RecordTimeLineView

    lateinit var mLandscapeBackIv: ImageView

    lateinit var mRecordInfo: ImageView

    lateinit var mShowPBSeekBarIv: ImageView

    lateinit var layoutOperationBottom: View

    lateinit var seekBarViewOnPlayback: SeekbarViewOnPlayback
    private var speedAdapter: SpeedPickerDialog.SpeedPickerAdapter? = null
    private var viewManager: AutoHideController? = null
    private lateinit var leftOperationView: PlayOperationView
    private lateinit var rightOperationView: PlayOperationView

    lateinit var landRecordView: PBLandRecordView
    private lateinit var landDateCalendar: PBCalendarLand
    private lateinit var landTimeSelector: PBTimeSelectView
    private lateinit var landTypeSelector: RecordTypeView
    var mPresenter: PlaybackPresenter2<*, *>? = null
    private var messageView: TextView? = null
    private var containerViewModel: PlayContainerViewModel? = null

    /**
     * Speed lists saved per flag by switchSpeedList and saveSpeedList. The constructor assigns it
     * last, after initViews, which never reads it.
     */
    @JvmField
    var speedListCache: HashMap<Int, ArrayList<SpeedOption>>
    /**
     * Placeholder with -1 ids and a listener that does nothing, used to fill slots in the
     * right-hand row.
     */
    private val hiddenOperation: StatusImageOperation =
        StatusImageOperation(-1, -1, false, 0, StatusImageOperation.noopListener)
    /**
     * Left-row record item: after the tap toggles recording, its selected state is read back from
     * mPresenter.isRecording().
     */
    private val recordOperation: StatusImageOperation = StatusImageOperation(0, R.drawable.play_icon_record,
        false,
        0,
        object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                refreshRecordState()
            }
        })
    /**
     * The 3 passed here equals the level updateSpeedState gives to 1.0 speed; the tap only asks
     * the presenter to refresh the playing view.
     */
    private val speedOperation: StatusImageOperation = StatusImageOperation(1, R.drawable.play_icon_speed,
        false, 3, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                changeSpeed()
            }
        })
    /**
     * A tap on this item toggles play and pause through pausePlayback.
     */
    private val streamOperation: StatusImageOperation = StatusImageOperation(2, R.drawable.play_icon_stream,
        false, 0, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                pausePlayback()
            }
        })
    private val audioOperation: StatusImageOperation = StatusImageOperation(3, R.drawable.play_icon_audio,
        false, 0, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                toggleAudio()
            }
        })
    private val fisheyeOperation: StatusImageOperation = StatusImageOperation(4, R.drawable.play_icon_fisheye,
        false, 0, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                toggleFisheye()
            }
        })
    /**
     * Square size of 44 dp per side, computed on first use and given as the range of the right-row
     * items in initViews.
     */
    private val display: Pair<Int, Int> by LazyUtils.lazyNone {
        Pair(
            DensityUtils.dpToPxInt(44),
            DensityUtils.dpToPxInt(44)
        )
    }
    /**
     * Right-row items: the seek bar item swaps the operation row for the seek bar, the date item
     * opens the record list with a filter bundle built by the presenter, and the live item
     * switches the container tab.
     */
    private val seekbarOperation: StatusImageOperation = StatusImageOperation(0, R.drawable.play_icon_seekbar,
        false, 0, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                setSeekbarVisible(true)
            }
        })
    private val dateOperation: StatusImageOperation = StatusImageOperation(1, R.drawable.play_icon_date,
        false, 0, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                applyDateBundle(mPresenter!!.buildFilterBundle())
            }
        })
    private val liveOperation: StatusImageOperation = StatusImageOperation(2, R.drawable.play_icon_live,
        false, 0, object : StatusImageOperation.OperationListener {
            override fun onApply(
                operation: StatusImageOperation,
                view: StatusImageView
            ) {
                onLiveClick()
            }
        })
    /**
     * Lifecycle owner for the observers set in bindFragment; started on attach, destroyed on
     * detach and told of each visibility change.
     */
    private val viewHelper: ViewHelper
    /**
     * Date search presenter that calls back into this view as its TimeSearchView.
     */
    private val playbackDispatcher: RecordSearchPresenter

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Must come first: initViews and the speed list binding look up children of this layout.
        LayoutInflater.from(context).inflate(R.layout.play_playback_bottom_control_land_new, this)
        viewHelper = ViewHelper(this)
        // Fills the shared speedItems list before initViews builds the speed adapter on top of it.
        initSpeedOptions()
        initViews()
        playbackDispatcher = RecordSearchPresenter(this)
        speedListCache = HashMap()
    }

    private fun pausePlayback() {
        mPresenter!!.togglePlay()
    }

    private fun initSpeedOptions() {
        // Rebuilds the shared list from three parallel arrays, indexed up to the size of
        // SPEED_VALUES, so SPEED_LABELS and SPEED_DEFAULTS must be at least that long. Clearing
        // first keeps a second construction of this view from appending the items again.
        SpeedPickerDialog.speedItems.clear()
        val size = SpeedPickerDialog.SPEED_VALUES.size
        for (i in 0 until size) {
            SpeedPickerDialog.speedItems.add(
                SpeedOption(
                    SpeedPickerDialog.SPEED_VALUES[i],
                    SpeedPickerDialog.SPEED_LABELS[i],
                    SpeedPickerDialog.SPEED_DEFAULTS[i]
                )
            )
        }
    }

    /**
     * Builds new SpeedOption objects, so a saved list keeps its own selected flags when the
     * adapter's items change later.
     */
    private fun copySpeedItems(src: ArrayList<SpeedOption>): ArrayList<SpeedOption> {
        val dest = ArrayList<SpeedOption>()
        for (item in src) {
            dest.add(
                SpeedOption(
                    item.speed,
                    item.speedText,
                    item.selected
                )
            )
        }
        return dest
    }

    private fun toggleAudio() {
        mPresenter!!.toggleAudio(PlayConstants.DEFAULT_INDEX)
    }

    private fun toggleFisheye() {
        // Asks for fisheye on when the window mode is not fisheye and off when it is, so each tap
        // flips the mode.
        val playbackPresenter = mPresenter!!
        playbackPresenter.toggleFisheyeMode(
            PlayConstants.DEFAULT_INDEX,
            mPresenter!!.getWindowMode() != PlayHelper.WindowMode.fisheye
        )
    }

    /**
     * The flag tells the presenter whether the new list position is after the old one. For
     * example, moving from index 3 to 5 sends true with the speed at index 5. Equal indexes or a
     * missing presenter return before the action event is posted.
     */
    private fun onSpeedChanged(oldIndex: Int, newIndex: Int) {
        if (oldIndex > newIndex) {
            val playbackPresenter = mPresenter ?: return
            playbackPresenter.setPlaySpeed(false, shownSpeedItems()[newIndex].speed)
        } else if (oldIndex < newIndex) {
            val playbackPresenter2 = mPresenter ?: return
            playbackPresenter2.setPlaySpeed(true, shownSpeedItems()[newIndex].speed)
        } else {
            return
        }
        PlayHelper.postEvent(ActionEvent.PLAY_SPEED_SET_ACTION)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The adapter starts on the shared speedItems list; switchSpeedList may later put a cached
        // list into its mData.
        speedAdapter = context?.let {
            SpeedPickerDialog.SpeedPickerAdapter(
                SpeedPickerDialog.speedItems,
                it,
                R.layout.play_speed_picker_item
            )
        }
        binding.recyclerView.setAdapter(speedAdapter)
        // The old selection is cleared before the new one is set, so exactly one item stays
        // selected; then the speed is applied and the panel hides.
        speedAdapter?.setItemClickListener { position ->
            val oldSelectIndex = getOldSelectIndex()
            shownSpeedItems()[oldSelectIndex].selected = false
            shownSpeedItems()[position].selected = true
            onSpeedChanged(oldSelectIndex, position)
            binding.lastLinearLayout.setVisibility(GONE)
        }
        binding.fifthImageView.setOnClickListener {
            binding.lastLinearLayout.setVisibility(GONE)
        }
    }

    /**
     * Reads the adapter's current list when there is one, so selections work on whichever list
     * switchSpeedList installed.
     */
    private fun shownSpeedItems(): List<SpeedOption> =
        speedAdapter?.mData ?: SpeedPickerDialog.speedItems

    private fun getOldSelectIndex(): Int {
        val size = shownSpeedItems().size
        for (i in 0 until size) {
            if (shownSpeedItems()[i].selected) {
                return i
            }
        }
        // With no item selected, index 3 is assumed, the same number updateSpeedState maps from
        // 1.0 speed.
        return 3
    }

    /**
     * Shows the seek bar layout or the bottom operation row, never both, and restarts the
     * auto-hide timer. The guide is posted so that it runs after mShowPBSeekBarIv has been laid
     * out.
     */
    private fun setSeekbarVisible(visible: Boolean) {
        layoutSeekbar.setVisibility(if (visible) VISIBLE else GONE)
        layoutOperationBottom.setVisibility(if (visible) GONE else VISIBLE)
        val autoHideController = viewManager
        autoHideController?.restartAutoHide()
        if (visible) {
            val guide = PlayLandGuide(context, null, null, mShowPBSeekBarIv)
            mShowPBSeekBarIv.post { guide.showRecordHideGuide() }
        }
    }

    private fun initViews() {
        container = findViewById(R.id.container)
        mLandscapeBackIv = findViewById(R.id.iv_landscape_back)
        mLandscapeBackIv.setOnClickListener(this)
        recordTimeLineSeekBar = findViewById(R.id.record_time_line)
        // Dragging the time line keeps the bar shown; letting go restarts the auto-hide timer.
        recordTimeLineSeekBar.setOnSeekBarListener(object :
            DateSeekBar.OnSeekListenerAdapter() {
            override fun onDragStarted(seekBar: DateSeekBar, x: Float, y: Float) {
                super.onDragStarted(seekBar, x, y)
                viewManager?.show()
            }

            override fun onDragEnded(seekBar: DateSeekBar, progress: Float, date: Long, deltaX: Int) {
                super.onDragEnded(seekBar, progress, date, deltaX)
                viewManager?.restartAutoHide()
            }
        })
        layoutSeekbar = findViewById(R.id.layout_seekbar)
        layoutOperationBottom = findViewById(R.id.layout_operation_bottom)
        seekBarViewOnPlayback = findViewById(R.id.seekbar_playback)
        // The seek bar follows the same rule: tracking keeps the bar shown and stopping restarts
        // the timer. Progress changes are ignored.
        seekBarViewOnPlayback.addListener(object : MeessageSeekbarView.OnSeekChangeListener {
            override fun onStopTracking(
                seekBar: SeekBar?,
                recordMessageTag: Long,
                progress: Int
            ) {
                viewManager?.restartAutoHide()
            }

            override fun onStartTracking(seekBar: SeekBar?, recordMessageTag: Long) {
                viewManager?.show()
            }

            override fun onSeekProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
                recordMessageTag: Long
            ) {
            }
        })
        landRecordView = findViewById(R.id.land_record_view)
        // The record list view shares this time line instance.
        landRecordView.timeLineView = recordTimeLineSeekBar
        landDateCalendar = findViewById(R.id.land_date_calendar)
        landTimeSelector = findViewById(R.id.land_time_selector)
        landTypeSelector = findViewById(R.id.land_type_selector)
        mRecordInfo = findViewById(R.id.iv_record_info)
        mRecordInfo.setOnClickListener(this)
        mCloseBtn = findViewById(R.id.iv_close)
        mCloseBtn.setOnClickListener(this)
        mCalendarBtn = findViewById(R.id.iv_calendar)
        mCalendarBtn.setOnClickListener(this)
        // On reuse pads the calendar and record info buttons show and the back arrow hides.
        // Elsewhere only record info is hidden, and the calendar button keeps its layout
        // visibility.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            mCalendarBtn.setVisibility(VISIBLE)
            mLandscapeBackIv.setVisibility(GONE)
            mRecordInfo.setVisibility(VISIBLE)
        } else {
            mRecordInfo.setVisibility(GONE)
        }
        mShowPBSeekBarIv = findViewById(R.id.iv_show_seekbar)
        mShowPBSeekBarIv.setOnClickListener(this)
        leftOperationView = findViewById(R.id.left_operation_view)
        // The interceptors restart the auto-hide timer and return false, so the item still handles
        // the tap.
        leftOperationView.itemClickIntercept = (object : ItemClickInterceptor {
            override fun shouldIntercept(operation: StatusImageOperation): Boolean {
                viewManager?.restartAutoHide()
                return false
            }
        })
        rightOperationView = findViewById(R.id.right_operation_view)
        rightOperationView.itemClickIntercept = (object : ItemClickInterceptor {
            override fun shouldIntercept(operation: StatusImageOperation): Boolean {
                viewManager?.restartAutoHide()
                return false
            }
        })
        // Only the right-row items get the 44 dp range; the left-row items keep their own.
        hiddenOperation.apply { range = display }
        seekbarOperation.apply { range = display }
        dateOperation.apply { range = display }
        liveOperation.apply { range = display }
        // Starts with the operation row showing. viewManager is still null here, so no timer
        // restarts and no guide is shown.
        setSeekbarVisible(false)
        initRecyclerView()
        messageView = findViewById<TextView?>(R.id.tv_message)
    }

    /**
     * Toggles recording, then syncs the record item's selected state.
     */
    private fun refreshRecordState() {
        mPresenter!!.toggleRecord(PlayConstants.DEFAULT_INDEX)
        updateRecordOperation()
    }

    private fun changeSpeed() {
        mPresenter!!.refreshPlayingView()
    }

    /**
     * Shows as selected only when a presenter exists and reports recording; with no presenter it
     * shows unselected.
     */
    fun updateRecordOperation() {
        val playbackPresenter = mPresenter
        recordOperation.isSelected = playbackPresenter != null && playbackPresenter.isRecording()
    }

    fun updateOperations(camera: Camera?) {
        // With no real camera, all five items are shown disabled, including fisheye. The other
        // branch adds fisheye only when the camera supports it.
        if (camera == null || camera is EmptyCamera) {
            val operations: List<StatusImageOperation> = listOf<StatusImageOperation>(
                recordOperation, speedOperation,
                streamOperation, audioOperation, fisheyeOperation
            )
            for (operation in operations) {
                // Disabled by default; refreshOperations later sets enabledDefault from the play
                // state.
                operation.enabledDefault = false
            }
            leftOperationView.setOperations(operations)
        } else {
            val operations2: MutableList<StatusImageOperation> = mutableListOf()
            operations2.add(recordOperation)
            operations2.add(speedOperation)
            operations2.add(streamOperation)
            operations2.add(audioOperation)
            val playbackPresenter: PlaybackPresenter2<*, *>? = mPresenter
            if (playbackPresenter != null) {
                val windowInfo: WindowInfo? = playbackPresenter.getWindowInfo(
                    playbackPresenter.getSelectedIndex()
                )
                if (windowInfo != null) {
                    val device: Device? = windowInfo.getDevice()
                    // Fisheye needs a presenter, window info for the selected index and a device,
                    // a device id of at least 1000000, and a camera without the NoFisheye ability.
                    if (device != null && device.getId() >= 1000000) {
                        if (!PlayHelper.hasCameraAbility(context, camera, "NoFisheye")) {
                            operations2.add(fisheyeOperation)
                        }
                    }
                }
            }
            leftOperationView.setOperations(operations2)
        }
        // After the row is set, the record, audio and fisheye states are synced from the
        // presenter; with no presenter they all show off.
        updateRecordOperation()
        setAudioEnabled(if (mPresenter != null && mPresenter!!.isAudioOn()) true else false)
        setFisheyeSelected(
            if (mPresenter?.getWindowMode() == PlayHelper.WindowMode.fisheye) true else false
        )
    }

    /**
     * Disables all five left-row items without changing which of them the row shows.
     */
    fun resetOperations() {
        recordOperation.enabledDefault = false
        speedOperation.enabledDefault = false
        streamOperation.enabledDefault = false
        audioOperation.enabledDefault = false
        fisheyeOperation.enabledDefault = false
    }

    /**
     * Call after construction with the owning fragment. The date and type listeners are set only
     * when the fragment implements the matching interface.
     */
    fun bindFragment(
        ownerF: Fragment,
        viewModel: PlaybackViewModel
    ) {
        landRecordView.setupWithFragment(ownerF, viewModel)
        if (ownerF is DateSelectListener) {
            landDateCalendar.dateChangedListener = ownerF
        }
        if (ownerF is RecordTypeListener) {
            landTypeSelector.selectListener = ownerF
        }
        viewModel.getProgressLive().observe(viewHelper) { progress ->
            recordTimeLineSeekBar.setProgress(progress!!)
        }
        viewModel.getPlayStateLive().observe(viewHelper) { state ->
            recordTimeLineSeekBar.setLineBean(state.timeLine)
        }
        val containerViewModel: PlayContainerViewModel = PlayContainerViewModel.forFragment(ownerF)
        // When limit is 200, the row depends on the tab: Playback gets hidden, date and live,
        // Preview2 gets live, seek bar and date, and other tabs leave the row as it is. Any other
        // limit shows two hidden slots and then live.
        containerViewModel.playStateLive.observe(viewHelper) { tab ->
            if (containerViewModel.limit == 200) {
                if (tab is PlayTab.Playback) {
                    rightOperationView.setOperations(
                        listOf<StatusImageOperation>(
                            hiddenOperation, dateOperation, liveOperation
                        )
                    )
                } else if (tab is PlayTab.Preview2) {
                    rightOperationView.setOperations(
                        listOf<StatusImageOperation>(
                            liveOperation, seekbarOperation, dateOperation
                        )
                    )
                }
            } else {
                rightOperationView.setOperations(
                    listOf<StatusImageOperation>(
                        hiddenOperation, hiddenOperation, liveOperation
                    )
                )
            }
        }
        // Kept so that onLiveClick can switch the tab later.
        this.containerViewModel = containerViewModel
        landDateCalendar.bindPresenter(playbackDispatcher)
    }

    /**
     * The presenter must not be null even though the type allows it, because the checks below use
     * !!.
     */
    fun attachPresenter(
        presenter: PlaybackPresenter2<*, *>?
    ) {
        this.mPresenter = presenter
        if (this.mPresenter!!.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push
            || this.mPresenter!!.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push
        ) {
            // Playback launched from a push disables the close button and dims it.
            mCloseBtn.setEnabled(false)
            mCloseBtn.setAlpha(76)
        }
        // For key modes other than 200, the right row shows only the live item; the observer in
        // bindFragment may replace this list later.
        if (this.mPresenter!!.getPlayKeyMode() != 200) {
            rightOperationView.setOperations(mutableListOf<StatusImageOperation>(liveOperation))
        }
        landRecordView.playbackPresenter = presenter
    }

    /**
     * Sets the view the controller hides and shows. Until this runs, every viewManager call in
     * this class does nothing.
     */
    fun attachViewManager(viewManager: AutoHideController) {
        this.viewManager = viewManager
        viewManager.setCurrentView(container)
    }

    fun setEventTime(timeBean: EventSettingTimeBean) {
        landRecordView.updateTimeBean(timeBean)
    }

    fun setScale(scale: Float) {
        recordTimeLineSeekBar.setScale(scale)
    }

    fun setStartDate(startDate: Date?) {
        recordTimeLineSeekBar.setStartDate(startDate)
    }

    fun setPlaybackType(firstType: Int) {
        recordTimeLineSeekBar.setPlaybackType(firstType)
    }

    fun setThumbColor(color: Int) {
        recordTimeLineSeekBar.setThumbColor(color)
    }

    fun setWinIndex(winIndex: Int) {
        recordTimeLineSeekBar.setWinIndex(winIndex)
    }

    /**
     * The listener and data are set again on each opening. A confirmed time goes to the calendar,
     * and closing hides the selector with animation.
     */
    fun showTimeSelector() {
        landTimeSelector.setTimePickerListener(object :
            PBTimeSelectView.TimePickerListener {
            override fun onConfirm(indexes: IntArray, values: Array<String>) {
                if (values != null) {
                    this@PBBottomControlViewHorNew.landDateCalendar.setSelectedTime(values)
                }
            }

            override fun onClose() {
                landTimeSelector.setVisibleAnimated(false)
            }
        })
        landTimeSelector.setData(PBTimeSelectView.Companion.createArgs(context))
        landTimeSelector.setVisibleAnimated(true)
    }

    /**
     * Scrolls only when a date is given, then shows the calendar anchored to this bar.
     */
    fun showCalendar(calendarDate: Date?) {
        if (calendarDate != null) {
            landDateCalendar.scrollToDate(calendarDate)
        }
        landDateCalendar.show(this)
    }

    fun setRecordTypes(eventTypes: Bundle) {
        landTypeSelector.show(eventTypes)
    }

    /**
     * The dispatcher reads the bundle before refreshing its date view; the record view is then
     * shown with the dispatcher.
     */
    fun applyDateBundle(bundle: Bundle) {
        playbackDispatcher.dispatchBundleData(bundle)
        playbackDispatcher.refreshDateView()
        this.landRecordView.showWithPresenter(true, playbackDispatcher)
    }

    /**
     * Passes i, i2 and the status array unchanged to the calendar's scheme marks.
     */
    override fun showSearchResult(i: Int, i2: Int, listStatus: BooleanArray?) {
        landDateCalendar.markSchemes(i, i2, listStatus)
    }

    override fun setSearchDate(date: Date?) {
        landDateCalendar.scrollToDate(date)
    }

    /**
     * The loading flag goes straight to the calendar's next button, so next is enabled while
     * isLoading is true.
     */
    override fun setSearchLoading(isLoading: Boolean) {
        landDateCalendar.setNextEnabled(isLoading)
    }

    override fun setSearchPage(page: Int) {
    }

    override fun setSearchEnabled(isOtherDay: Boolean) {
    }

    override fun showSearchError(month: String) {
        landDateCalendar.setMonthTitle(month)
    }

    /**
     * Active only while viewHelper reports started.
     */
    override fun isViewActive(): Boolean = viewHelper.isStarted()

    override fun getContextInfo(): Context = context

    /**
     * The dialog, keyboard and toast callbacks from here down do nothing in this bar.
     */
    override fun cancelProgressDialog() {}

    override fun hideProgressDialog() {}

    override fun hideProgressDialog(z: Boolean) {}

    override fun hideSoftKeyBoard() {}

    override fun showSoftKeyBoard() {}

    override fun showProgressDialog() {}

    override fun showProgressDialog(resId: Int, cancelable: Boolean) {}

    override fun showProgressDialog(message: String?, cancelable: Boolean) {}

    override fun showToastInfo(strid: Int) {}

    override fun showToastInfo(strid: Int, duration: Int) {}

    override fun showToastInfo(message: String?) {}

    override fun showToastInfo(message: String?, duration: Int) {}

    /** The voice text the playback screen keeps across orientation changes. */
    @JvmField
    var voiceText: String? = null

    /** A stopped window's sound is off. */
    fun resetVoice() {
        setAudioEnabled(false)
    }

    fun updateTitle(title: String?) {
        setMessage(title)
    }

    /** The landscape calendar stays on the day being played. */
    fun setLandDate(date: Date?) {
        landDateCalendar.scrollToDate(date)
    }

    /** Reuse pads keep the status bar in landscape: the bar keeps clear of it. */
    fun adaptPadLayout() {
        fitsSystemWindows = true
        requestApplyInsets()
    }

    /** A launch that plays one pushed event or a door call has no day or record list to choose. */
    fun resetLandState() {
        hideCalendarAndRecordInfo()
    }

    /** The bar follows the selected window: its time line, speed and record items. */
    fun onLandWindowSelected(winIndex: Int) {
        setWinIndex(winIndex)
        updateSpeedState()
        updateRecordOperation()
    }

    /**
     * Audio on is shown as level 1 and off as level 0.
     */
    fun setAudioEnabled(value: Boolean) {
        audioOperation.level = if (value) 1 else 0
    }

    fun setFisheyeSelected(b: Boolean) {
        fisheyeOperation.isSelected = b
    }

    /**
     * Saves a copy of the current list under oldFlag and installs the list cached under newFlag.
     * If nothing is cached, the shared list is used directly after
     * SpeedPickerDialog.initSpeedItems runs. For example, switching from 0 to 1 with no entry for
     * 1 stores list 0 and shows the shared list.
     */
    fun switchSpeedList(oldFlag: Int, newFlag: Int) {
        val mSpeedAdapter = speedAdapter
        if (mSpeedAdapter != null) {
            speedListCache[oldFlag] = copySpeedItems(mSpeedAdapter.mData)
            val speedList = speedListCache[newFlag] ?: run {
                SpeedPickerDialog.initSpeedItems()
                SpeedPickerDialog.speedItems
            }
            mSpeedAdapter.mData = speedList
            mSpeedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the speed panel with animation and refreshes the list so the current selection is
     * drawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showSpeedView() {
        binding.lastLinearLayout.setVisibleAnimated(true)
        speedAdapter?.notifyDataSetChanged()
    }

    /**
     * Without an adapter, the shared list itself is stored rather than a copy, so later changes to
     * it show up in the cache.
     */
    fun saveSpeedList(oldFlag: Int) {
        speedListCache.put(
            oldFlag, if (speedAdapter != null) copySpeedItems(
                speedAdapter!!.mData
            ) else {
                SpeedPickerDialog.initSpeedItems()
                SpeedPickerDialog.speedItems
            }
        )
    }

    /**
     * Starts viewHelper so the observers from bindFragment can run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.viewHelper.start()
    }

    /**
     * Destroys viewHelper when the bar leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.viewHelper.destroy()
    }

    /**
     * The right-hand operation row is where the record line guide attaches.
     */
    fun getRecordLineGuideAttachView(): View = rightOperationView

    /**
     * Every branch that uses mPresenter needs a non-null presenter. iv_show_seekbar hides the seek
     * bar and brings the operation row back.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_landscape_back -> mPresenter!!.exitFullScreen()
            R.id.iv_audio -> toggleAudio()
            R.id.iv_fisheye -> toggleFisheye()
            R.id.iv_close -> mPresenter!!.reloadRecordList()
            R.id.iv_play -> mPresenter!!.togglePlay()
            R.id.iv_speed_down -> mPresenter!!.changeSpeedStep(false)
            R.id.iv_speed_up -> mPresenter!!.changeSpeedStep(true)
            R.id.iv_frame -> mPresenter!!.enterFrameMode()
            R.id.iv_calendar -> mPresenter!!.refreshView()
            R.id.iv_record_info -> mPresenter!!.onPlaybackStarted()
            R.id.iv_show_seekbar -> setSeekbarVisible(false)
        }
    }

    /**
     * Enables record, speed, audio and fisheye while the presenter reports playing, and stream by
     * whether the selected window's stream was played. Without a presenter nothing changes.
     */
    fun refreshOperations() {
        val p = mPresenter ?: return
        val selectedIndex = p.getSelectedIndex()
        val isItemSelected = p.isPlaying()
        this.recordOperation.enabledDefault = isItemSelected
        this.speedOperation.enabledDefault = isItemSelected
        this.streamOperation.enabledDefault = p.isStreamPlayed(selectedIndex)
        this.audioOperation.enabledDefault = isItemSelected
        this.fisheyeOperation.enabledDefault = isItemSelected
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSpeedState() {
        val speed = mPresenter!!.getPlaySpeed()
        val level: Int? = when (speed) {
            1.0f -> 3
            2.0f -> 4
            4.0f -> 5
            8.0f -> 6
            0.5f -> 2
            0.25f -> 1
            0.125f -> 0
            else -> null
        }
        level?.let { speedOperation.level = it }
        leftOperationView.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Does nothing until bindFragment has stored the container view model.
     */
    fun onLiveClick() {
        containerViewModel?.updateState(PlayTab.Record)
    }

    /**
     * A null message shows the view with empty text; an empty string leaves the view as it was.
     */
    fun setMessage(message: String?) {
        if (message == null || message.length != 0) {
            messageView?.let {
                it.visibility = VISIBLE
                it.text = message ?: ""
            }
        }
    }

    /**
     * Dims and disables the button; it stays visible.
     */
    fun hideCloseButton() {
        mCloseBtn.setAlpha(0.5f)
        mCloseBtn.setEnabled(false)
    }

    fun hideCalendarAndRecordInfo() {
        mCalendarBtn.setVisibility(GONE)
        mRecordInfo.setVisibility(GONE)
    }

    /**
     * Passes each visibility change to viewHelper after the view has applied it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        viewHelper.updateState(visibility)
    }
}
