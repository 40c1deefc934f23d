/*
 * Shows a device's connected channels as a selectable list. Each row shows the channel's record
 * mode and whether its schedule covers the whole week. Tapping a row opens the record-setting
 * screen for that channel, and the batch button opens it for all selected channels. Loading runs
 * as a chain: initView calls requestChannels, which keeps the connected channels and calls
 * requestRecordPlans, which stores timeSectionInfo and recordModeCaps and then calls
 * applyChannelPlans. A later TimeSectionEvent merges the edited plans into timeSectionInfo,
 * redraws the list and writes the plan to the device cache. updateBatchBar keeps the select-all
 * control in step after every selection change.
 */
package com.ralrevel.device_set.ui.activity.storage

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendarel.FlowEventBus
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.databinding.SmbDeviceSetFragmentChannelRecordBinding
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.schedule.isFullWeekScheduled
import com.ralrevel.device_set.ui.activity.storage.recordset.SmbRecordSettingActivity
import com.ralrevel.device_set.ui.activity.storage.viewmodel.SmbStorageManagerViewModel
import com.ralrevel.extensions.dpIntToPx
import ext.setVisible
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.clickWithTrigger
import event.TimeSectionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import resources4.DrawableIds
import resources4.StringIds
import resources4.ViewIds

/**
 * 通道录像排程配置页面
 */
class SmbChannelRecordFragment :
    BaseFragment2<SmbDeviceSetFragmentChannelRecordBinding>() {

    companion object {

        /**
         * The bundle is attached unchanged; initData reads its "deviceId" string and "channelId"
         * int.
         */
        fun newInstance(intent: Bundle?): SmbChannelRecordFragment {
            val fragment = SmbChannelRecordFragment()
            fragment.arguments = intent
            return fragment
        }
    }

    /**
     * 设备id
     */
    private var deviceId: String = ""

    /**
     * 通道号
     */
    private var channelId: Int = -1

    /**
     * 录像计划配置
     */
    private var timeSectionInfo: LightTimeSectionInfo? = null

    /**
     * 录像模式配置
     */
    private var recordModeCaps: RecordModeCaps? = null

    /**
     * 设备实体对象
     */
    private var device: DeviceEntity? = null

    /**
     * 存储管理viewmodel
     */
    private val storageViewModel by viewModels<SmbStorageManagerViewModel>()

    /**
     * 通道列表
     */
    private val channelItems = mutableListOf<ChannelRecordItem>()

    /**
     * 通道列表适配器
     */
    private val channelAdapter by lazy { ChannelRecordAdapter() }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SmbDeviceSetFragmentChannelRecordBinding {
        return SmbDeviceSetFragmentChannelRecordBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        deviceId = arguments?.getString("deviceId") ?: ""
        // The -1 fallback applies only when there are no arguments at all; a bundle without the
        // key yields Bundle.getInt's default of 0.
        channelId = arguments?.getInt("channelId") ?: -1
        // The result may be null and is passed unchanged to getNvrChannelList.
        device = DeviceHelper.findDevice(deviceId, true)
        // Registers the loading observer and the TimeSectionEvent collector.
        subscribeUi()
    }

    override fun initView() {
        binding?.apply {
            statusPageView.setCustomView(firstLayout)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = channelAdapter
            // 关闭item动画效果
            recyclerView.itemAnimator = null
            // Adds 12dp above every row except the first, so the spacing appears only between
            // rows.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = 12.dpIntToPx()
                    }
                }
            })
            imageView.setOnClickListener {
                // 全选/全不选
                toggleSelectAll()
            }
            firstText.setOnClickListener {
                // 全选/全不选
                toggleSelectAll()
            }
            secondText.clickWithTrigger {
                // 批量配置的通道id列表
                val selectedList = channelAdapter.data
                    .filter { it.isSelected }
                    .map { it.channelId } as ArrayList<Int>
                // Nothing happens without a selection; updateBatchBar also hides this button in
                // that state.
                if (selectedList.isEmpty()) return@clickWithTrigger
                // 进入录像排程配置页面
                startActivity(Intent(activity, SmbRecordSettingActivity::class.java).apply {
                    putExtra("deviceId", deviceId)
                    // 批量配置时默认把第一个通道作为当前配置的通道id
                    putExtra("channelId", selectedList[0])
                    // 批量配置的通道
                    putExtra("channelIdList", selectedList)
                    // The plan and the capabilities are null here if requestRecordPlans has not
                    // yet succeeded.
                    putExtra("time_section_info", timeSectionInfo)
                    putExtra("record_mode_caps", recordModeCaps)
                    // 批量配置标记
                    putExtra("is_batch_config", true)
                })
            }

        }
        channelAdapter.run {
            // Only the ivSelect child is handled. It flips that one row, redraws it and recomputes
            // the batch bar.
            setOnItemChildClickListener { _, view, position ->
                val itemData = getItem(position)
                when (view.id) {
                    ViewIds.ivSelect -> {
                        // 选中开关按钮
                        itemData.isSelected = !itemData.isSelected
                        notifyItemChanged(position)
                        updateBatchBar()
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                val itemData = getItem(position)
                // 跳转录像设置页面
                startActivity(Intent(activity, SmbRecordSettingActivity::class.java).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("channelId", itemData.channelId)
                    putExtra("channelName", itemData.channelName)
                    putExtra("time_section_info", timeSectionInfo)
                    putExtra("record_mode_caps", recordModeCaps)
                    // -1 is sent when the capabilities or their time-section part are missing.
                    putExtra("total_count_pre_day", recordModeCaps?.timeSectionCaps?.totalCountPerDay ?: -1)
                })
            }
        }
        requestChannels()
    }

    private fun requestChannels() {
        // Clears any earlier empty or error state before the new request.
        binding?.statusPageView?.showContentView()
        storageViewModel.getNvrChannelList(device) { isOk, deviceList: List<LinkedChanelEntity>? ->
            if (isOk) {
                // A null or empty result shows the empty view. A non-empty result with no
                // connected channel shows the no-online view instead; for example, four channels
                // with one connected yield a single row.
                if (deviceList != null && deviceList.isNotEmpty()) {
                    // Cleared first so that a retry after an error does not duplicate rows.
                    channelItems.clear()
                    deviceList.forEach { itemData ->
                        if (itemData.isConnected) {
                            channelItems.add(
                                ChannelRecordItem(
                                    channelName = itemData.DeviceInfo?.Name,
                                    channelId = itemData.UniqueChannel
                                )
                            )
                        }
                    }
                    if (channelItems.isEmpty()) {
                        showNoRecordView()
                    } else {
                        requestRecordPlans()
                    }
                } else {
                    showEmptyView()
                }
            } else {
                showErrorView()
            }
        }
    }

    private fun requestRecordPlans() {
        // Plans are queried only for the connected channels kept above.
        val channelIdList = channelItems.map { it.channelId }.toMutableList()
        storageViewModel.queryStorageRecordPlanAndCaps(deviceId, channelIdList, false) { isOk, config, caps ->
            if (isOk) {
                // The status overlay is hidden only on success; a failure leaves the retry view
                // showing.
                hideLoadingView()
                timeSectionInfo = config
                recordModeCaps = caps
                applyChannelPlans()
                updateBatchBar()
            } else {
                showErrorView()
            }
        }
    }

    private fun applyChannelPlans() {
        // For every plan entry, every row is deselected, and the row whose channelId matches gets
        // its mode and full-week flag. With three entries and two rows the inner loop runs six
        // times. Rows without a matching entry keep their previous recordMode. If channels is
        // null, nothing is reset and earlier selections survive.
        timeSectionInfo?.channels?.forEach { planItem ->
            channelItems.forEach { channel ->
                channel.isSelected = false
                if (channel.channelId == planItem.channelId) {
                    channel.recordMode = findRecordMode(planItem.platformPlanType)
                    channel.isFullDay = isFullWeekScheduled(timeSectionInfo, channel.channelId)
                }
            }
        }
        // Pushes channelItems to the adapter; both the click handlers and the selection logic read
        // rows back through channelAdapter.data.
        channelAdapter.setList(channelItems)
    }

    /**
     * 同步全选/全不选
     */
    private fun toggleSelectAll() {
        // If every row is selected, all are cleared; otherwise all are selected, so two of three
        // selected becomes three of three. An empty list counts as fully selected, so the loop
        // does nothing.
        val selectedList = channelAdapter.data.filter {
            it.isSelected
        }
        if (selectedList.size == channelAdapter.data.size) {
            channelAdapter.data.forEach { it.isSelected = false }
        } else {
            channelAdapter.data.forEach { it.isSelected = true }
        }
        // Redraws every row, since any of them may have changed.
        channelAdapter.notifyItemRangeChanged(0, channelAdapter.data.size)
        updateBatchBar()
    }

    private fun hideLoadingView() {
        // Removes the status overlay so the list set up in initView shows.
        binding?.statusPageView?.hideStatus()
    }

    private fun showEmptyView() {
        // Shown when the channel query returns nothing; the tip and image differ from
        // showNoRecordView.
        binding?.statusPageView?.apply {
            showEmptyView()
            setEmptyTip(getString(StringIds.emptyChannelTip))
            setEmptyImage(DrawableIds.emptyChannelImage)
        }
    }

    private fun showNoRecordView() {
        // Shown when channels exist but none is connected.
        binding?.statusPageView?.apply {
            showEmptyView()
            setEmptyTip(getString(StringIds.noOnlineChannelTip))
            setEmptyImage(DrawableIds.noOnlineChannelImage)
        }
    }

    private fun showErrorView() {
        // Errors reuse the empty layout, and its retry restarts the whole chain from
        // requestChannels.
        binding?.statusPageView?.apply {
            showEmptyView()
            setRetryListener {
                requestChannels()
            }
        }
    }

    private fun subscribeUi() {
        // Shows or hides the loading dialog from the view model's flag, observed with this
        // fragment as the owner.
        storageViewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The collector runs on the main thread inside lifecycleScope, so it stops when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // The flow is not sticky, so events sent before this subscription are not received.
            FlowEventBus.instance.getOrCreateFlow(
                TimeSectionEvent::class.java.simpleName,
                isSticky = false
            ).debounce(0).collect { event ->
                lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                    // Events without plan info are ignored.
                    if (event is TimeSectionEvent && event.info != null) {
                        // Copies plan type and rules into entries already in timeSectionInfo,
                        // matched by channelId; nothing is merged while timeSectionInfo is null.
                        this@SmbChannelRecordFragment.timeSectionInfo?.channels?.forEach { info ->
                            event.info?.channels?.forEach { extra ->
                                if (info.channelId == extra.channelId) {
                                    info.platformPlanType = extra.platformPlanType
                                    info.rules = extra.rules
                                }
                            }
                        }
                        // Redraws the rows from the merged plan, which also clears every
                        // selection.
                        applyChannelPlans()
                        // Needed because applyChannelPlans just cleared the selection.
                        updateBatchBar()
                        // Saves the merged plan under this device and the record-plan business
                        // type. If serialization throws or returns null, the return skips the
                        // write.
                        DeviceCacheHelper.putString(
                            deviceId,
                            "",
                            false,
                            DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name,
                            runCatching { GsonUtils.instance.toJson3(timeSectionInfo) }.getOrNull() ?: return@whenStateAtLeast
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks one of three states. With no row selected it shows select-all, an unchecked box and
     * hides the batch button. With all selected it shows deselect-all and a checked box. With some
     * selected it shows select-all and a partial box, for example one of three. An empty list
     * falls into the no-selection state.
     */
    private fun updateBatchBar() {
        val selectedChannelList = channelAdapter.data.filter { it.isSelected }
        if (selectedChannelList.isEmpty()) {
            binding?.apply {
                firstText.setText(StringIds.selectAll)
                imageView.setImageResource(DrawableIds.checkboxUnchecked)
                secondText.setVisible(false)
            }
        } else {
            if (selectedChannelList.size == channelAdapter.data.size) {
                binding?.apply {
                    firstText.setText(StringIds.deselectAll)
                    imageView.setImageResource(DrawableIds.checkboxChecked)
                    secondText.setVisible(true)
                }
            } else {
                binding?.apply {
                    firstText.setText(StringIds.selectAll)
                    imageView.setImageResource(DrawableIds.checkboxPartial)
                    secondText.setVisible(true)
                }
            }
        }
    }
}
