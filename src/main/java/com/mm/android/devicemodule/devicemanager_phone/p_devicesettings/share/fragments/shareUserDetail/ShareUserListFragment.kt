/*
 * Shows the users a device is shared with, plus a "shared/allowed" count label, built from the
 * share info passed in the navigation arguments. When that info yields no users after filtering,
 * the fragment fetches share info for the device serial through the view model instead. The view
 * model's uiState flow, collected in onInitialized, hides loading and either hands fresh info to
 * DataManagementHelp or re-renders the current list. onShareInfoLoaded rebuilds shareFriends from
 * given data and calls refreshList, which switches between the empty and list views and feeds the
 * adapter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.shareUserDetail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.devicemodule.databinding.ActivitySharedUserInfoLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.SpaceItemDecoration
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharedUserAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.entity.share.ChannelShareListInfo
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.ralrevel.bean.DeviceEntity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.DimenIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * Lists the users a device is shared with, leaving out entries whose shareType is "1". This
 * fragment is the refresh layout's listener, so pull-to-refresh arrives in onRefresh.
 */
class ShareUserListFragment : BaseShareFragment<ActivitySharedUserInfoLayoutBinding>(), OnRefreshListener {

    /**
     * createBinding returns this same delegate-backed binding, so every mBinding access uses one
     * inflated layout.
     */
    private val mBinding by ViewBindingDelegate(ActivitySharedUserInfoLayoutBinding::inflate)

    override fun getTitleResId(): Int = StringRes2.shared_user_list_title
    private lateinit var mDeviceEntity: DeviceEntity
    private val shareFriends = ArrayList<ShareFriendInfo>()
    private var adapter: SharedUserAdapter? = null
    /**
     * Upper bound in the label; stays 16 when no share info was passed.
     */
    private var allowShareCount = 16
    /**
     * Numerator in the label, parsed from the string shareCount field.
     */
    private var sharedCount = 0
    /**
     * Set once in initData from the arguments; later refreshes do not update it.
     */
    private var deviceShareInfo: DeviceShareInfo? = null

    private val viewModel: ShareDeviceViewModel by viewModels()


    companion object{

        // Stores shareData under the key that initData reads, so both strings must stay identical.
        fun navigateToDetail(v: View,shareData : DeviceShareInfo?,fragmentId: Int) {
            val bundle = Bundle().apply { putSerializable("Get_Device_Share_Info_Data",shareData) }
            v.findNavController().navigate(fragmentId,bundle)
        }

    }

    override fun initData() {
        // Precondition: the host activity's intent must carry a DeviceEntity under "entity", or
        // this cast throws.
        mDeviceEntity = requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity
        // Precondition: the arguments must hold a DeviceShareInfo under this key; a missing value
        // fails the non-null cast.
        deviceShareInfo = requireArguments().getSerializable("Get_Device_Share_Info_Data") as DeviceShareInfo
        allowShareCount = deviceShareInfo?.allowShareCount ?: 16
        // For example, "3" becomes 3, while null or "abc" becomes 0.
        sharedCount = deviceShareInfo?.shareCount?.toIntOrNull() ?: 0
        // Builds new ShareFriendInfo and ChannelShareListInfo objects field by field, so entries
        // in shareFriends are separate from those in the passed argument.
        deviceShareInfo?.shareFriendInfolist?.forEach {
            if (it.shareType != "1") {
                val shareFriendInfo = ShareFriendInfo()
                shareFriendInfo.areaCode = it.areaCode
                shareFriendInfo.functions = it.functions
                shareFriendInfo.shareTime = it.shareTime
                shareFriendInfo.shareType = it.shareType
                shareFriendInfo.userId = it.userId
                shareFriendInfo.account = it.account
                shareFriendInfo.targetUserName = it.targetUserName
                shareFriendInfo.targetAvatar  = it.targetAvatar
                shareFriendInfo.targetAvatarMd5 = it.targetAvatarMd5
                shareFriendInfo.isChannelShare = it.isChannelShare
                it.channelShareList?.forEach { channel ->
                    val channelShareInfo = ChannelShareListInfo()
                    channelShareInfo.deviceId = channel.deviceId
                    channelShareInfo.permission = channel.permission
                    channelShareInfo.shareTime = channel.shareTime
                    channelShareInfo.channelId = channel.channelId
                    channelShareInfo.channelName = channel.channelName
                    shareFriendInfo.channelShareList.add(channelShareInfo)
                }
                shareFriends.add(shareFriendInfo)
            }
        }

        // An empty list after filtering triggers a network fetch by serial, and the uiState
        // collector finishes it. Otherwise the label is set at once, e.g. 3 shared of 16 gives
        // "(3/16)".
        if (shareFriends.size == 0){
            showLoading()
            viewModel.getSharedUserInfo(mDeviceEntity.sn)
        }else {
            mBinding.textView.text = "${getString(StringRes2.shared_users_label)} (${sharedCount}/${allowShareCount})"
        }
        // The adapter is a fragment field, so it is built only the first time. Clicks open the
        // channel detail when isChannelShare is "1", and the device detail for any other value.
        if(adapter==null){
            adapter= SharedUserAdapter(requireContext(),ResourceIds2.item_shared_user)
            adapter?.setItemClick { _, data, _ ->
                if (data.isChannelShare == "1") ShareChannelUserDetailFragment.navigateTo(requireView(), data)
                else ShareDeviceUserDetailFragment.navigateTo(requireView(), data)
            }
        }
        mBinding.recyclerView.adapter=adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val spaceItemDecoration = SpaceItemDecoration(
            resources.getDimensionPixelSize(
                DimenIds.shared_user_item_space
            )
        )

        mBinding.recyclerView.addItemDecoration(spaceItemDecoration)
        adapter?.addAll(shareFriends)
        mBinding.refreshLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled; the layout never loads more pages.
        mBinding.refreshLayout.setEnableAutoLoadMore(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setReboundInterpolator(LinearInterpolator())
    }

    override fun onShareInfoLoaded(data: DeviceShareInfo) {
        data.shareFriendInfolist.forEach {
            if (it.shareType != "1") {
                val shareFriendInfo = ShareFriendInfo()
                shareFriendInfo.areaCode = it.areaCode
                shareFriendInfo.functions = it.functions
                shareFriendInfo.shareTime = it.shareTime
                shareFriendInfo.shareType = it.shareType
                shareFriendInfo.userId = it.userId
                shareFriendInfo.account = it.account
                shareFriendInfo.targetUserName = it.targetUserName
                shareFriendInfo.targetAvatar  = it.targetAvatar
                shareFriendInfo.targetAvatarMd5 = it.targetAvatarMd5
                shareFriendInfo.isChannelShare = it.isChannelShare
                it.channelShareList?.forEach { channel ->
                    val channelShareInfo = ChannelShareListInfo()
                    channelShareInfo.deviceId = channel.deviceId
                    channelShareInfo.permission = channel.permission
                    channelShareInfo.shareTime = channel.shareTime
                    channelShareInfo.channelId = channel.channelId
                    channelShareInfo.channelName = channel.channelName
                    shareFriendInfo.channelShareList.add(channelShareInfo)
                }
                shareFriends.add(shareFriendInfo)
            }
        }
        // Clearing here discards the copies added above, so after this method shareFriends holds
        // exactly the entries of data whose shareType is not "1".
        shareFriends.clear()
        // Unlike initData, no fallback of 16 applies here; the value comes straight from data.
        allowShareCount = data.allowShareCount
        // A null or non-numeric count becomes 0, as in initData.
        sharedCount = data.shareCount?.toIntOrNull() ?: 0
        data.shareFriendInfolist.forEach {
            if (it.shareType != "1") {
                shareFriends.add(it)
            }
        }
        refreshList()

    }

    /**
     * Chooses the view state from shareFriends. The label text is only updated when there are
     * users. addAll runs in both cases, so the adapter also receives an empty list.
     */
    private fun refreshList(){
        if (shareFriends.isEmpty()) {
            showEmptyState()
        } else{
            showListState()
            mBinding.textView.text = "${getString(StringRes2.shared_users_label)} (${sharedCount}/${allowShareCount})"
        }
        adapter?.addAll(shareFriends)
    }


    /**
     * Shows the empty layout and hides both the list and the count label.
     */
    private fun showEmptyState() {
        mBinding.layout.visibility = View.VISIBLE
        mBinding.recyclerView.visibility = View.GONE
        mBinding.textView.visibility = View.GONE
    }

    /**
     * Inverse of showEmptyState: hides the empty layout and shows the list and the label.
     */
    private fun showListState() {
        mBinding.layout.visibility = View.GONE
        mBinding.recyclerView.visibility = View.VISIBLE
        mBinding.textView.visibility = View.VISIBLE
    }

    override fun initView() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and back
        // presses then route to onLeftActionClick only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { onLeftActionClick() }
            }
        )
    }

    override fun onInitialized() {
        super.onInitialized()
        // Collects on the main dispatcher because each branch touches views.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.uiState.collect { shareState ->
                when (shareState) {
                    is DeviceShareState.DeviceShareInfoSuccess -> {
                        hideLoading()
                        // Ends the pull-to-refresh animation started by onRefresh, and is harmless
                        // when the fetch came from initData.
                        mBinding.refreshLayout.finishRefresh()
                        // A non-null shareInfo is handed to DataManagementHelp. When shareInfo is
                        // null, refreshList re-renders the current shareFriends.
                        shareState.shareInfo?.let {
                            DataManagementHelp.setSharedUserInfo(it)
                        }?:refreshList()
                    }
                    is DeviceShareState.ShareError ->{
                        hideLoading()
                        // Re-renders the existing list so the empty state appears if nothing was
                        // loaded. The toast uses the ErrorCodeMsg entry whose errorCode matches,
                        // or the default message when none matches.
                        refreshList()
                        toast(
                            ErrorCodeMsg.values().find { it.errorCode == shareState.errorCode }?.errorMsgResId
                                ?: StringRes2.default_error_msg
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the delegate's binding rather than inflating with the given inflater and container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivitySharedUserInfoLayoutBinding {
        return mBinding
    }

    // Pull-to-refresh reloads the device's share info
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same fetch as initData's empty case; the result arrives through the uiState collector,
        // which finishes the refresh animation.
        viewModel.getSharedUserInfo(mDeviceEntity.sn)
    }
}
