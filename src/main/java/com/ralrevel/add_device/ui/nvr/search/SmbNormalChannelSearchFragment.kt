/*
 * Runs the search for NVR channels and lets the user choose which ones to bind. The arguments set
 * the channel budget and the device SN. With discovery, the shared add-channel view model opens
 * discovery first and the search starts from its callback. Without it, the search runs under a
 * Wi-Fi change listener and after a permission check. Each row's selection is kept both in its
 * isSelected flag and in the search view model, and the countdown reaching zero ends a search
 * round and switches the layout to results, unbound list or empty state.
 */
package com.ralrevel.add_device.ui.nvr.search

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.utils.TextUtils
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceChannelNormalSearchFragmentBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.adapter.SmbNormalChannelSearchAdapter
import com.ralrevel.add_device.ui.base.AddBaseFragment
import com.ralrevel.add_device.ui.nvr.ChannelState
import com.ralrevel.add_device.ui.nvr.SmbAddChannelViewModel
import com.ralrevel.add_device.ui.nvr.setting.SmbChannelHighSetActivity
import com.ralrevel.add_device.ui.view.IpAbnormalDialog
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchOnMainSafe
import insets.PopupHelper
import ext.setVisible

import kotlinx.coroutines.launch

class SmbNormalChannelSearchFragment : AddBaseFragment<SmbAddDeviceChannelNormalSearchFragmentBinding, SmbChannelSearchViewModel>() {
    /**
     * Scoped to this fragment; getViewModel hands it to the base class, and it holds the search,
     * the countdown and the selected channels.
     */
    internal val searchViewModel by viewModels<SmbChannelSearchViewModel>()

    /**
     * Scoped to the host activity. This fragment drives it (submit, init, idle and result states)
     * and observes its pageState, pageAction and channelStateFlow.
     */
    internal val addChannelViewModel: SmbAddChannelViewModel by activityViewModels()

    /**
     * Channel limit and current count from the arguments. Every selection check uses their
     * difference as the number of free slots, e.g. max 8 and count 5 leave 3.
     */
    private var mMaxChannelNum = 0
    private var mChannelNum = 0
    private var mIsAutoBind = false

    // 是否支持设备发现
    private var mIsSupportDiscovery = false

    /**
     * Kept so onDestroy can remove the same listener instance that was added; it is set only on
     * the no-discovery path.
     */
    private var mWifiListener: SmbWifiHelper.WifiEventListener? = null

    /**
     * Runs the delayed Wi-Fi checks on the main thread, where dialogs and views can be touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    internal var mSn: String = ""
    /**
     * Raw string from the arguments, passed unchanged to searchViewModel.setLinkedList.
     */
    private var mLinkedChannelEntities: String = ""
    private var selectedPosition = -1

    // WiFi 环境
    private var currentSSID: String? = ""

    /**
     * Last Wi-Fi change dialog, checked so a second one is not opened while it is still showing.
     */
    private var popupView: BasePopupView? = null

    /**
     * Follows the select-all label and is true when it reads unselect all; toggleSelectAll flips
     * it and updateSelectAllIcon recomputes it.
     */
    private var isALLSelect = false

    companion object {
        /**
         * initData reads maxChannelNum, channelNum, autoBind, sn and linkedChanelEntities from
         * this bundle.
         */
        fun newInstance(bundle: Bundle): SmbNormalChannelSearchFragment {
            val fragment = SmbNormalChannelSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // ==================== 初始化 ====================

    override fun initData() {
        // When there are no arguments the activity is finished, but the rest of initData still
        // runs with the default field values.
        arguments?.let {
            mMaxChannelNum = it.getInt("maxChannelNum")
            mChannelNum = it.getInt("channelNum")
            mIsAutoBind = it.getBoolean("autoBind")
            mSn = it.getString("sn") ?: ""
            mLinkedChannelEntities = it.getString("linkedChanelEntities") ?: ""
        } ?: run {
            activity?.finish()
        }

        // Decides which search path is used for the fragment's whole life; the adapters and the
        // layout visibility also read this flag.
        mIsSupportDiscovery = AddChannelFlowProvider.getSmbChannelLinkConfig().supportDeviceDiscovery

        // 将 SN 传入 searchViewModel
        searchViewModel.setDeviceSn(mSn)
        searchViewModel.setNearbyMode(false)
        searchViewModel.setLinkedList(mLinkedChannelEntities)
        searchViewModel.setWifiMode(mIsSupportDiscovery)

        // Puts the shared view model into its idle state before a search begins; restartSearch
        // does the same.
        addChannelViewModel.postIdleState()

        showSearching()
        // With discovery, the search starts only inside the startNormalNvrSearchOpen callback, and
        // its result is ignored. Without discovery, the Wi-Fi listener is registered first, so an
        // SSID change during the search can offer a restart, and the search starts after
        // checkPermission.
        if (mIsSupportDiscovery) {
            addChannelViewModel.startNormalNvrSearchOpen(mSn) { result ->
                // 开始搜索
                searchViewModel.searchNormalNvr()
            }
        } else {
            registerWifiStateListener()
            // 启动搜索
            checkPermission(activity) {
                searchViewModel.searchNormalNvr()
            }
        }
    }

    /**
     * Returns true when it has handled the press. Only the unbound-list view is handled: it
     * returns to the results if any searched rows exist, otherwise to the empty state. If only
     * unbound rows exist it returns false and leaves the press to the caller.
     */
    fun onBackPressed(): Boolean {
        AppLogger.logWarn(getClassSimpleName(), "Fragment onBackPressed")
        binding?.layoutUnbindList?.let { unbindListLayout ->
            if (unbindListLayout.visibility == View.VISIBLE) {
                if (multiAdapter.data.isNotEmpty()) {
                    showResultList()
                } else if (unbindAdapter.data.isNotEmpty()) {
                    return false
                } else {
                    showEmptyState()
                }
                return true
            }
        }
        return false
    }

    override fun initView() {
        binding?.tvTitle?.text = getString(R.string.smb_search_title)

        // Item animators are off, so the many notifyItemChanged calls redraw rows without change
        // animations.
        binding?.rvChannel?.adapter = multiAdapter
        binding?.rvChannel?.itemAnimator = null
        binding?.rvUnbind?.adapter = unbindAdapter
        binding?.rvUnbind?.itemAnimator = null

        binding?.tvSelectAll?.setOnClickListener { onSelectAllClick() }

        // Submits a copy of the view model's selection, so later selection changes do not alter
        // the list given to submitChannels. The button stays disabled until updateConfirmButton
        // runs again, for example on the Connecting page state.
        binding?.tvBind?.clickWithTrigger {
            val selected = ArrayList(searchViewModel.selectedChannels)
            if (selected.isEmpty()) return@clickWithTrigger

            AppLogger.logWarn(getClassSimpleName(), "NormalNvrBindToGo: selected=${selected.size}, nvrSn=$mSn")
            binding?.tvBind?.isEnabled = false
            addChannelViewModel.submitChannels(selected)
        }

        binding?.btnRetry?.clickWithTrigger { restartSearch() }
        binding?.btnResearch?.clickWithTrigger { restartSearch() }
        binding?.llUnbindEntry?.clickWithTrigger { showFinished() }

        // Both lists send child clicks to handleItemChildClick with their own adapter, so the
        // position indexes that adapter's data. Only the result list also selects a row on a
        // whole-row tap.
        multiAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (adapter is SmbNormalChannelSearchAdapter) {
                handleItemChildClick(adapter, view, position)
            }
        }

        multiAdapter.setOnItemClickListener { adapter, view, position ->
            selectItem(position, multiAdapter.getItem(position))
        }

        unbindAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (adapter is SmbNormalChannelSearchAdapter) {
                handleItemChildClick(adapter, view, position)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): SmbAddDeviceChannelNormalSearchFragmentBinding {
        return SmbAddDeviceChannelNormalSearchFragmentBinding.inflate(inflater)
    }

    override fun getViewModel(): SmbChannelSearchViewModel {
        return searchViewModel
    }

    override fun onInitialized() {
        super.onInitialized()

        // Done shows the unselect-all label, while Failed and Connecting reset it to select all.
        // Connecting also re-evaluates the bind button on a later main-thread message.
        addChannelViewModel.pageState.observe(this) { pageState ->
            when (pageState) {
                ChannelState.Done -> {
                    binding?.tvSelectAll?.setText(R.string.smb_unselect_all)
                    binding?.ivSelectAll?.setImageResource(AddDeviceUtil.getDefaultDeviceIconRes())
                }

                ChannelState.Failed -> {
                    binding?.tvSelectAll?.setText(R.string.smb_select_all)
                    binding?.ivSelectAll?.setImageResource(R.drawable.smb_ic_unselect)
                }

                ChannelState.Connected -> {
                }

                ChannelState.Connecting -> {
                    binding?.tvSelectAll?.setText(R.string.smb_select_all)
                    binding?.ivSelectAll?.setImageResource(R.drawable.smb_ic_unselect)
                    binding?.tvSelectAll?.post { updateConfirmButton() }
                }

                else -> {
                }
            }
        }
        // pageAction is a separate stream from pageState. Here only Connecting has an effect, and
        // it restarts the whole search.
        addChannelViewModel.pageAction.observe(this) { state ->
            when (state) {
                ChannelState.Idle,
                ChannelState.Failed,
                ChannelState.Done -> {
                }

                ChannelState.Connecting -> {
                    //重新进入扫描
                    restartSearch()
                }

                else -> {
                }
            }
        }

        // The observed count is not used; the label always shows the free slots, which is max
        // minus the current channel count.
        searchViewModel.searchedDevices.observe(this) { deviceCount ->
            binding?.tvAvailableCount?.text = getString(R.string.smb_available_channel_count, mMaxChannelNum - mChannelNum)
        }

        // Each collector runs in its own coroutine on the fragment's lifecycleScope, so all of
        // them are cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            searchViewModel.channelSelectionFlow.collect(ItemChangedCollector(this@SmbNormalChannelSearchFragment))
        }

        lifecycleScope.launch {
            addChannelViewModel.channelStateFlow.collect(BindStatusCollector(this@SmbNormalChannelSearchFragment))
        }

        lifecycleScope.launch {
            // The search-results collector also receives this coroutine's scope.
            searchViewModel.searchResultsFlow.collect(SearchResultsCollector(this@SmbNormalChannelSearchFragment, this))
        }

        lifecycleScope.launch {
            // Every tick goes to updateCountdown, which acts only when the value reaches 0.
            searchViewModel.countdown.collect { time ->
                updateCountdown(time)
            }
        }
    }

    // ==================== 数据访问 ====================

    internal val multiAdapter by lazy { SmbNormalChannelSearchAdapter(mIsSupportDiscovery) }
    /**
     * Both adapters read mIsSupportDiscovery on first access, so later changes to the flag do not
     * reach them. The extra true marks the adapter that is bound to rvUnbind.
     */
    internal val unbindAdapter by lazy { SmbNormalChannelSearchAdapter(mIsSupportDiscovery, true) }

    /** Row whose IP fix asked for a recheck; -1 makes the next search batch a full merge. */
    internal var clickedPosition = -1

    // ==================== Adapter ====================

    private fun handleItemChildClick(adapter: SmbNormalChannelSearchAdapter, view: View, position: Int) {
        // Looks the row up in the adapter that was clicked, so one handler serves both the result
        // list and the unbound list.
        val channel = adapter.getItem(position)
        val id = view.id
        when (id) {
            R.id.iv_select -> selectItem(position, channel)
            // In the callback, the first argument chooses the IP-crash branch, the second reports
            // success and the third carries the edited channel. On failure nothing changes.
            R.id.tv_ip_abnormal -> checkAndShowIpAbnormalDialog(channel) { isCrashIp, isSuccess, entity ->
                if (isSuccess) {
                    val indexList = arrayListOf<Int>()
                    binding?.btnResearch?.isEnabled = true
                    val mutableList = adapter.data.toMutableList()
                    mutableList.forEachIndexed { index, item ->
                        if (item.sn != channel.sn && item.ip == channel.ip) {
                            indexList.add(index)
                        }
                    }
                    val crashIndex = if (indexList.size == 1) indexList[0] else -1
                    // Both branches set status to 5 on the clicked row and on its single partner.
                    // Only the non-crash branch first copies the IP, old IP, subnet mask and
                    // gateway from the returned entity.
                    if (isCrashIp) {
                        channel.status = 5
                        if (crashIndex != -1) {
                            val item = adapter.getItem(crashIndex)
                            AppLogger.logWarn(getClassSimpleName(), "crashItem = $item")
                            item.status = 5
                            adapter.notifyItemChanged(crashIndex)
                        }
                    } else {
                        if (entity != null) {
                            channel.oldIp = entity.oldIp
                            channel.ip = entity.ip
                            channel.szSubmask = entity.szSubmask
                            channel.szGateway = entity.szGateway
                        }
                        channel.status = 5
                        if (crashIndex != -1) {
                            val item = adapter.getItem(crashIndex)
                            AppLogger.logWarn(getClassSimpleName(), "crashItem = $item")
                            item.status = 5
                            adapter.notifyItemChanged(crashIndex)
                        }
                    }
                    adapter.notifyItemChanged(position)
                }
            }

            // Targets the NVR when discovery is off. The row is redrawn once the init call reports
            // back, whatever the outcome.
            R.id.tv_init -> showInitDialog(!mIsSupportDiscovery, position, channel) { isInit, isSuccess ->
                adapter.notifyItemChanged(position)
            }
        }
    }

    // ==================== WiFi 检测 ====================

    private fun registerWifiStateListener() {
        // Records the SSID at registration as the baseline for later change checks.
        val activity = activity ?: return
        currentSSID = AddDeviceUtil.getCurrentSsid(activity)

        AppLogger.logWarn(getClassSimpleName(), "registerWifiStateListener currentSSID = $currentSSID")

        mWifiListener = object : SmbWifiHelper.WifiEventListener {
            override fun onSsidChanged(newSsid: String?) {
                AppLogger.logWarn(getClassSimpleName(), "onWifiChange ssid = $newSsid")

                // An SSID change, or Wi-Fi being switched on, defers the check by one second on
                // the main thread. A switch-off event does nothing.
                mainHandler.postDelayed({
                    handleSwitchWifiDialog()
                }, 1000)

            }

            override fun onEnabledChanged(enabled: Boolean?) {
                AppLogger.logWarn(getClassSimpleName(), "onWifiEnable state = $enabled")
                if (enabled == true) {
                    mainHandler.postDelayed({
                        handleSwitchWifiDialog()
                    }, 1000)
                }
            }
        }

        // The receiver is registered on the activity and the listener is added to SmbWifiHelper;
        // onDestroy undoes both.
        SmbWifiHelper.registerWifiStateReceiver(activity)
        mWifiListener?.let { SmbWifiHelper.addWifiEventListener(it) }
    }

    /**
     * Goes on only when discovery is off, no dialog is showing, result rows exist and Wi-Fi is on.
     * Example: baseline A and new SSID B opens the dialog and moves the baseline to B. Baseline A
     * with a null or empty new SSID opens nothing and keeps A. Confirming the dialog restarts the
     * search.
     */
    private fun handleSwitchWifiDialog() {
        if (mIsSupportDiscovery) return
        if (popupView?.isShow() == true) return
        if (multiAdapter.data.isEmpty()) return
        val activity = activity ?: return
        val util = AddDeviceUtil
        if (!util.isWifiEnabled2(activity)) return

        val newSSID = util.getCurrentSsid(activity)
        if (!TextUtils.isEmpty(currentSSID) && !TextUtils.isEmpty(newSSID) && currentSSID != newSSID) {
            popupView = PopupHelper.PopupBuilder(requireContext()).asCustom(
                DialogPopup(
                    requireContext(),
                    "",
                    getString(R.string.smb_wifi_changed_tip),
                    getString(R.string.smb_cancel),
                    getString(R.string.smb_confirm),
                    cancelColorRes = R.color.smb_dialog_cancel,
                    confirmListener = {
                        restartSearch()
                    }
                )
            ).show()
        }
        AppLogger.logWarn(getClassSimpleName(), "handleSwitchWifiDialog oldSSID = $currentSSID")
        // Once past the guards above, the baseline is refreshed even when no dialog opened, so the
        // same change is not reported twice.
        if (!TextUtils.isEmpty(newSSID)) {
            currentSSID = newSSID
        }
        AppLogger.logWarn(getClassSimpleName(), "handleSwitchWifiDialog currentSSID = $currentSSID")
    }

    // ==================== 选择逻辑 ====================

    private fun checkPermission(activity: FragmentActivity?, function: (Boolean) -> Unit) {
        // Runs checkPermissionAction through launchOnMainSafe. Without an activity the passed
        // function never runs, so no search starts.
        activity?.let {
            activity.launchOnMainSafe {
                checkPermissionAction(activity, function)
            }
        }
    }

    private fun onSelectAllClick() {
        // Select-all does nothing when there are no free slots.
        val mAvailableCount = mMaxChannelNum - mChannelNum
        if (mAvailableCount == 0) return
        toggleSelectAll()
    }

    /** 切换全选/反选 */
    private fun toggleSelectAll() {
        // Only rows that pass selectItem's rule are touched: needInt set, or no IP crash, IP
        // abnormality or DHCP error. Selecting clears each such row and then refills rows in list
        // order while getSelectedCount() is below the free slots. A multi row gets indices 0 and 1
        // only if the free slots minus getSelectedCount() exceed 1. For example, with 3 free slots
        // and getSelectedCount() at 2 it gets only index 0.
        if (isALLSelect) {
            isALLSelect = false
            binding?.tvSelectAll?.setText(R.string.smb_select_all)
            binding?.ivSelectAll?.setImageResource(R.drawable.smb_ic_unselect)
            multiAdapter.data.forEachIndexed { index, item ->
                if (item.needInt == true || !(item.ipCrashOrAbnormal() || item.dhcpError())) {
                    item.isSelected = false
                    searchViewModel.unselectChannel(item)
                }
            }
        } else {
            isALLSelect = true
            binding?.tvSelectAll?.setText(R.string.smb_unselect_all)
            binding?.ivSelectAll?.setImageResource(AddDeviceUtil.getDefaultDeviceIconRes())
            val mAvailableCount = mMaxChannelNum - mChannelNum
            multiAdapter.data.forEachIndexed { index, item ->
                if (item.needInt == true || !(item.ipCrashOrAbnormal() || item.dhcpError())) {
                    item.isSelected = false
                    searchViewModel.unselectChannel(item)
                    if (getSelectedCount() < mAvailableCount) {
                        item.isSelected = true
                        if (item.isMulti && mAvailableCount - getSelectedCount() > 1) {
                            searchViewModel.selectChannelIndex(item, 0)
                            searchViewModel.selectChannelIndex(item, 1)
                        } else {
                            searchViewModel.selectChannelIndex(item, 0)
                        }
                    }
                }
            }
        }
        // Redraws every row, since any of them may have changed, then updates the bind button. The
        // select-all label was already set above.
        multiAdapter.notifyItemRangeChanged(0, multiAdapter.data.size)
        updateConfirmButton()
    }

    /**
     * Unselecting clears the whole channel for a multi row but only index 0 for a single row.
     * Selecting is refused with a toast once getSelectedCount() reaches the free slots. A multi
     * row gets both indices only when more than one slot remains; otherwise it gets index 0 and a
     * toast. Example: 3 free slots and getSelectedCount() at 2 give a multi row index 0 only, plus
     * the one-left toast.
     */
    private fun selectItem(position: Int, channel: NvrChannelSearchInfo) {
        // IP 冲突 / DHCP 异常不可选
        if (channel.needInt != true && (channel.ipCrashOrAbnormal() || channel.dhcpError())) {
            return
        }
        if (channel.isSelected) {
            // 取消选中
            channel.isSelected = false
            if (channel.isMulti) {
                searchViewModel.unselectChannel(channel)
            } else {
                searchViewModel.unselectChannelIndex(channel, 0)
            }
        } else {
            // 选中
            val mAvailableCount = mMaxChannelNum - mChannelNum
            if (getSelectedCount() >= mAvailableCount) {
                toast(R.string.smb_channel_limit_reached)
                return
            }
            channel.isSelected = true
            if (channel.isMulti && mAvailableCount - getSelectedCount() > 1) {
                searchViewModel.selectChannelIndex(channel, 0)
                searchViewModel.selectChannelIndex(channel, 1)
            } else {
                if (channel.isMulti && mAvailableCount - getSelectedCount() == 1) {
                    toast(R.string.smb_multi_channel_only_one_left)
                }
                searchViewModel.selectChannelIndex(channel, 0)
            }
        }
        multiAdapter.notifyItemChanged(position)
        // 延后到消息队列下一轮再刷新 UI
        binding?.ivSelectAll?.post { refreshUi() }
    }

    /**
     * Delegates to the view model, so the limit checks follow its selection rather than the rows'
     * isSelected flags.
     */
    private fun getSelectedCount() = searchViewModel.getSelectedCount()

    // ==================== UI 刷新 ====================

    private fun refreshUi() {
        updateConfirmButton()
        updateSelectAllIcon()
    }

    private fun updateConfirmButton() {
        // Enables binding when at least one result row is flagged isSelected.
        val selectedCount = multiAdapter.data.filter { it.isSelected }.count()
        val canConfirm = selectedCount > 0
        binding?.tvBind?.isEnabled = canConfirm
    }

    private fun updateSelectAllIcon() {
        // Shows unselect all once the flagged rows fill the free slots, e.g. 3 flagged with 3
        // free; fewer shows select all. isALLSelect is kept in step, so the next toggle goes the
        // right way.
        val selectedCount = multiAdapter.data.filter { it.isSelected }.count()
        val mAvailableCount = mMaxChannelNum - mChannelNum
        if (selectedCount >= mAvailableCount) {
            isALLSelect = true
            binding?.tvSelectAll?.setText(R.string.smb_unselect_all)
            binding?.ivSelectAll?.setImageResource(AddDeviceUtil.getDefaultDeviceIconRes())
        } else {
            isALLSelect = false
            binding?.tvSelectAll?.setText(R.string.smb_select_all)
            binding?.ivSelectAll?.setImageResource(R.drawable.smb_ic_unselect)
        }
    }

    // ==================== 状态切换 ====================

    private fun restartSearch() {
        // Sets the shared state to idle and empties both lists so no old rows remain. It then
        // stops and resets the running search, shows the searching view, and starts a new search
        // on the same path initData chose.
        addChannelViewModel.postIdleState()
        multiAdapter.setList(arrayListOf())
        unbindAdapter.setList(arrayListOf())
        searchViewModel.stopSearch()
        searchViewModel.resetSearch()
        showSearching()

        if (mIsSupportDiscovery) {
            addChannelViewModel.startNormalNvrSearchOpen(mSn) { result ->
                // 开始搜索
                searchViewModel.searchNormalNvr()
            }
        } else {
            // 开始搜索
            searchViewModel.searchNormalNvr()
        }
    }

    /**
     * Hides the results and the unbound entry and shows the search animation. The Wi-Fi tip
     * appears only without discovery. The re-search button is disabled, and in this code only a
     * successful IP fix enables it again.
     */
    private fun showSearching() {
        binding?.apply {
            layoutHeader.setVisible(true)
            layoutSearching.setVisible(true)
            layoutWifiTip.setVisible(!mIsSupportDiscovery)
            layoutResult.setVisible(false)
            llUnbindEntry.setVisible(false)
            layoutAvailable.setVisible(true)
            searchAnimation.setVisible(true)
            rvChannel.setVisible(false)
            layoutBottom.setVisible(false)
            layoutEmpty.setVisible(false)
            layoutUnbindList.setVisible(false)
            btnResearch.isEnabled = false
        }
    }

    /**
     * Used when a round ends with no searched rows. The header and unbound entry still show, with
     * their count, if unbound channels exist. The tip has two numbered lines with discovery and
     * one without.
     */
    internal fun showEmptyState() {
        binding?.apply {
            layoutHeader.setVisible(false)
            layoutResult.setVisible(false)
            llUnbindEntry.setVisible(false)
            layoutAvailable.setVisible(false)
            layoutBottom.setVisible(false)
            layoutEmpty.setVisible(true)
            layoutUnbindList.setVisible(false)
            if (unbindAdapter.data.isNotEmpty()) {
                layoutHeader.setVisible(true)
                llUnbindEntry.setVisible(true)
                tvUnbindCount.text = String.format(getString(R.string.smb_unbind_channel_count), unbindAdapter.data.size)
            } else {
                layoutHeader.setVisible(false)
                llUnbindEntry.setVisible(false)
            }
            tvEmptyTip.text =
                if (mIsSupportDiscovery)
                    "1.${getString(R.string.smb_empty_tip_discovery_first)}" + "\n" + "2.${getString(R.string.smb_empty_tip_discovery_second)}"
                else
                    "1.${getString(R.string.smb_empty_tip_wifi)}"
        }
    }

    /** 隐藏加载框，显示结果列表 */
    internal fun showResultList() {
        // Moves the shared view model to its result state before showing the list.
        addChannelViewModel.postResultState()
        binding?.apply {
            layoutHeader.setVisible(true)
            layoutSearching.setVisible(false)
            layoutResult.setVisible(true)

            if (unbindAdapter.data.isNotEmpty()) {
                llUnbindEntry.setVisible(true)
                tvUnbindCount.text = String.format(getString(R.string.smb_unbind_channel_count), unbindAdapter.data.size)
            } else {
                llUnbindEntry.setVisible(false)
            }

            layoutAvailable.setVisible(true)
            searchAnimation.setVisible(false)
            rvChannel.setVisible(true)
            layoutBottom.setVisible(true)
            layoutEmpty.setVisible(false)
            layoutUnbindList.setVisible(false)
        }
    }

    /**
     * Switches to the unbound-channel list and sets the shared state to idle; onBackPressed is
     * what leaves this view.
     */
    internal fun showFinished() {
        binding?.apply {
            addChannelViewModel.postIdleState()
            layoutHeader.setVisible(false)
            layoutResult.setVisible(false)
            llUnbindEntry.setVisible(false)
            layoutAvailable.setVisible(false)
            layoutBottom.setVisible(false)
            layoutEmpty.setVisible(false)
            layoutUnbindList.setVisible(true)
        }
    }

    private fun updateCountdown(time: Int) {
        AppLogger.logWarn(getClassSimpleName(), "updateCountdown time = $time")
        // At 0 the view is chosen in this order: results, then unbound list, then empty. For
        // example, 0 results and 2 unbound rows show the unbound list. The search is then stopped
        // and reset, so restartSearch starts a fresh round.
        if (time == 0) {
            if (multiAdapter.data.isNotEmpty()) {
                //结束时有结果
                showResultList()
            } else if (unbindAdapter.data.isNotEmpty()) {
                showFinished()
            } else {
                showEmptyState()
            }
            searchViewModel.stopSearch()
            searchViewModel.resetSearch()
        }
    }

    // ==================== 对话框 ====================

    /**
     * 确认后初始化通道，交给 SmbAddChannelViewModel 执行
     */
    private fun showInitDialog(isNvrBind: Boolean, position: Int, entity: NvrChannelSearchInfo, callback: (isInit: Boolean, isSuccess: Boolean) -> Unit) {
        // On confirm, sets bindProgressStatus to 3 and redraws the row, then asks the shared view
        // model to initialise the device and open DHCP using the configured password.
        PopupHelper.PopupBuilder(requireContext()).asCustom(
            DialogPopup(
                requireContext(),
                "",
                getString(R.string.smb_init_channel_tip),
                getString(R.string.smb_cancel),
                getString(R.string.smb_confirm),
                cancelColorRes = R.color.smb_dialog_cancel,
                confirmListener = {

                    entity.bindProgressStatus = 3
                    multiAdapter.notifyItemChanged(position)

                    val user = "admin"
                    val pwd = AddChannelFlowProvider.getSmbChannelLinkConfig().devPwd

                    addChannelViewModel.initDeviceAndOpenDhcp(isNVR = isNvrBind, sn = mSn, user = user, pwd = pwd, source = entity) { isSuccess, isInit ->
                        callback.invoke(isSuccess, isInit)
                    }
                }
            )
        ).show()
    }

    /**
     * 检测 IP 异常并显示处理对话框
     */
    private fun checkAndShowIpAbnormalDialog(
        source: NvrChannelSearchInfo,
        callback: (showDhcpDialog: Boolean, isBindSuccess: Boolean, entity: NvrChannelSearchInfo?) -> Unit,
    ) {
        // Without an attached activity, no dialog or settings screen opens and the callback is
        // never called.
        val activity = activity ?: return
        // 判断IP是否异常
        if (source.ipAbnormal()) {
            lifecycleScope.launch {
                // Without a result helper, the coroutine ends without calling the callback.
                val helper = addChannelViewModel.activityResultHelper ?: return@launch
                val result = SmbChannelHighSetActivity.launchV2(activity, mSn, source, R.string.smb_channel_high_set_title, helper)
                val entity = result.data?.getParcelableExtra<NvrChannelSearchInfo>("entity")
                AppLogger.logWarn(getClassSimpleName(), "entity = $entity")
                if (result.resultCode == Activity.RESULT_OK) {
                    callback.invoke(false, true, entity)
                } else {
                    callback.invoke(false, false, entity)
                }
            }
        } else {
            IpAbnormalDialog.show(
                fragmentActivity = activity,
                dhcp = {
                    lifecycleScope.launch {
                        handleIpAbnormalDhcp(activity, source, callback)
                    }
                },
                highSetting = {
                    lifecycleScope.launch {
                        handleIpAbnormalHighSet(activity, source, callback)
                    }
                },
            )
        }
    }

    private suspend fun handleIpAbnormalDhcp(
        activity: FragmentActivity,
        source: NvrChannelSearchInfo,
        callback: (showDhcpDialog: Boolean, isBindSuccess: Boolean, entity: NvrChannelSearchInfo?) -> Unit,
    ) {
        // Suspends while ipAbnormalDhcpAction runs; it receives the same callback.
        ipAbnormalDhcpAction(activity, source, callback)
    }

    /**
     * 处理 IP 异常 - 高级设置模式
     */
    private suspend fun handleIpAbnormalHighSet(
        activity: FragmentActivity,
        source: NvrChannelSearchInfo,
        callback: (showDhcpDialog: Boolean, isBindSuccess: Boolean, entity: NvrChannelSearchInfo?) -> Unit,
    ) {
        // Same steps as the direct high-setting branch, with success taken straight from
        // RESULT_OK. The returned entity is null when the result carries no "entity" extra.
        val helper = addChannelViewModel.activityResultHelper ?: return
        val result = SmbChannelHighSetActivity.launchV2(activity, mSn, source, R.string.smb_channel_high_set_title, helper)
        val entity = result.data?.getParcelableExtra<NvrChannelSearchInfo>("entity")
        callback.invoke(false, result.resultCode == Activity.RESULT_OK, entity)
    }

    // ==================== 生命周期 ====================

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the SSID on return, which catches a Wi-Fi change made while the fragment was
        // paused. With discovery the check is skipped.
        if (!mIsSupportDiscovery) {
            handleSwitchWifiDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the no-discovery path registered Wi-Fi handling. Both removal calls need the stored
        // listener and an attached activity.
        if (!mIsSupportDiscovery) {
            val activity = activity
            mWifiListener?.let { listener ->
                activity?.let {
                    SmbWifiHelper.removeWifiEventListener(listener)
                    SmbWifiHelper.unregisterWifiStateReceiver(it)
                }
            }
        }
    }
}
