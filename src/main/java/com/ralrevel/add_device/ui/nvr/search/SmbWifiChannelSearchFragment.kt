/*
 * Runs a timed Wi-Fi channel search for one device serial and lets the user bind the devices it
 * finds, up to a remaining capacity of maxChannelNum minus channelNum. Results from
 * searchViewModel are reduced to unbound devices and split into normal and abnormal ones; only
 * normal ones reach the adapter, and abnormal ones are counted behind playbackBtn. The countdown
 * drives the flow: it reopens the search at 30 and calls handleSearchFinished at 0, which picks
 * auto-bind, manual selection or the not-found screen. The activity-scoped addChannelViewModel
 * carries the mode changes that switch between searching, auto-selection and the stopped view. Its
 * channelStateFlow reports each bind outcome, which updates the list and rolls channelNum back
 * when a bind fails.
 */
package com.ralrevel.add_device.ui.nvr.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.DeviceAddException
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceChannelWifiSearchFragmentBinding
import com.ralrevel.add_device.ui.adapter.SmbChannelSearchAdapter
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.base.AddBaseFragment
import com.ralrevel.add_device.ui.nvr.ChannelSetupState
import com.ralrevel.add_device.ui.nvr.SmbAddChannelViewModel
import com.ralrevel.add_device.ui.nvr.SmbChannelAbnormalActivity
import com.ralrevel.add_device.ui.nvr.SmbChannelNotFoundActivity
import com.ralrevel.add_device.utils.DeviceLog
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickNoRepeat
import kotlinx.coroutines.launch
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import logging.LogTag
import insets.PopupHelper
import com.ralrevel.add_device.ext.setBoldText
import com.ralrevel.add_device.ext.setStatusIcon
import ext.setVisible

/**
 * Hosts two view models: searchViewModel, owned by this fragment, and addChannelViewModel, shared
 * with the activity and its other screens.
 */
class SmbWifiChannelSearchFragment : AddBaseFragment<SmbAddDeviceChannelWifiSearchFragmentBinding, SmbChannelSearchViewModel>() {

    companion object {
        /**
         * The argument keys written here must match the keys initData reads. Both sn and
         * linkedChannelEntities are required strings.
         */
        fun create(
            sn: String,
            maxChannelNum: Int,
            channelNum: Int,
            linkedChannelEntities: String,
            autoBind: Boolean
        ): SmbWifiChannelSearchFragment {
            return SmbWifiChannelSearchFragment().apply {
                arguments = Bundle().apply {
                    putString("sn", sn)
                    putString("linkedChannelEntities", linkedChannelEntities)
                    putInt("maxChannelNum", maxChannelNum)
                    putInt("channelNum", channelNum)
                    putBoolean("autoBind", autoBind)
                }
            }
        }
    }


    /**
     * Assigned in initView, so any method reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SmbChannelSearchAdapter

    private lateinit var linkedChannelEntities: String

    /**
     *通道最大数量
     */
    private var maxChannelNum = 0

    /**
     *已绑定的通道数量
     */
    private var channelNum = 0

    /**
     *是否自动绑定搜索到的通道
     */
    private var autoBind = false

    /**
     * Holds the last confirm dialog so that showConfirmDialog and showSearchStopped can dismiss
     * it.
     */
    private var popup: BasePopupView? = null

    //外部传来的设备id
    private lateinit var sn: String

    /**
     * Scoped to this fragment and also returned from getViewModel to the base class.
     */
    private val searchViewModel by viewModels<SmbChannelSearchViewModel>()

    //全局共享的viewModel
    private val addChannelViewModel by activityViewModels<SmbAddChannelViewModel>()

    /**
     * 进入搜索状态UI
     */
    private fun enterSearchingMode() {
        DeviceLog.logDebug(
            LogTag.tagOf(this),
            "mViewModel.search changeSearchMode"
        )
        binding?.streamBtn?.setVisible(false)
        binding?.favBtn?.isEnabled = false
        binding?.splitBtn?.text = getString(R.string.search_countdown, "60s")
        // Restarts the search before the list is emptied and selection is turned off, so rows from
        // the last run are not kept.
        searchViewModel.restartSearch()
        binding?.favBtn?.isEnabled = false
        binding?.DoorHandle?.setVisible(true)
        binding?.lottieSearch?.setAnimation("smb_add_device_searching.json")
        binding?.lottieSearch?.loop(true)
        binding?.lottieSearch?.playAnimation()
        binding?.splitBtn?.text = getString(R.string.search_countdown, "60s")
        binding?.splitBtn?.setBoldText(true)
        adapter.selectable = false

        // 清空 adapter 中的数据
        adapter.submitList(listOf())

    }

    /**
     * 按可绑定的通道数量自动勾选设备通道
     */
    private fun bindSelectedChannels() {
        // Selects channels greedily in adapter order until capacity runs out. Example:
        // maxChannelNum 8 and channelNum 3 give 5 slots. Device A has 4 inputs, so all 4 are
        // selected and bindCount becomes 4. Device B has 4 inputs, but only 1 slot is left, so
        // only its index 0 is selected and bindCount becomes 5. Device C is unselected.
        addChannelViewModel.resetMode()
        // 显示勾选框
        adapter.selectable = true

        // 可绑定的通道数
        val maxBindCount = maxChannelNum - channelNum
        var bindCount = 0
        adapter.items.forEach { item ->
            if (item.ipCrashOrAbnormal()) {
                return@forEach
            }

            if (maxBindCount - bindCount <= 0) {
                // 超过最大绑定数量，直接取消选择
                searchViewModel.unselectChannel(item)
                return@forEach
            }


            if (item.videoInputChannels <= maxBindCount - bindCount) {
                // 通道数量小于等于可绑定数量，直接选中
                item.recoverSelectedChannel()
                repeat(item.videoInputChannels) { index ->
                    item.addSelectedChannel(index)
                }
                bindCount += item.videoInputChannels
                searchViewModel.selectChannel(item)
            } else {
                // 通道数量大于可绑定数量，选中可绑定数量的通道
                val remainingIndexes = (0 until item.videoInputChannels)
                    .take(maxBindCount - bindCount)
                // Clears any earlier per-channel picks so that the indexes added next are the
                // whole selection.
                item.recoverSelectedChannel()
                for (index in remainingIndexes) {
                    item.addSelectedChannel(index)
                }
                bindCount += remainingIndexes.size
                searchViewModel.selectChannel(item)
            }
        }

        // Payload 1 requests a partial rebind of every row, so the checkboxes redraw without full
        // item reloads.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }


    /**
     * 停止搜索
     */
    private fun showSearchStopped() {
        // Resets to a clean manual-selection state: the search stops, the checkboxes show, and
        // every device is unselected.
        popup?.dismiss()
        searchViewModel.stopSearch()
        // 显示勾选框，清掉所有勾选
        adapter.selectable = true
        for (device in adapter.items) {
            searchViewModel.unselectChannel(device)
        }
        addChannelViewModel.showDeviceMode()
        if (adapter.items.isNotEmpty()) {
            binding?.streamBtn?.setVisible(true)
        }
        // Resubmits the current items in the order given by searchViewModel.sortDevices.
        adapter.submitList(searchViewModel.sortDevices(adapter.items))

        binding?.favBtn?.isEnabled = false
        binding?.lottieSearch?.loop(false)
        binding?.lottieSearch?.cancelAnimation()
        binding?.lottieSearch?.clearAnimation()
        binding?.lottieSearch?.setImageDrawable(null)
        // 设置初始图标
        binding?.lottieSearch?.setBackgroundResource(R.drawable.search_idle_bg)

        // Once the search has stopped, the countdown label is reused to show the remaining
        // capacity.
        binding?.splitBtn?.text = getString(
            R.string.bindable_channel_num,
            maxChannelNum - channelNum
        )
        binding?.splitBtn?.setBoldText(false)
        binding?.muteBtn?.setVisible(false)
    }

    /**
     * Returns true when every listed device has at least one selected channel, and updates the
     * select-all label to match. On an empty list, all returns true, so the label reads
     * cancel-select-all.
     */
    private fun refreshBindButtonState(): Boolean {
        // 检查勾选状态
        val allSelected = adapter.items.all { it.selectedCount > 0 }

        // 更新按钮文本
        if (allSelected) {
            binding?.selectAllBtn?.setStatusIcon(true)
            binding?.selectAllBtn?.text = getString(R.string.cancel_select_all)
        } else {
            binding?.selectAllBtn?.setStatusIcon(false)
            binding?.selectAllBtn?.text = getString(R.string.select_all)
        }
        return allSelected
    }

    /**
     * 切换（NVR）通道选中状态
     * */
    private fun toggleChannel(position: Int, channelNo: Int, model: NvrChannelSearchInfo) {
        // 仅处理复选模式逻辑
        if (adapter.selectable) {
            // Unselecting a multi device also drops its paired channel, where indexes 0 and 1 pair
            // with each other.
            if (model.hasSelectedByIndex(channelNo)) {
                // 如果当前通道已被选中，则现在取消勾选
                searchViewModel.unselectChannelIndex(model, channelNo)
                // multi 设备特殊处理：若已选第二路，则也一起取消
                if (model.isMulti) {
                    val otherCh = if (channelNo == 0) 1 else 0
                    if (model.hasSelectedByIndex(otherCh)) {
                        searchViewModel.unselectChannelIndex(model, otherCh)
                    }
                }
                adapter.notifyItemChanged(position, 1)
            } else {
                // 未被选中，则执行勾选逻辑
                if (searchViewModel.selectedTotal < maxChannelNum - channelNum) {
                    searchViewModel.selectChannelIndex(model, channelNo)
                    if (model.isMulti) {
                        if (searchViewModel.selectedTotal < maxChannelNum - channelNum)
                            searchViewModel.selectChannelIndex(model, if (channelNo == 0) 1 else 0)
                        else
                            toast(R.string.multi_channel_limit_tip)
                    }
                    adapter.notifyItemChanged(position, 1)
                } else {
                    toast(R.string.channel_limit_tip)
                }
            }

            // 检查勾选状态
            val allSelected = adapter.items.all { it.selectedCount > 0 }

            // 更新按钮文本
            if (allSelected) {
                binding?.selectAllBtn?.setStatusIcon(true)
                binding?.selectAllBtn?.text = getString(R.string.cancel_select_all)
            } else {
                binding?.selectAllBtn?.setStatusIcon(false)
                binding?.selectAllBtn?.text = getString(R.string.select_all)
            }
        }

    }

    // 启动通道关联
    private fun startSmbLinkActivity() {
        // Resets the search state before handing the activity to linkChannels.
        searchViewModel.resetSearch()
        (requireActivity() as BaseActivity<*>).let {
            AddChannelFlowProvider.getNvrChannelCallbacks().linkChannels(
                it,
                null
            )
        }
    }

    /**
     * Called for every completeLive emission; the value is not used.
     */
    private fun onLinkRequested(integer: Boolean) {
        startSmbLinkActivity()
    }

    /**
     * While searching, the list stays visible if it is already shown; otherwise the DoorHandle
     * placeholder is shown. When not searching, DoorHandle is shown exactly when the list is
     * hidden.
     */
    private fun updateListVisibility(searching: Boolean) {
        val v = binding ?: return

        if (searching) {
            if (v.rvDevices.visibility == View.VISIBLE) return
            v.rvDevices.setVisible(false)
            v.DoorHandle.setVisible(true)

        } else {
            val hasList = v.rvDevices.visibility == View.VISIBLE
            v.rvDevices.setVisible(hasList)
            v.DoorHandle.setVisible(!hasList)
        }
    }

    private fun updateConfirmEnabled(enabled: Boolean) {
        binding?.favBtn?.isEnabled = enabled
    }

    private fun onSearchCountChanged(selectedCount: Int?) {

    }

    /**
     * Of the mode values, only ThirdState has an effect here, and it restarts the search UI.
     */
    private fun onSearchModeChanged(state: ChannelSetupState) {
        when (state) {
            ChannelSetupState.FourthState -> {
            }

            ChannelSetupState.FifthState -> {
            }

            ChannelSetupState.ThirdState -> {
                // 重新搜索
                enterSearchingMode()
            }

            else -> {
            }
        }

    }

    /**
     * FourthState auto-selects channels within capacity. FifthState either shows the stopped view
     * in special mode, or stops the search and runs the zero-tick path, which is the same finish
     * logic used when the countdown ends.
     */
    private fun onBindStateChanged(state: ChannelSetupState) {
        when (state) {
            ChannelSetupState.FirstState -> {
            }

            ChannelSetupState.FourthState -> {
                bindSelectedChannels()
            }

            ChannelSetupState.FifthState -> {
                if (addChannelViewModel.isSpecialMode()) {
                    showSearchStopped()
                } else {
                    searchViewModel.stopSearch()
                    onCountdownTick(0)
                }
            }

            else -> {

            }
        }
    }

    //当有ip冲突时展示异常列表页
    private fun onAbnormalListClicked(it: View) {
        // If the abnormal page is already on top, the click is ignored.
        val topActivity = AddDeviceContext.instance.topActivity
        if (topActivity is SmbChannelAbnormalActivity) {
            //如果当前已经在异常页面的话，就用来做点击事件的防抖
            return
        }

        // Reads from cachedDevices rather than the adapter, because updateSearchResults passes
        // only normal devices to the adapter.
        val abnormalList =
            searchViewModel.cachedDevices.filter { it.ipCrashOrAbnormal() }
        if (context != null) {
            activity?.lifecycleScope?.launch {
                val currentActivity = activity ?: return@launch
                try {
                    // Suspends until the abnormal page returns its list. Each returned entry is
                    // matched to the local device by sn and deviceMac together, and its isFixed
                    // flag is copied across.
                    val fixedList = SmbChannelAbnormalActivity.launch(
                        currentActivity,
                        sn,
                        ArrayList(abnormalList),
                        (activity as AddBaseActivity<*>).getResultHelper()!!
                    )
                    abnormalList.forEach { result ->
                        val find =
                            fixedList.firstOrNull { result.sn == it.sn && result.deviceMac == it.deviceMac }
                        if (find != null) {
                            result.isFixed = find.isFixed
                        }
                        DeviceLog.logDebug(
                            LogTag.tagOf(this),
                            "ipCrashOrAbnormal is fixed success" + fixedList.size
                        )
                    }
                } catch (e: Exception) {
                    // Only DeviceAddException is acted on. Message "101" always closes the
                    // activity. Message "102" closes it only in special mode and only when no
                    // normal devices are listed. Any other exception is ignored.
                    if (e is DeviceAddException) {
                        if (e.message == "101") {
                            activity?.finish()
                        } else if (e.message == "102" && addChannelViewModel.isSpecialMode()) {
                            if (adapter.items.isEmpty()) {
                                activity?.finish()
                            }
                        }
                    }
                }
            }
        }


    }

    //处理NVR通道点击事件
    private fun onItemClicked(it: NvrChannelSearchInfo) {
        // Maps the device to its adapter position, which is then used for row refreshes.
        val index = adapter.items.indexOf(it)
        selectChannel(index, it)
    }

    //处理NVR通道逐个选中事件
    private fun onChannelClicked(
        channelNo: Int,
        model: NvrChannelSearchInfo,
    ) {
        val index = adapter.items.indexOf(model)
        toggleChannel(index, channelNo, model)
    }

    //点击确定后，提交绑定请求，绑定通道
    private fun onSubmitClicked(it: TextView) {
        submitSelectedChannels()
    }

    //全选按钮
    private fun onBindButtonClicked(it: TextView) {
        // The current label text decides the action: select-all runs bindSelectedChannels, and
        // cancel-select-all runs showSearchStopped, which clears every selection.
        val maxBindNum = maxChannelNum - channelNum
        if (maxBindNum == 0) return

        val isAllSelected = binding?.selectAllBtn?.text.toString() == getString(R.string.cancel_select_all)
        if (!isAllSelected) {
            // 全选
            bindSelectedChannels()
        } else {
            // 取消全选
            showSearchStopped()
        }
        if (!isAllSelected) {
            // Delayed by 10 ms, so the label check runs after the selection changes have been
            // applied. Example: with 2 slots and three 1-channel devices, the third device stays
            // unselected, so not all devices are selected and the limit tip is shown.
            binding?.selectAllBtn?.postDelayed({ showSelectionWarning() }, 10)
        } else {
            binding?.selectAllBtn?.setStatusIcon(false)
            binding?.selectAllBtn?.text = getString(R.string.select_all)
        }
    }

    private fun showSelectionWarning() {
        val isSelected =
            refreshBindButtonState()
        // 检查勾选状态
        if (!isSelected) toast(R.string.channel_limit_tip)
    }

    // 单独选中一个设备（单个通道）
    private fun selectChannel(position: Int, model: NvrChannelSearchInfo) {
        // In the non-special mode, tapping a device preselects its channels and asks for
        // confirmation before binding only that device. Devices that are already candidates or
        // abnormal are ignored.
        if (!addChannelViewModel.isSpecialMode()) {
            // 单独选中一个设备（单个通道）
            if (!searchViewModel.getCandidates().contains(model) && !model.ipCrashOrAbnormal()) {
                //不在待绑定列表中并且没有异常状态的通道才可选中
                val maxBindNum = maxChannelNum - channelNum
                if (maxBindNum <= 0) {
                    toast(R.string.channel_limit_tip)
                    return
                }
                if (model.videoInputChannels <= maxBindNum) {
                    // 通道数量小于等于可绑定数量，直接选中
                    model.recoverSelectedChannel()
                    repeat(model.videoInputChannels) { index ->
                        model.addSelectedChannel(index)
                    }
                    showConfirmDialog(model, false)
                } else {
                    // 通道数量大于可绑定数量，选中可绑定数量的通道
                    val remainingIndexes = (0 until model.videoInputChannels)
                        .take(maxBindNum)
                    model.recoverSelectedChannel()
                    for (index in remainingIndexes) {
                        model.addSelectedChannel(index)
                    }
                    showConfirmDialog(model, true)
                }
            }
        } else {
            // In special mode, a tap on the device row toggles its channel 0.
            toggleChannel(position, 0, model)
        }
    }


    //提交选中的通道进行绑定
    private fun submitSelectedChannels() {
        val selectedList = searchViewModel.selectedChannels
        // Passes a new ArrayList copy of the current selection to the shared view model.
        addChannelViewModel.submitChannels(ArrayList(selectedList))
    }

    /**
     * Decides what happens when a search ends. Devices that have already bound successfully are
     * excluded. If nothing remains, the not-found page opens and this activity closes.
     */
    private fun handleSearchFinished() {
        //搜索结果为空，退出绑定页面的同时，提示用户未发现设备
        val discovered = searchViewModel.cachedDevices.filter {
            !it.isBindSuccess
        }

        val abnormal = mutableListOf<NvrChannelSearchInfo>()
        val normal = mutableListOf<NvrChannelSearchInfo>()
        discovered.forEach {
            if (it.ipCrashOrAbnormal()) {
                abnormal += it
            } else {
                normal += it
            }
        }

        if (abnormal.isEmpty() && normal.isEmpty()) {
            // 无设备
            searchViewModel.stopSearch()
            SmbChannelNotFoundActivity.start(requireContext())
            activity?.finish()
        } else {
            // In the default mode, while binding is not complete, this only switches on nearby
            // mode and leaves the list as it is.
            if (addChannelViewModel.isModeDefault() && !searchViewModel.isBindComplete) {
                searchViewModel.setNearbyMode(true)
                return
            }
            if (abnormal.isNotEmpty()) {
                // 有问题设备
                showSearchStopped()
                // If abnormal devices were found but no normal ones are listed, the abnormal list
                // is opened automatically through the playbackBtn click handler.
                if (adapter.items.isEmpty()) {
                    binding?.playbackBtn?.performClick()
                }
            } else {
                // 只有正常设备
                val adapterChannelCount = adapter.items.sumOf { it.videoInputChannels }
                // If the listed devices need more channels than remain, the user must choose by
                // hand, even with autoBind on. Example: with 4 slots and devices of 2 and 4
                // inputs, 6 is greater than 4, so manual selection is required.
                if (adapterChannelCount > maxChannelNum - channelNum) {
                    showSearchStopped()
                    if (adapter.items.isEmpty()) {
                        binding?.playbackBtn?.performClick()
                    }
                } else if (autoBind) {
                    showSearchStopped()
                    if (adapter.items.isNotEmpty()) {
                        // Auto-bind runs selection first, because submitSelectedChannels reads
                        // whatever bindSelectedChannels has selected.
                        bindSelectedChannels()
                        submitSelectedChannels()
                    } else {
                        binding?.playbackBtn?.performClick()
                    }
                } else {
                    showSearchStopped()
                    if (normal.isEmpty() && abnormal.isNotEmpty()) {
                        binding?.playbackBtn?.performClick()
                    }
                }
            }
        }
    }


    private fun showConfirmDialog(model: NvrChannelSearchInfo, singleChannel: Boolean) {
        if (popup?.isShow == true) {
            popup?.dismiss()
        }
        // When singleChannel is true, the device was cut down to the remaining capacity, so the
        // partial-binding text is shown.
        val msg = if (singleChannel) R.string.bind_part_channels_tip else R.string.bind_all_channels_tip

        popup = PopupHelper.PopupBuilder(requireContext()).asCustom(
            DialogPopup(
                requireContext(),
                title = "",
                content = getString(msg),
                cancel = getString(R.string.cancel),
                ok = getString(R.string.confirm),
                okColorRes = R.color.dialog_confirm,
                confirmListener = { confirmChannel(model) },
            )
        ).show()
    }


    private fun confirmChannel(model: NvrChannelSearchInfo) {
        searchViewModel.selectChannel(model)
        // Capacity is taken before the result is known. The failure branch in onInitialized
        // subtracts selectedCount again.
        channelNum += model.selectedCount
        addChannelViewModel.startInitAndBind(sn, listOf(model))
    }

    private fun updateSearchResults(list: List<NvrChannelSearchInfo>) {
        // 只保留未绑定成功的设备
        val stillUnbound = list.filter { !it.isBindSuccess }

        val abnormal = mutableListOf<NvrChannelSearchInfo>()
        val normal = mutableListOf<NvrChannelSearchInfo>()
        stillUnbound.forEach {
            if (it.ipCrashOrAbnormal()) {
                abnormal += it
            } else {
                normal += it
            }
        }

        // playbackBtn appears only when there are abnormal devices, and it shows their count.
        if (abnormal.isEmpty()) {
            binding?.playbackBtn?.setVisible(false)
        } else {
            binding?.playbackBtn?.setVisible(true)
            binding?.abnormalNum?.text =
                getString(R.string.abnormal_device_num, abnormal.size)

        }
        if (normal.isEmpty()) {
            binding?.rvDevices?.visibility = View.GONE
            binding?.DoorHandle?.visibility = View.VISIBLE
            binding?.muteBtn?.visibility = View.GONE
        } else {
            // The list is switched to visible only from GONE, so rows already on screen are not
            // toggled again.
            if (binding?.rvDevices?.visibility == View.GONE) {
                binding?.rvDevices?.visibility = View.VISIBLE
                binding?.DoorHandle?.visibility = View.GONE
                binding?.muteBtn?.visibility = View.VISIBLE
            }
        }
        // 提交给 adapter
        adapter.submitList(normal)

    }

    private fun onCountdownTick(remaining: Int) {
        binding?.splitBtn?.text = getString(R.string.search_countdown, "${remaining}s")
        binding?.splitBtn?.setBoldText(true)

        // At 30 seconds left the shared view model starts searchOpen for this serial once. At 0
        // the finish logic runs. Other values only update the label.
        when (remaining) {
            30 -> {
                addChannelViewModel.startSearchOpen(sn)
            }

            0 -> {
                handleSearchFinished()
            }

            else -> {
            }
        }
    }

    override fun getViewModel(): SmbChannelSearchViewModel {
        return searchViewModel
    }

    override fun onInitialized() {
        super.onInitialized()
        // Every observer and collector here is tied to the fragment's own lifecycle, not to the
        // view's lifecycle, so they keep running until the fragment is destroyed.
        addChannelViewModel.completeLive.observe(this, ::onLinkRequested)
        searchViewModel.loading4.observe(this, ::updateListVisibility)

        lifecycleScope.launch {
            searchViewModel.searchResultsFlow
                .collect { updateSearchResults(it) }
        }
        lifecycleScope.launch {
            searchViewModel.countdown
                .collect { onCountdownTick(it) }
        }
        searchViewModel.searchActive.observe(this) { has ->
            updateConfirmEnabled(has)
        }
        searchViewModel.selectedCountLive.observe(this, ::onSearchCountChanged)

        addChannelViewModel.modeLive.observe(this, ::onSearchModeChanged)

        addChannelViewModel.pendingModeLive.observe(this, ::onBindStateChanged)

        lifecycleScope.launch {
            // Each emission is a list of devices with a bind status. Status 3 refreshes the row
            // with payload 3. Status 0 reports success, records the count and removes the row. Any
            // other status rolls the device back.
            addChannelViewModel.channelStateFlow.collect {
                var hasRemoved = false
                for (value in it) {
                    if (value.bindProgressStatus == 3) {
                        val idx = adapter.itemIndexOfFirst(value)
                        if (idx != -1) {
                            adapter.notifyItemChanged(idx, 3)
                        }
                    } else if (value.bindProgressStatus == 0) {
                        toast(R.string.bind_success)
                        addChannelViewModel.setSearchCompleted(value.selectedCount)
                        adapter.remove(value)
                        hasRemoved = true
                    } else {
                        // selectedCount is subtracted from channelNum before
                        // recoverSelectedChannel clears the selection; in the opposite order, the
                        // rollback would subtract the wrong amount.
                        searchViewModel.removeCandidate(value)
                        channelNum -= value.selectedCount
                        value.recoverSelectedChannel()
                        toast(R.string.bind_failed)
                        val idx = adapter.itemIndexOfFirst(value)
                        if (idx != -1) {
                            adapter.notifyItemChanged(idx, 3)
                        }
                    }
                }

                // When binding finishes after the search has already stopped, the same
                // end-of-search decision as the countdown's zero tick is run again.
                if (searchViewModel.isBindComplete && !searchViewModel.searching) {
                    handleSearchFinished()
                }
                if (hasRemoved) {
                    AddChannelFlowProvider.getNvrChannelCallbacks().onLinkFailed(emptyList())
                }
            }
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SmbAddDeviceChannelWifiSearchFragmentBinding {
        // The view is inflated without the container, so it is not attached to any parent here.
        return SmbAddDeviceChannelWifiSearchFragmentBinding.inflate(inflater)
    }

    override fun initData() {
        // Missing string arguments default to empty strings. If there are no arguments at all, the
        // activity is asked to finish.
        arguments?.let {
            maxChannelNum = it.getInt("maxChannelNum")
            channelNum = it.getInt("channelNum")
            autoBind = it.getBoolean("autoBind")
            sn = it.getString("sn") ?: ""
            linkedChannelEntities = it.getString("linkedChannelEntities") ?: ""
        } ?: activity?.finish()

        // The serial, the Wi-Fi flag and the linked list are given to the search view model before
        // the view is set up.
        searchViewModel.setDeviceSn(sn)
        searchViewModel.setWifiMode(true)

        searchViewModel.setLinkedList(linkedChannelEntities)
    }

    override fun initView() {
        binding?.splitBtn?.text = getString(R.string.search_countdown, "60s")
        // Row taps go to onItemClicked and checkbox taps go to onChannelClicked. Both look up the
        // device's position in the adapter's current list.
        adapter =
            SmbChannelSearchAdapter(
                itemClickListener = { onItemClicked(it) },
                childCheckboxClickListener = { channelNo, model -> onChannelClicked(channelNo, model) },
            )
        binding?.rvDevices?.setAdapter(adapter)

        binding?.favBtn?.clickNoRepeat {
            onSubmitClicked(it)
        }

        binding?.selectAllBtn?.clickNoRepeat {
            onBindButtonClicked(it)
        }

        binding?.playbackBtn?.clickNoRepeat {
            onAbnormalListClicked(it)
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
