/*
 * Lets the user pick NVR channels from search results and bind one of them, driving two view
 * models that the base fragment supplies. Setup gives the search view model the device serial, the
 * already-linked channels and non-nearby mode. Tapping a channel acts only once every earlier bind
 * has finished, then either offers a search restart for an abnormal IP or asks for confirmation
 * and binds that single channel. The bind view model's state flow feeds handleChannelList, which
 * switches loading and reports the outcome.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.galtedex.core.ui.pop.DialogPopup
import insets.PopupHelper
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * NVR 通道搜索 Fragment
 *
 * 功能：
 * - 点击后弹出确认对话框
 * - 点击确定直接绑定
 */
class SmbChannelSearchFragment : BaseSmbChannelSearchFragment() {

    override fun initView() {
        super.initView()
        // Fills the tip's format argument with an empty string.
        binding?.tvSelectTip?.text = getString(StringRes2.channel_select_tip, "")
    }

    override fun initData() {
        super.initData()
        channelSearchViewModel.setDeviceSn(sn)
        channelSearchViewModel.setLinkedList(linkedChannelEntities)
        channelSearchViewModel.setNearbyMode(false)
    }

    override fun onInitialized() {
        super.onInitialized()
        // Collects on the fragment's lifecycleScope, so each bind-state emission is handled until
        // that scope is cancelled.
        lifecycleScope.launch {
            addChannelViewModel.channelStateFlow.collect { list ->
                handleChannelList(list)
            }
        }
    }

    private suspend fun handleChannelList(list: List<NvrChannelSearchInfo>) {
        // Checks run in order, so any status 3 shows loading whatever the rest holds. Statuses
        // [1,2] hit the second branch; [0,1] hit the third, where both items are removed from the
        // adapter.
        if (list.any { it.bindProgressStatus == 3 }) {
            showLoading()
        } else if (list.none { it.bindProgressStatus == 0 }) {
            toast(StringRes2.bind_channel_not_done)
            hideLoading()
        } else {
            toast(StringRes2.bind_channel_done)
            hideLoading()
            list.forEach { adapter.remove(it) }
            AddChannelFlowProvider.getNvrChannelCallbacks().onLinkFailed(Collections.emptyList())
        }
    }

    override fun showChannelList(list: List<NvrChannelSearchInfo>) {
        super.showChannelList(list)
        // Runs after the base class has shown the list.
        addChannelViewModel.postResultState()
    }

    override fun onItemClick(position: Int, channel: NvrChannelSearchInfo) {
        // Taps are ignored while any bind is still in progress.
        if (addChannelViewModel.isAllBindFinished()) {
            if (channel.ipCrashOrAbnormal()) {
                showIpAbnormalDialog(channel) {
                    channelSearchViewModel.restartSearch()
                }
            } else {
                showConfirmDialog(channel)
            }
        }
    }

    override fun onItemSelectChanged(position: Int, pos: Int, channel: NvrChannelSearchInfo) {
        if (adapter.selectable) {
            if (channel.hasSelectedByIndex(pos)) {
                // 取消选择
                channelSearchViewModel.unselectChannelIndex(channel, pos)
                channel.removeSelectedChannel(pos)
            } else {
                // 选择
                if (channelSearchViewModel.getSelectedCount() >= maxChannelNum - channelNum) {
                    toast(StringRes2.channel_select_limit_tip)
                    return
                } else {
                    channelSearchViewModel.selectChannelIndex(channel, pos)
                }
            }
            // The payload 1 asks the adapter for a partial rebind of this row.
            adapter.notifyItemChanged(position, 1)
        }
    }

    private fun showConfirmDialog(channel: NvrChannelSearchInfo) {
        PopupHelper.PopupBuilder(requireContext())
            .asCustom(
                DialogPopup(
                    requireContext(),
                    "",
                    getString(StringRes2.add_channel_confirm_content),
                    getString(StringRes2.cancel),
                    getString(StringRes2.confirm),
                    okColorRes = ColorRes2.positiveButtonColor,
                    confirmListener = OnConfirmListener {
                        // 直接绑定该通道
                        bindChannels(channel)
                    },
                )
            )
            .show()
    }

    private fun bindChannels(channel: NvrChannelSearchInfo) {
        // 开始绑定
        addChannelViewModel.startInitAndBind(this@SmbChannelSearchFragment.sn, listOf(channel))
    }

    companion object
}
