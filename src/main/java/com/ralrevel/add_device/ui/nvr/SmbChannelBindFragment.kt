/*
 * Shows the progress of binding a list of NVR channels passed in the arguments bundle, then lets
 * the user finish or link further channels. initView reads the arguments and sets up two adapters,
 * one for pending and successful channels and one for failed ones, plus both bottom buttons.
 * onInitialized marks channels as binding and collects the activity-scoped channel state flow.
 * Each emission moves failed channels into the failure list and refreshes the counters. Binding is
 * started through activityModel.startInitAndBind. onInitialized reads channelList, sn and both
 * adapters, which only initView assigns, so it relies on initView having run first.
 */
package com.ralrevel.add_device.ui.nvr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ext.setVisible
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceChannelBindFragmentBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.adapter.SmbNvrChannelBindAdapter
import com.ralrevel.add_device.ui.adapter.SmbNvrChannelBindErrorAdapter
import com.ralrevel.add_device.ui.base.AddBaseFragment
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.clickWithTrigger
import java.util.Collections
import kotlinx.coroutines.launch

class SmbChannelBindFragment :
    AddBaseFragment<SmbAddDeviceChannelBindFragmentBinding, SmbChannelBindViewModel>() {

    /**
     * Holds the same objects given to channelAdapter, so status changes made in place here show up
     * after a notify.
     */
    private lateinit var channelList: List<NvrChannelSearchInfo>
    private var channelCount = 0//一共搜索到多少个通道
    /**
     * Set in initView as maxChannelNum - channelNum, e.g. 16 - 10 = 6.
     */
    private var bindNeedCount = 0//还可以绑定多少个通道
    private lateinit var channelAdapter: SmbNvrChannelBindAdapter
    private lateinit var failAdapter: SmbNvrChannelBindErrorAdapter
    private var maxChannelNum = 0  // 最大通道数
    private var channelNum = 0     // 已占用的通道数
    private lateinit var sn: String
    // 是否是Wi-Fi-NVR绑定流程
    private var isWifiNvr: Boolean = false

    // 从 Flow 获取是否支持自动初始化
    private var supportAutoInit = false

    /**
     * Scoped to the activity, so its channel state and bind results are shared with the activity
     * and other fragments.
     */
    private val activityModel: SmbAddChannelViewModel by activityViewModels()

    private val bindViewModel: SmbChannelBindViewModel by viewModels()

    // 是否支持设备发现
    private var supportDeviceDiscovery: Boolean = false

    // 选中的总数
    private var selectedTotal: Int = 0

//------------------------------------------------------绑定逻辑

    //把所有未完成的item更新为绑定中
    private fun markChannelsBinding(list: List<NvrChannelSearchInfo>) {
        // Items whose bindProgressStatus is 4 keep it; every other item is collected here and set
        // to 3 below.
        val itemList = arrayListOf<NvrChannelSearchInfo>()
        list.forEach {
            if (it.bindProgressStatus != 4) {
                itemList.add(it)
            }
        }
        itemList.forEach {
            it.bindProgressStatus = 3
        }
        // channelAdapter is lateinit, so this guard avoids an exception when it is called before
        // initView.
        if (::channelAdapter.isInitialized) {
            if (channelAdapter.itemCount > 0) {
                // Payload 1 lets the adapter rebind only the changed part, and the itemCount check
                // skips an empty range.
                channelAdapter.notifyItemRangeChanged(0, channelAdapter.itemCount, 1)
            }
        }
    }


    override fun onInitialized() {
        super.onInitialized()
        // Runs before collection and binding start, so the list shows the new status from the
        // first frame.
        markChannelsBinding(channelList)
        //启动协程监听通道列表更新，Flow的收集操作必须在协程作用域内进行。
        lifecycleScope.launch {
            // 一个通道更新，要更新2个列表
            activityModel.channelStateFlow.collect { result ->
                result.forEach { searchNvrChannel ->
                    if (searchNvrChannel.isBindFail) {
                        // A failed channel leaves the success list and is added at the top of the
                        // failure list; the failure views become visible on the first failure.
                        channelAdapter.remove(searchNvrChannel)
                        if (getBinding()?.rvFailChannel?.visibility == View.GONE) {
                            getBinding()?.rvFailChannel?.setVisible(true)
                            getBinding()?.tvFailCount?.setVisible(true)
                        }
                        failAdapter.add(0, searchNvrChannel)
                        //绑定失败
                        val needBindCount = failAdapter.items.sumOf { it.selectedCount }.toString()
                        getBinding()?.tvFailCount
                            ?.text = getString(StringRes2.bind_fail_count, needBindCount)

                    } else {
                        var count = 0
                        // On any non-failed update, the success count is recomputed from scratch
                        // by summing selectedCount over items with isBindSuccess, e.g. "4 of 8".
                        val index = channelAdapter.itemIndexOfFirst(searchNvrChannel)
                        channelAdapter.notifyItemChanged(index, 1)

                        channelAdapter.items.forEach {
                            if (it.isBindSuccess) {
                                count += it.selectedCount
                            }
                        }
                        getBinding()?.tvBindCount
                            ?.text = getString(StringRes2.bind_progress_count, count.toString(), selectedTotal.toString()
                            )
                    }
                }
                //全部绑定完成
                if (activityModel.isAllBindFinished()) {
                    getBinding()?.bottomLayout?.setVisible(true)
                    getBinding()?.loadingLayout?.setVisible(false)

                    // Sums every item still in channelAdapter; failed ones were already moved out,
                    // so this is the number of bound channel slots.
                    val count =
                        channelAdapter.items.sumOf { it.selectedCount }.toString()
                    getBinding()?.tvBindCount?.text =
                        getString(StringRes2.bind_finished_count, count, selectedTotal.toString()
                        )

                    //如果通道都添加失败，没有通道，不显示列表
                    if (channelAdapter.items.isEmpty()) {
                        getBinding()?.successLayout?.setVisible(false)
                    }
                    // 启用底部按钮
                    getBinding()?.tvLinkChannel?.isEnabled = true
                    getBinding()?.btnDone?.isEnabled = true
                    // 同步最新的通道状态
                    activityModel.refreshChannelList(channelAdapter.items)

                    //绑定的数量小于NVR最大数量才显示
                    if (bindNeedCount > count.toInt()) {
                        getBinding()?.tvLinkChannel?.setVisible(true)
                    } else {
                        getBinding()?.tvLinkChannel?.setVisible(false)
                        try {
                            val params = getBinding()?.btnDone
                                ?.layoutParams as LinearLayout.LayoutParams
                            params.bottomMargin = 12.dpIntToPx()
                            getBinding()?.btnDone?.layoutParams = params
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        // 观察刷新Flag变化，通知Adapter刷新
        activityModel.flag.observe(this) {
            // Redraws every row with payload 1 whenever the flag changes, while the fragment is
            // alive.
            channelAdapter.notifyItemRangeChanged(0, channelAdapter.items.size, 1)
        }

        //开始逐个初始化/绑定
        getBinding()?.bottomLayout?.setVisible(false)
        // Wi-Fi NVR binds at once; otherwise channels are prepared with the link credentials
        // first, inside a coroutine.
        if (isWifiNvr) {
            //WIFI-NVR绑定
            activityModel.startInitAndBind(sn, channelList)
        } else {
            //普通NVR绑定
            lifecycleScope.launch {
                try {
                    // 获取登录信息（用户名密码）
                    val linkConfig = AddChannelFlowProvider.getSmbChannelLinkConfig()

                    // The prepare call takes the inverted flag.
                    val notSupportDeviceDiscovery = !supportDeviceDiscovery

                    // 预处理通道信息
                    activityModel.prepareChannelsBeforeBindForNormalNvr(
                        channelList,
                        notSupportDeviceDiscovery,
                        sn,
                        linkConfig.devUserName,
                        linkConfig.devPwd
                    )
                } catch (e: Exception) {
                    // A failure in preparation is only logged; binding still starts below.
                    AppLogger.logException(this.getClassSimpleName(), "prepareChannelsBeforeBindForNormalNvr", e)
                    // 出错时继续绑定流程
                }
                // 刷新列表
                if (channelAdapter.itemCount > 0) {
                    channelAdapter.notifyItemRangeChanged(0, channelAdapter.itemCount, 1)
                }
                // 触发绑定流程
                activityModel.startInitAndBind(sn, channelList)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SmbAddDeviceChannelBindFragmentBinding {
        return SmbAddDeviceChannelBindFragmentBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {

        // An early return leaves channelList, sn and the adapters unassigned.
        if (getBinding() == null || arguments == null) {
            return
        }

        // A missing list becomes an empty one, so the counts start at zero.
        channelList = arguments?.getParcelableArrayList("searchInfos") ?: arrayListOf()
        // 获取最大通道数和已占用的通道数
        maxChannelNum = arguments?.getInt("maxChannelNum")!!
        channelNum = arguments?.getInt("channelNum")!!
        sn = arguments?.getString("sn")!!
        isWifiNvr = arguments?.getBoolean("isWifiNvr")!!
        supportDeviceDiscovery = arguments?.getBoolean("supportDeviceDiscovery") ?: false
        // 从 Flow 获取是否支持自动初始化
        supportAutoInit = AddChannelFlowProvider.getSmbChannelLinkConfig().supportAutoInit

        channelCount = channelList.size
        // Remaining slots on the NVR, later compared with the finished count.
        bindNeedCount = maxChannelNum - channelNum
        // 非Wi-Fi-NVR时调整按钮样式
        if (!isWifiNvr) {
            getBinding()?.tvLinkChannel?.setTextColor(requireActivity().getColor(ColorRes2.link_channel_text_color))
            getBinding()?.tvLinkChannel?.setBackgroundResource(DrawableIds.link_channel_bg)
        }
        //添加成功通道列表
        channelAdapter = SmbNvrChannelBindAdapter(isWifiNvr) { position, channel ->
            // 重新绑定当前通道
            activityModel.startInitAndBind(sn, listOf(channel))
        }
        getBinding()?.rvChannel?.adapter = channelAdapter
        // 计算总数
        val selectedTotal = channelList.sumOf { it.selectedCount }
        // The local shadows the field, so it is copied into the field explicitly.
        this.selectedTotal = selectedTotal
        channelAdapter.submitList(channelList)  // 初始化列表数据
        getBinding()?.tvBindCount?.text =
            getString(StringRes2.bind_progress_count, "0", selectedTotal.toString()
            )
        //添加失败通道列表
        failAdapter = SmbNvrChannelBindErrorAdapter(isWifiNvr)
        getBinding()?.rvFailChannel?.adapter = failAdapter

        // 重新加载通道列表并回调结果
        getBinding()?.btnDone?.clickWithTrigger {
            // Reloads the device channel list. On success the result goes to onLinkSucceeded; on
            // error onLinkSucceeded still gets an empty list.
            bindViewModel.loadSmbDeviceChannelList(
                sn = sn,
                isWifiNvr = isWifiNvr,
                supportDeviceDiscovery = supportDeviceDiscovery,
                callback = { searchInfos ->
                    AddChannelFlowProvider.getNvrChannelCallbacks().onLinkSucceeded(searchInfos)
                },
                error = { errorMsg ->
                    AddChannelFlowProvider.getNvrChannelCallbacks().onLinkSucceeded(Collections.emptyList())
                }
            )
        }

        // 加载通道列表并关联通道
        getBinding()?.tvLinkChannel?.clickWithTrigger {
            // Reloads channels before opening the link flow.
            bindViewModel.loadSmbDeviceChannelList(
                sn = sn,
                isWifiNvr = isWifiNvr,
                supportDeviceDiscovery = supportDeviceDiscovery,
                callback = { searchInfos ->
                    // 先遍历channelList，将ip -> sn的映射保存到Map中
                    val channelSnMap = channelList.associate { channel -> channel.ip to channel.sn }

                    searchInfos.forEach {
                        // Only entries without an sn are filled, by matching DeviceInfo.Address
                        // against the ip keys; unmatched addresses get null.
                        if(it.sn.isNullOrEmpty()){
                            it.sn = channelSnMap[it.DeviceInfo.Address]
                        }
                    }
                    AddChannelFlowProvider.getNvrChannelCallbacks().onLinkFailed(searchInfos)
                    AddChannelFlowProvider.getNvrChannelCallbacks().linkChannels(requireActivity() as BaseActivity<*>, searchInfos)
                },
                error = { errorMsg ->
                    // 加载全部通道失败时弹吐丝提示
                    getBinding()?.tvLinkChannel?.post {
                        // Posted to the view so the toast runs on the main thread from the error
                        // callback.
                        toast(StringRes2.load_channel_list_failed)
                    }
                }
            )
        }
    }

    override fun getViewModel(): SmbChannelBindViewModel {
        return bindViewModel
    }

    companion object {
        /**
         * The bundle must carry the keys initView reads: searchInfos, maxChannelNum, channelNum,
         * sn and isWifiNvr, with supportDeviceDiscovery optional.
         */
        fun newInstance(bundle: Bundle): SmbChannelBindFragment {
            val fragment = SmbChannelBindFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
