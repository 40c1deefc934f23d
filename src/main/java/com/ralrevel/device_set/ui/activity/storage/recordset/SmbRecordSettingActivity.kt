/*
 * Lets the user choose a recording mode for one camera channel, or for a batch of channels, and
 * shows a summary of the recording schedule. Intent extras provide the device, the channel or
 * channels, the cached schedule (timeSectionInfo) and the mode capabilities. refreshRecordModes
 * turns the capabilities into selectable items, and updateRecordMode keeps the item selection, the
 * dependent layouts and the save button in step. Tapping an unselected mode goes to
 * switchRecordMode, which builds a request, sends it through the view model, and on success merges
 * the result into the cache and posts a TimeSectionEvent. Every TimeSectionEvent on the bus,
 * including the ones this screen posts, replaces the cache and refreshes the summary.
 */
package com.ralrevel.device_set.ui.activity.storage.recordset

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.GridLayoutManager
import ext.setVisible
import com.mm.android.mobilecommon.widget.CommonItemView
import com.fendarel.FlowEventBus
import com.ralrevel.device_set.databinding.SmbDeviceSetActivityRecordSettingBinding
import com.ralrevel.device_set.ui.activity.schedule.ChannelsElement
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.schedule.SmbScheduleTimeListActivity
import com.ralrevel.device_set.ui.activity.schedule.TimeRangeSettingType
import com.ralrevel.device_set.ui.activity.schedule.buildDefaultRules
import com.ralrevel.device_set.ui.activity.schedule.findPlatformPlanType
import com.ralrevel.device_set.ui.activity.schedule.isFullWeekScheduled
import com.ralrevel.device_set.ui.activity.storage.RecordMode
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import com.ralrevel.device_set.ui.activity.storage.RecordModeItem
import com.ralrevel.device_set.ui.activity.storage.SmbRecordModeAdapter
import com.ralrevel.device_set.ui.activity.storage.findRecordMode
import com.ralrevel.device_set.ui.activity.storage.viewmodel.SmbStorageManagerViewModel
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.clickWithTrigger
import event.TimeSectionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import resources4.AnimationIds
import resources4.DrawableIds
import resources4.StringIds

class SmbRecordSettingActivity :
    BaseActivity<SmbDeviceSetActivityRecordSettingBinding>(SmbDeviceSetActivityRecordSettingBinding::inflate) {

    private var deviceId: String = ""
    /**
     * -1 means no channelId extra was given; getChannelIdOrDefault maps it to channel 0 for every
     * request and launch.
     */
    private var channelId: Int = -1
    private var channelName: String = ""
    /**
     * Filled only from the "channelIdList" extra; switchRecordMode iterates it in batch mode, and
     * it is forwarded as-is to the schedule list screen.
     */
    private val channelIdList = arrayListOf<Int>()
    private var batchConfig = false    //是否批量配置

    /**
     * Cached schedule for the device's channels; requestRecordPlan and switchRecordMode mutate its
     * channel objects in place, and TimeSectionEvent replaces it; while null, the summary row is
     * left untouched.
     */
    private var timeSectionInfo: LightTimeSectionInfo? = null
    private var recordModeCaps: RecordModeCaps? = null

    /**
     * Kept in step with tvSave.isEnabled: set true on any mode update in batch mode, false after a
     * batch save succeeds.
     */
    private var saveEnabled = false
    private val storageViewModel by viewModels<SmbStorageManagerViewModel>()
    private val recordModeAdapter by lazy { SmbRecordModeAdapter() }
    /**
     * Backing list handed to the adapter; refreshRecordModes rebuilds it, so items exist only for
     * modes the capabilities list.
     */
    private val recordModeItems = mutableListOf<RecordModeItem>()

    /**
     * Missing string extras become empty, a missing channelId becomes -1, and subscribeUI
     * registers the observers and the event collector once extras are read.
     */
    override fun initDataSMB() {
        deviceId = intent.getStringExtra("deviceId") ?: ""
        channelId = intent.getIntExtra("channelId", -1)
        channelName = intent.getStringExtra("channelName") ?: ""
        //批量配置传入多个通道Id
        intent.getIntegerArrayListExtra("channelIdList")?.let {
            channelIdList.addAll(it)
        }
        batchConfig = intent.getBooleanExtra("is_batch_config", false)
        // as? yields null when the extra is absent or of another type, so both caches can stay
        // null.
        timeSectionInfo = intent.getSerializableExtra("time_section_info") as? LightTimeSectionInfo
        recordModeCaps = intent.getSerializableExtra("record_mode_caps") as? RecordModeCaps
        subscribeUI()
    }

    override fun initViewSMB() {
        getActViewBinding().title.apply {
            setTitleLeft(DrawableIds.titleBack)
            if (batchConfig) {
                setTitleCenter(StringIds.batchConfigTitle)
            } else {
                setTitleCenter(channelName)
            }
            setOnTitleClickListener {
                if (it == 0) {
                    onBackPressed()
                }
            }
        }

        getActViewBinding().recordModeLayout.apply {
            // Starts single-column; refreshRecordModes sets spanCount to the number of supported
            // modes so they sit in one row.
            recordList.layoutManager = GridLayoutManager(this@SmbRecordSettingActivity, 1)
            recordList.adapter = recordModeAdapter
            // No item animator, so toggling selection with notifyItemRangeChanged does not
            // animate.
            recordList.itemAnimator = null
            recordModeAdapter.setList(recordModeItems)
            recordModeAdapter.setOnItemClickListener { _, _, position ->
                val item = recordModeAdapter.getItem(position)
                // Clicking the already selected mode sends nothing; any other mode is sent to the
                // device at once.
                if (!item.isSelected) {
                    switchRecordMode(item)
                }
            }
        }

        // Clears any selection and hides both the mode detail and the schedule row until a real
        // mode is known.
        updateRecordMode(RecordMode.NO_TYPE_MODE)
        getActViewBinding().recordModeLayout.apply {
            startAnimation.setAnimation(AnimationIds.startAnimation)
            stopAnimation.setAnimation(AnimationIds.stopAnimation)
        }

        // Re-sends the currently selected mode; with nothing selected the click does nothing.
        getActViewBinding().tvSave.clickWithTrigger {
            recordModeAdapter.data.firstOrNull { it.isSelected }?.let {
                switchRecordMode(it)
            }
        }
        getActViewBinding().firstItemView.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            // Retrying from the schedule row's error state repeats the query without refreshing
            // capabilities or the mode list.
            override fun onErrorClick() {
                requestRecordPlan(false)
            }
        })
        // total_count_pre_day is -1 when the caps have no timeSectionCaps, and is not set at all
        // when recordModeCaps is null.
        getActViewBinding().firstItemView.clickWithTrigger {
            val intent = Intent(this, SmbScheduleTimeListActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("channelId", getChannelIdOrDefault())
            intent.putExtra("channelIdList", channelIdList)
            intent.putExtra("is_batch_config", batchConfig)
            intent.putExtra(
                "schedule_time_type",
                TimeRangeSettingType.normalManagerRecording.ordinal
            )
            timeSectionInfo?.let { info ->
                intent.putExtra("time_section_info", info)
            }
            recordModeCaps?.let {
                val totalCountPerDay = it.timeSectionCaps?.totalCountPerDay ?: -1
                intent.putExtra("total_count_pre_day", totalCountPerDay)
            }
            startActivity(intent)
        }

        // No-op when no caps extra was passed, so the mode list stays empty until a first query
        // fills it.
        refreshRecordModes()
        showDefaultModeLayout()

        //批量配置
        if (batchConfig) {
            // In batch mode save starts hidden and disabled; updateRecordMode later re-enables it
            // without changing its visibility.
            getActViewBinding().tvSave.apply {
                visibility = View.GONE
                isEnabled = false
            }
            saveEnabled = false
        } else { //单通道配置，这里能收到时间段数据
            getActViewBinding().tvSave.apply {
                visibility = View.GONE
            }
            // Single-channel selection starts from this channel's plan type in the passed
            // schedule; with no schedule findRecordMode receives null.
            updateRecordMode(
                findRecordMode(
                    timeSectionInfo?.let {
                        findPlatformPlanType(
                            it,
                            getChannelIdOrDefault()
                        )
                    }
                )
            )
            updateTimeSectionSummary()
        }
    }

    private fun getChannelIdOrDefault(): Int {
        // Example: -1 gives 0, 3 gives 3.
        return if (channelId == -1) 0 else channelId
    }

    private fun refreshRecordModes() {
        // Returning early keeps whatever items were already listed.
        if (recordModeCaps == null) {
            return
        }
        recordModeItems.clear()
        // Candidate order is fixed; each mode is kept only if its mode string is in
        // supportPlatformPlanType, e.g. support [alarm, all-day] gives items [all-day, alarm] and
        // spanCount 2.
        val filterOf = (recordModeCaps?.supportPlatformPlanType ?: arrayListOf())
        arrayListOf(
            RecordMode.ALL_DAY_MODE,
            RecordMode.SMART_STORAGE_MODE,
            RecordMode.ALARM_EVENT_MODE
        ).forEach {
            if (filterOf.contains(it.mode)) {
                recordModeItems.add(RecordModeItem(it, false))
            }
        }
        // Guard avoids setting spanCount to 0, which GridLayoutManager rejects with an exception.
        if (recordModeItems.size > 0) {
            (getActViewBinding().recordModeLayout.recordList.layoutManager as GridLayoutManager?)?.spanCount =
                recordModeItems.size
        }
        recordModeAdapter.setList(recordModeItems)
    }

    // 更新录像类型UI
    private fun updateRecordMode(recordMode: RecordMode?) {
        // At most one item ends up selected; null or NO_TYPE_MODE deselects all.
        recordModeAdapter.data.forEach {
            it.isSelected = it.recordMode == recordMode
        }
        recordModeAdapter.notifyItemRangeChanged(0, recordModeAdapter.data.size)
        // All-day shows only the schedule row, smart storage shows the schedule row and the mode
        // detail layout, and any other value hides both.
        when (recordMode) {
            RecordMode.ALL_DAY_MODE -> {
                getActViewBinding().recordModeLayout.modeLayout.setVisible(false)
                getActViewBinding().firstItemView.setVisible(true)
            }
            RecordMode.SMART_STORAGE_MODE -> {
                getActViewBinding().recordModeLayout.modeLayout.setVisible(true)
                getActViewBinding().firstItemView.setVisible(true)
            }
            else -> {
                getActViewBinding().recordModeLayout.modeLayout.setVisible(false)
                getActViewBinding().firstItemView.setVisible(false)
            }
        }
        //选择录像类型，生效按钮设置可用
        if (batchConfig) {
            getActViewBinding().tvSave.isEnabled = true
            saveEnabled = true
        }
    }

    // 更新时间段摘要
    private fun updateTimeSectionSummary() {
        val info = timeSectionInfo ?: return
        getActViewBinding().firstItemView.showRightContent(
            getString(
                if (isFullWeekScheduled(info, getChannelIdOrDefault())) {
                    StringIds.fullWeekSchedule
                } else {
                    StringIds.customSchedule
                }
            )
        )
    }

    // 查询录像计划
    private fun requestRecordPlan(firstQuery: Boolean) {
        // A first query also shows the mode-list loading layout and replaces caps; a retry only
        // shows loading on the schedule row.
        if (firstQuery) {
            showRecordModeLoading()
        }
        getActViewBinding().firstItemView.showLoading(true)
        storageViewModel.queryStorageRecordPlanAndCaps(
            deviceId,
            getChannelIdOrDefault(),
            firstQuery
        ) { isSuccess, info, caps ->
            if (isSuccess) {
                if (firstQuery) {
                    this.recordModeCaps = caps
                    refreshRecordModes()
                }
                showDefaultModeLayout()
                // This channel's plan type from the response, or null when the response has no
                // info.
                val findPlatformPlanType =
                    info?.let { findPlatformPlanType(it, getChannelIdOrDefault()) }
                // Case-insensitive match against NO_TYPE_MODE only shows a tip; the rest of the
                // update still runs.
                if (RecordMode.NO_TYPE_MODE.mode.equals(
                        findPlatformPlanType,
                        ignoreCase = true
                    )
                ) {
                    toast(StringIds.noRecordModeTip)
                }
                val myChannelInfos = info?.channels
                // Copies plan type and rules from the response onto cached channels with the same
                // id; response channels absent from the cache are not added, and a null cache is
                // skipped.
                timeSectionInfo?.channels?.forEach {
                    myChannelInfos?.forEach { netChannel ->
                        if (it.channelId == netChannel.channelId) {
                            it.platformPlanType = netChannel.platformPlanType
                            it.rules = netChannel.rules
                        }
                    }
                }
                // Selection follows the server value, not the previous local choice.
                updateRecordMode(findRecordMode(findPlatformPlanType))

                //更新全天模式下的时间段
                updateTimeSectionSummary()

                //通知更新录像时间段
                FlowEventBus.post(TimeSectionEvent("", timeSectionInfo))
            } else {
                if (firstQuery) {
                    showRecordModeError()
                }
                getActViewBinding().firstItemView.showErrorView(true)
            }
        }
    }

    private fun showDefaultModeLayout() { // 默认模式布局
        getActViewBinding().recordModeLayout.apply {
            frameContainer.setVisible(true)
            bottomLayout.setVisible(false)
            topLayout.setVisible(false)
            itemContainer.setVisible(true)
        }
    }

    private fun showRecordModeError() { // 录像类型加载失败布局
        getActViewBinding().recordModeLayout.apply {
            frameContainer.setVisible(true)
            bottomLayout.setVisible(false)
            topLayout.setVisible(true)
            itemContainer.setVisible(false)
            // Retrying from the error layout repeats a first query, so capabilities and the mode
            // list are reloaded too.
            closeIcon.clickWithTrigger {
                requestRecordPlan(true)
            }
        }
    }

    private fun showRecordModeLoading() {   // 录像类型加载中
        getActViewBinding().recordModeLayout.apply {
            frameContainer.setVisible(true)
            bottomLayout.setVisible(true)
            topLayout.setVisible(false)
            itemContainer.setVisible(false)
        }
    }

    /**
     * LiveData observers are bound to this activity's lifecycle and stop when it is destroyed.
     */
    private fun subscribeUI() {
        // 监听loading
        storageViewModel.showLoading.observe(this) { isDisplay ->
            if (isDisplay) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // 监听提示
        storageViewModel.toastTip.observe(this) {
            toast(it)
        }

        // 监听提示
        storageViewModel.toastTipStr.observe(this) {
            toast(it)
        }

        // 监听时间段变化
        lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus
                .getOrCreateFlow(TimeSectionEvent::class.java.simpleName, false)
                .debounce(0L)
                .collect {
                    // whenStateAtLeast suspends the block until the lifecycle is at least CREATED.
                    lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (it is TimeSectionEvent) {
                            it.info?.let { info ->
                                timeSectionInfo = info
                                updateTimeSectionSummary()
                            }
                        }
                    }
                }
        }
    }

    // 切换录像模式
    private fun switchRecordMode(newItem: RecordModeItem) {
        // Channels found in the cache are added as the same objects, so plan type and rules change
        // in the cache before the request result is known.
        val info = LightTimeSectionInfo()
        info.channels = arrayListOf()
        if (batchConfig) {
            // One entry per id in channelIdList; every entry then gets default rules, replacing
            // the rules of cached channels.
            channelIdList.forEach { channelId ->
                val channel = timeSectionInfo?.channels?.find { it.channelId == channelId }
                if (channel != null) {
                    channel.platformPlanType = newItem.recordMode?.mode ?: ""
                    info.channels?.add(channel)
                } else {
                    info.channels?.add(ChannelsElement(channelId, newItem.recordMode?.mode ?: ""))
                }
            }
            info.channels?.forEach {
                it.rules = buildDefaultRules()
            }
        } else {
            // Single channel keeps its existing rules, except that all-day with null or empty
            // rules gets the defaults; the value holds a channel element, not an id.
            val channelId = timeSectionInfo?.channels?.find { it.channelId == getChannelIdOrDefault() }
            if (channelId != null) {
                channelId.platformPlanType = newItem.recordMode?.mode ?: ""
                info.channels?.add(channelId)
            } else {
                info.channels?.add(
                    ChannelsElement(
                        getChannelIdOrDefault(),
                        newItem.recordMode?.mode ?: ""
                    )
                )
            }
            info.channels?.forEach {
                if (newItem.recordMode == RecordMode.ALL_DAY_MODE && it.rules.isNullOrEmpty()) {
                    it.rules = buildDefaultRules()
                }
            }
        }
        storageViewModel.configStorageRecordPlan(
            deviceId,
            !batchConfig,
            info
        ) { isSuccess ->
            if (isSuccess) {
                //缓存更新
                info.channels?.forEach {
                    var isExist = timeSectionInfo?.channels?.any { ch -> ch.channelId == it.channelId }
                    if (isExist != true) {
                        timeSectionInfo?.channels?.add(it)
                    }
                }
                updateRecordMode(newItem.recordMode)
                //通知更新时间段
                FlowEventBus.post(TimeSectionEvent("", timeSectionInfo))
                // After a batch save, save stays disabled until the next mode update.
                if (batchConfig) { //批量配置，生效按钮设置不可用
                    getActViewBinding().tvSave.isEnabled = false
                    saveEnabled = false
                } else {
                    //全天录像、智能录像，重新查询录像计划
                    if (newItem.recordMode == RecordMode.ALL_DAY_MODE
                        || newItem.recordMode == RecordMode.SMART_STORAGE_MODE
                    ) {
                        requestRecordPlan(false)
                    }
                }
            } else {
                // On failure the selection stays as before, but cached channel objects keep the
                // new plan type and, in batch mode, the default rules.
                toast(StringIds.switchRecordModeFailed)
            }
        }
    }

    /**
     * Only delegates to the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
