/*
 * Shows the result of a batch channel share as one list with three tabs: all, succeeded and
 * failed. The arguments carry a serialized BatchChnShareResp and a JSON permission list. initData
 * reads them, fills the count labels, builds the adapter and shows the combined list with failures
 * first. Each tab click rebuilds its rows from shareResult, resubmits them and scrolls to the top
 * once the list is committed. currentTab makes a repeat click on the active tab do nothing, and
 * shareResult and adapter must be set by initData before any tab handler runs.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.autonet.dhcorecommon.bean.BatchChnShareResp
import com.mm.android.devicemodule.databinding.FragmentShareChannelErrorLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareErrorAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareErrorData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.CustomDividerItemDecoration
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_detail.ShareChannelDetailFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.galtedex.core.utils.GsonUtils
import util.DensityUtils
import resources6.ColorRes2
import resources6.ResourceIds

class ShareDeviceErrorFragment: BaseShareFragment<FragmentShareChannelErrorLayoutBinding>() {
    /**
     * The single binding instance used by every method; createBinding hands this same object back
     * instead of inflating a new one.
     */
    private val mBinding by ViewBindingDelegate(FragmentShareChannelErrorLayoutBinding::inflate)
    private lateinit var adapter: ShareErrorAdapter
    /**
     * Replaced in initData by the parsed PermissionList argument and used only to size the
     * adapter's permission counts.
     */
    private var permissions: List<SharePermissionData> = mutableListOf()
    /**
     * Set once in initData; every tab handler rebuilds its rows from this object rather than from
     * the adapter's current list.
     */
    private lateinit var shareResult : BatchChnShareResp
    // 1：全部，2：成功，3：失败
    private var currentTab = 1

    companion object {
        /**
         * The two bundle keys must match the ones initData reads. The permissions value is a JSON
         * string that GsonUtils.fromJsonList turns into SharePermissionData items.
         */
        fun newInstance(shareResult: BatchChnShareResp?,
                        permissions: String): ShareDeviceErrorFragment {
            val fragment = ShareDeviceErrorFragment()
            val bundle = Bundle()
            bundle.putSerializable("Share_Channel_Result", shareResult)
            bundle.putString("PermissionList", permissions)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Ignores inflater and container because the delegate already supplies the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShareChannelErrorLayoutBinding {
        return mBinding
    }

    /**
     * Builds rows only from failed channels, keeping each failCode and failDesc and setting the
     * last flag to false. A null channelName becomes an empty string.
     */
    private fun onFailTabClicked(v: View) {
        if (currentTab == 3) return

        currentTab = 3
        updateTabSelection()

        val result = mutableListOf<ShareErrorData>()

        //是否有未分享的
        if (shareResult.data.failShareChnList.isNotEmpty()){
            // map is used only for its side effect; each lambda call appends one row to result.
            shareResult.data.failShareChnList.map {
                result.add(
                    ShareErrorData(
                        it.channelName ?: "",
                        it.channelId,
                        it.permission,
                        it.failCode,
                        it.failDesc,
                        false
                    )
                )
            }
            // The callback runs after the adapter commits the new list, so the scroll applies to
            // the new rows and not the old ones.
            adapter.submitList(result) { scrollToTopAfterFail() }
        }
    }

    /**
     * Succeeded channels carry no failure details, so each row gets code 0, an empty description
     * and the flag true. This tab submits its list even when it is empty.
     */
    private fun onSuccessTabClicked(v: View) {
        if (currentTab == 2) return

        currentTab = 2
        updateTabSelection()

        val result = mutableListOf<ShareErrorData>()

        if (shareResult.data.successShareChnList.isNotEmpty()){
            shareResult.data.successShareChnList.map {
                result.add(
                    ShareErrorData(
                        it.channelName ?: "",
                        it.channelId,
                        it.permission,
                        0 ,
                        "",
                        true
                    )
                )
            }
        }
        adapter.submitList(result) {  scrollToTopAfterSuccess()}
    }

    /**
     * Rebuilds the same list that initData shows, so returning to this tab restores the first
     * view.
     */
    private fun onAllTabClicked(v: View) {
        if (currentTab == 1) return

        currentTab = 1
        updateTabSelection()

        val resultDataFail = mutableListOf<ShareErrorData>()
        val resultDataAll = mutableListOf<ShareErrorData>()

        //是否有未分享的
        if (shareResult.data.failShareChnList.isNotEmpty()){
            shareResult.data.failShareChnList.map {
                resultDataFail.add(
                    ShareErrorData(
                        it.channelName ?: "",
                        it.channelId,
                        it.permission,
                        it.failCode,
                        it.failDesc,
                        false
                    )
                )
            }
        }

        //是否有分享的
        if (shareResult.data.successShareChnList.isNotEmpty()){
            shareResult.data.successShareChnList.map {
                resultDataAll.add(
                    ShareErrorData(
                        it.channelName ?: "",
                        it.channelId,
                        it.permission,
                        0,
                        "",
                        true
                    )
                )
            }
        }

        // Failures come before successes. For example, 2 failed and 3 succeeded channels give 5
        // rows, with the failures at positions 0 and 1.
        val result = (resultDataFail+resultDataAll).toMutableList()

        adapter.submitList(result) {  scrollToTopAfterAll()}
    }

    /**
     * Each tab has a section view and a label view, and only the pair matching currentTab (1, 2 or
     * 3) is marked selected.
     */
    private fun updateTabSelection() {
            mBinding.sectionOne.isSelected = (currentTab == 1)
            mBinding.sectionTwo.isSelected = (currentTab == 2)
            mBinding.sectionThree.isSelected = (currentTab == 3)

        // titleText holds the total count written in initData, so its selected state follows the
        // All tab.
        mBinding.titleText.isSelected = (currentTab == 1)
        mBinding.labelFive.isSelected = (currentTab == 2)
        mBinding.labelThree.isSelected = (currentTab == 3)
    }

    /**
     * Parses the arguments, fills the counters and sets up the list. It must run before a tab
     * click, because the click handlers read the lateinit fields.
     */
    override fun initData() {
        permissions = GsonUtils.fromJsonList(arguments?.getString("PermissionList"), SharePermissionData::class.java)
        shareResult = arguments?.getSerializable("Share_Channel_Result") as BatchChnShareResp

        // The total is the sum of both lists. For example, 3 succeeded and 2 failed show "5", with
        // labelFour showing "3" and labelTwo showing "2".
        mBinding.titleText.text = (shareResult.data.successShareChnList.size + shareResult.data.failShareChnList.size).toString()
        mBinding.labelFour.text = shareResult.data.successShareChnList.size.toString()
        mBinding.labelTwo.text = shareResult.data.failShareChnList.size.toString()

        //是否有未分享的
        val resultDataFail = mutableListOf<ShareErrorData>()
        val resultDataAll = mutableListOf<ShareErrorData>()

        if (shareResult.data.failShareChnList.isNotEmpty()){
            shareResult.data.failShareChnList.map {
                resultDataFail.add(
                    ShareErrorData(
                        it.channelName ?: "",
                        it.channelId,
                        it.permission,
                        it.failCode,
                        it.failDesc,
                        false
                    )
                )
            }
        }

        //是否有分享的
        if (shareResult.data.successShareChnList.isNotEmpty()){
            shareResult.data.successShareChnList.map {
                resultDataAll.add(
                    ShareErrorData(
                        it.channelName ?: "",
                        it.channelId,
                        it.permission,
                        0,
                        "",
                        true
                    )
                )
            }
        }else{
            // contentLayout is hidden whenever no channel succeeded, even if failures exist. The
            // list below is still built and submitted.
            mBinding.contentLayout.visibility = View.GONE

        }

        val result = (resultDataFail+resultDataAll).toMutableList()

        //判断权限
        val permissionCount = permissions.filter { it.isVisibility }
        var permissionCheckCount = permissions.filter { it.isCheck && it.isVisibility }


        // A row tap navigates to the channel detail screen using that row's id, name and
        // permission, with false as the last argument.
        adapter = ShareErrorAdapter(requireContext(),permissionCheckCount.size,permissionCount.size
        ) { item ->
            ShareChannelDetailFragment.navigateToDetail(
                requireView(),
                ResourceIds.shareChannelDetail,
                item.channelId,
                item.channelName,
                item.permission,
                false
            )
        }


        mBinding.channelList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // 从资源中获取分割线颜色
            val grayColor = requireContext().resources.getColor(ColorRes2.divider)
            // 将1dp转换为px，确保在不同屏幕密度下线条宽度正确
            val dividerHeight = DensityUtils.dp2px(requireContext(), 1f).toInt()

            addItemDecoration(
                CustomDividerItemDecoration(
                    dividerHeight,
                    grayColor
                )
            )
        }
        mBinding.channelList.adapter = adapter
        // The initial submit has no scroll callback. currentTab starts at 1, so this combined list
        // matches the All tab.
        adapter.submitList(result)

        // Marks the All tab as selected on first display, since no click handler has run yet to do
        // it.
        updateTabSelection()
    }
    /**
     * The three scroll helpers are identical, and each tab handler passes its own helper as the
     * commit callback.
     */
    private fun scrollToTopAfterAll() {
        mBinding.channelList.scrollToPosition(0)
    }

    private fun scrollToTopAfterFail() {
        mBinding.channelList.scrollToPosition(0)
    }
    private fun scrollToTopAfterSuccess() {
        mBinding.channelList.scrollToPosition(0)
    }

    /**
     * Clicks go to the section views only; the label views just mirror the selection state.
     */
    override fun initView() {
        mBinding.sectionOne.setOnClickListener { onAllTabClicked(it) }
        mBinding.sectionTwo.setOnClickListener { onSuccessTabClicked(it) }
        mBinding.sectionThree.setOnClickListener { onFailTabClicked(it) }
    }
}
