/*
 * Runs a channel search, shows the found devices in a list, and lets the user select channels
 * within a remaining capacity before submitting them to the activity-scoped view model. initData
 * reads the limits and serial from the arguments, initView builds the adapter and confirm button,
 * and onInitialized wires the observers that fill and refresh the list. The shared pageAction
 * switches between normal mode (searching, no selection), select mode and automatic selection up
 * to the limit. The observers use the lateinit adapter, so initView must run before any of them
 * emits.
 */
package com.ralrevel.add_device.ui.nvr.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ext.setVisible
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceChannelSearchFragmentBinding
import com.ralrevel.add_device.ui.adapter.SmbChannelSearchAdapter
import com.ralrevel.add_device.ui.base.AddBaseFragment
import com.ralrevel.add_device.ui.nvr.ChannelState
import com.ralrevel.add_device.ui.nvr.SmbAddChannelViewModel
import com.ralrevel.add_device.ui.nvr.setting.SmbChannelHighSetActivity
import com.ralrevel.add_device.ui.view.IpAbnormalDialog
import com.galtedex.core.utils.clickWithTrigger
import kotlinx.coroutines.launch

abstract class BaseSmbChannelSearchFragment :
    AddBaseFragment<SmbAddDeviceChannelSearchFragmentBinding, SmbChannelSearchViewModel>() {

    /**
     * Read from arguments with a private setter, so subclasses can only read it; maxChannelNum
     * minus channelNum is the remaining capacity used by selectChannelsUpToLimit.
     */
    protected var maxChannelNum = 0
        private set
    protected var channelNum = 0
        private set
    protected lateinit var sn: String
    protected lateinit var linkedChannelEntities: String

    /**
     * Scoped to this fragment, while addChannelViewModel is shared with the host activity and
     * carries page state and submissions across fragments.
     */
    protected val channelSearchViewModel: SmbChannelSearchViewModel by viewModels()
    protected val addChannelViewModel: SmbAddChannelViewModel by activityViewModels()
    override fun getViewModel(): SmbChannelSearchViewModel = channelSearchViewModel

    protected lateinit var adapter: SmbChannelSearchAdapter


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SmbAddDeviceChannelSearchFragmentBinding.inflate(inflater)

    /**
     * getInt yields 0 for a missing key and missing strings become "". Without arguments the host
     * activity is finished and the lateinit fields stay unset.
     */
    override fun initData() {
        val extras = arguments
        if (extras != null) {
            maxChannelNum = extras.getInt("maxChannelNum")
            channelNum = extras.getInt("channelNum")
            sn = extras.getString("sn") ?: ""
            linkedChannelEntities = extras.getString("linkedChanelEntities") ?: ""
        } else {
            activity?.finish()
        }
    }


    /**
     * Hook for subclasses; position comes from indexOf and is -1 when the item is no longer in the
     * adapter.
     */
    protected open fun onItemSelectChanged(
        position: Int,
        currentSelectNum: Int,
        item: NvrChannelSearchInfo
    ) {

    }

    protected open fun onItemClick(position: Int, item: NvrChannelSearchInfo) {

    }


    override fun initView() {
        // Positions are looked up by indexOf at click time, so they follow the item's equality
        // rather than a position captured at bind time.
        adapter = SmbChannelSearchAdapter(
            itemClickListener = { item ->
                onItemClick(adapter.items.indexOf(item), item)
            },
            childCheckboxClickListener = { selectNum, item ->
                onItemSelectChanged(adapter.items.indexOf(item), selectNum, item)
            })

        binding?.rvDevices?.adapter = adapter
        binding?.btnConfirm?.clickWithTrigger {
            submitSelectedChannels()
        }
    }

    protected open fun onSelectedCountChanged(selectedCount:Int){

    }
    override fun onInitialized() {
        super.onInitialized()
        // observeForever is not tied to the fragment lifecycle, so each update goes through
        // binding?.apply and does nothing when there is no view.
        channelSearchViewModel.loading4.observeForever {
            binding?.apply {
                if (it) {
                    // If results are already visible when loading restarts, the list is kept
                    // instead of switching back to the searching layout.
                    if (rvDevices.isVisible) return@observeForever
                    setVisible(rvDevices, false)
                    setVisible(layoutSearching, true)
                    setVisible(llSearchStatus, true)
                } else {
                    // After loading ends, the list is shown only if at least one item arrived.
                    setVisible(rvDevices, adapter.items.isNotEmpty())
                    setVisible(layoutSearching, false)
                    setVisible(llSearchStatus, false)
                }
            }
        }
        lifecycleScope.launch {
            channelSearchViewModel.searchResultsFlow.collect {
                showChannelList(list = it)
            }
        }
        lifecycleScope.launch {
            channelSearchViewModel.channelSelectionFlow.collect {
                val index = adapter.items.indexOf(it)
                if (index != -1) {
                    // Payload 2 asks the adapter for a partial rebind of the changed row's
                    // selection state.
                    adapter.notifyItemChanged(index, 2)
                }
            }
        }
        lifecycleScope.launch {
            channelSearchViewModel.countdown.collect {
                onSelectedCountChanged(it)
            }
        }
        channelSearchViewModel.searchActive.observeForever {
            binding?.btnConfirm?.isEnabled = it
        }
        addChannelViewModel.pageAction.observe(this) {
            when (it) {
                ChannelState.Connected -> {
                    changeToNormalMode()
                }

                ChannelState.Done -> {
                    changeToSelectMode()
                }
                ChannelState.Failed->{
                    selectChannelsUpToLimit()
                }
                else -> {

                }
            }
        }

    }

    /**
     * Stops the search so the list stays stable, clears the view model's selection for every item,
     * then rebinds all rows with payload 1. Confirm stays disabled until searchActive emits true,
     * and cancel returns to normal mode.
     */
    protected open fun changeToSelectMode() {
        channelSearchViewModel.stopSearch()
        adapter.selectable = true
        adapter.items.forEach {
            channelSearchViewModel.unselectChannel(it)
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        binding?.btnConfirm?.let {
            setVisible(
                it, true
            )
        }
        binding?.btnConfirm?.isEnabled = false
        binding?.tvCancel?.let {
            setVisible(
                it, true
            )
        }

        binding?.tvCancel?.isEnabled = true
        binding?.tvCancel?.clickWithTrigger {
            changeToNormalMode()
        }
        setVisible(binding?.llSearchStatus, false)
    }

    /**
     * Hides confirm and cancel, restarts the search and turns selection off in every row.
     */
    protected open fun changeToNormalMode() {
        binding?.btnConfirm?.let {
            setVisible(
                it, false
            )
        }
        binding?.tvCancel?.let {
            setVisible(
                it, false
            )
        }
        binding?.tvCancel?.isEnabled = false
        channelSearchViewModel.search()
        binding?.btnConfirm?.isEnabled = false
        setVisible(binding?.layoutSearching, false)
        setVisible(binding?.llSearchStatus, true)
        adapter.selectable = false
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }

    // Selects channels of the reachable devices until the remaining channel capacity is used up
    protected open fun selectChannelsUpToLimit() {
        adapter.selectable =  true
        // Example: max 16, channelNum 10 gives remain 6. An item with 4 inputs gets channels 0..3
        // (selected 4), and the next 4-input item gets only channels 0 and 1 (selected 6). Any
        // later item is unselected. Items with ipCrashOrAbnormal are skipped and neither selected
        // nor unselected.
        val remain = maxChannelNum- channelNum
        var selected = 0
        adapter.items.forEach {
            if (!it.ipCrashOrAbnormal()) {

                val left = remain - selected
                if (left <= 0) {
                    channelSearchViewModel.unselectChannel(it)
                }else{
                    if (it.videoInputChannels <= left) {
                        // The previous selection is cleared first, so the item ends with exactly
                        // channels 0 to n-1.
                        it.channelSelectList = null
                        (0 until it.videoInputChannels).forEach { j ->
                            it.addSelectedChannel(j)
                        }
                        selected += it.videoInputChannels
                    }else{
                        // take(left) keeps the lowest left channel indices.
                        val subRegion = (0 until it.videoInputChannels).take(left)
                        it.channelSelectList = null
                        subRegion.forEach { j ->
                            it.addSelectedChannel(j)
                        }
                        selected += subRegion.size
                    }
                    channelSearchViewModel.selectChannel(it)
                };
            }

        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }

    private fun submitSelectedChannels() {
        // ArrayList copies the current selection, so later selection changes don't alter what was
        // submitted.
        addChannelViewModel.submitChannels(ArrayList(channelSearchViewModel.selectedChannels))
    }

    override fun onPause() {
        super.onPause()
        // The search pauses with the fragment and restarts in onResume, unless the shared view
        // model reports a retryable state.
        if (!addChannelViewModel.isRetryable()){
            channelSearchViewModel.stopSearch()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!addChannelViewModel.isRetryable()){
            channelSearchViewModel.search()
        }
    }

    protected open fun showChannelList(list: List<NvrChannelSearchInfo>) {
        binding?.apply {
            if (rvDevices.isGone) {
                rvDevices.isVisible = true
                layoutSearching.isGone = true
                setVisible(llSearchStatus, true)
            }
        }
        // The first emission replaces the list and later emissions append, so results build up
        // while the search runs.
        if (adapter.items.isEmpty()) {
            adapter.submitList(list)
        } else {
            adapter.addAll(list)
        }
    }

    /**
     * The first dialog callback runs dhcp on the item with the same result callback. The second
     * launches the advanced settings activity and passes its Boolean to result. If there is no
     * host activity or activityResultHelper, result is never invoked.
     */
    protected open fun showIpAbnormalDialog(item: NvrChannelSearchInfo,result:(success:Boolean)->Unit) {
        activity?.let {
            IpAbnormalDialog.show(it,
                { channelSearchViewModel.dhcp(item,result) },
                {
                    lifecycleScope.launch {
                        activity?.let { host ->
                            addChannelViewModel.activityResultHelper?.let { helper ->
                                val empty =   SmbChannelHighSetActivity.launch(
                                    host,
                                    sn,
                                    item,
                                    StringRes2.highSetTitle,
                                    helper
                                )
                                result.invoke(empty)
                            }
                        }
                    }
                })
        }

    }

}
