/*
 * Runs the device-sharing entry screen. initData reads the shared-user info from
 * DataManagementHelp and the DeviceEntity from the hosting activity's intent. It then builds five
 * permission entries and embeds a DeviceDetailFragment showing the device. initView wires two
 * buttons: one opens the share-user screen, the other opens a channel picker whose selection,
 * together with the permission list as JSON, is passed to the permission-edit screen. Later
 * share-info updates reach onShareInfoLoaded through the base class listener and refresh the user
 * count in the embedded fragment, so initDeviceDetailFragment must have run before the first
 * update arrives.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.ActivityMethodLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareChannelData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.ShareChannelSelectDialog
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.DeviceDetailFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.shareUserDetail.ShareUserListFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.GsonUtils

class ShareMethodFragment : BaseShareFragment<ActivityMethodLayoutBinding>() {
    
    private val bindingDelegate = ViewBindingDelegate(ActivityMethodLayoutBinding::inflate)
    
    private val mBinding by bindingDelegate
    
    /**
     * Set only from the "entity" intent extra in initData; any read before that, or when the extra
     * is absent, throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceEntity: DeviceEntity
    
    /**
     * Starts from DataManagementHelp and is replaced by every onShareInfoLoaded call.
     */
    private var shareInfo: DeviceShareInfo? = null
    
    /**
     * Hands back the delegate-provided binding instead of inflating with the given inflater and
     * container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityMethodLayoutBinding {
        return mBinding
    }
    
    private lateinit var deviceDetailFragment: DeviceDetailFragment
    
    /**
     * Appended to in initData without clearing, so each initData call adds five more entries; sent
     * to the edit screen only as a JSON string.
     */
    private var permissionItems = mutableListOf<SharePermissionData>()
    
    /**
     * Holds the channels picked in the most recent dialog confirmation; passed as a list, not
     * JSON.
     */
    private val channelEntities = mutableListOf<ChannelEntity>()
    
    private fun initDeviceDetailFragment() {
        // Reads deviceEntity and shareInfo, so it must follow their assignment in initData.
        deviceDetailFragment = DeviceDetailFragment.newInstance(deviceEntity, shareInfo)
        childFragmentManager.beginTransaction()
            .add(R.id.device_info_container, deviceDetailFragment)
            .commit()
            
        deviceDetailFragment.setOnClickListener {
            // The lambda reads shareInfo at click time, so it passes the latest value from
            // onShareInfoLoaded rather than the value at creation.
            ShareUserListFragment.navigateToDetail(requireView(), shareInfo, R.id.action_shareMethodFragment_to_shareUserListFragment)
        }
    }
    
    private fun onShareUserClick(view: View) {
        // The clicked view is unused; navigation starts from the fragment's root view.
        ShareUserFragment.navigateToShareUser(requireView(), false, null, null)
    }
    
    private fun onSelectChannelsClick(view: View) {
        // Every device channel is offered with its flag set to true, then the whole list is
        // serialized to JSON for the dialog.
        val channelDataList = mutableListOf<ShareChannelData>()
        deviceEntity.deviceChannels.forEach { channelEntity ->
            channelDataList.add(ShareChannelData(channelEntity, true))
        }
        // On confirm, the picked channels replace the previous selection before navigating.
        ShareChannelSelectDialog.show(
            childFragmentManager,
            GsonUtils.toJson(channelDataList),
            clickListener = { channels ->
                channelEntities.clear()
                channelEntities.addAll(channels)
                SharePermissionEditFragment.navigate2(
                    view = requireView(),
                    actionId = R.id.action_shareMethodFragment_to_sharePermissionEditFragment,
                    permissionStringList = GsonUtils.toJson(permissionItems),
                    shareChannelList = channelEntities,
                    sourceActivity = "ShareMethodFragment"
                )
            }
        )
    }
    
    override fun onShareInfoLoaded(data: DeviceShareInfo) {
        shareInfo = data
        // A missing shareCount shows as 0; e.g. shareCount 2 and allowShareCount 5 give the label
        // text followed by "(2/5)".
        val shareCount = data.shareCount?.toInt() ?: 0
        val allowShareCount = data.allowShareCount
        // Needs deviceDetailFragment to exist already, since it is lateinit.
        deviceDetailFragment.setUserNum("${getString(R.string.share_device_user)} ($shareCount/$allowShareCount)")
    }
    
    // 标题栏返回时直接关闭页面
    override fun onLeftActionClick() {
        // Replaces the base navigateBack, so back from this screen closes the whole activity
        // instead of moving up the nav graph.
        requireActivity().finish()
    }
    
    companion object {}
    
    override fun clearViewCache() {
        viewCache.clear()
    }
    
    override fun initData() {
        shareInfo = DataManagementHelp.getSharedUserInfo()
        // The assignment is skipped when the extra is absent, leaving deviceEntity unset for the
        // call below.
        requireActivity().intent.getParcelableExtra<DeviceEntity>("entity")?.let {
            deviceEntity = it
        }
        // Five entries in fixed order; only VideoPlay passes the extra true argument, and the
        // settings entry uses R.string.set as its title.
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.VideoPlay,
                com.mm.android.mobilecommon.R.mipmap.device_share_permission_visual,
                R.string.permission_watch_title,
                R.string.permission_watch_des,
                true
            )
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.VideoControl,
                com.mm.android.mobilecommon.R.mipmap.device_share_permission_control,
                R.string.permission_control_title,
                R.string.permission_control_des
            )
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.PlayBack,
                com.mm.android.mobilecommon.R.mipmap.device_share_permission_playback,
                R.string.permission_playback_title,
                R.string.permission_playback_des
            )
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.AlarmMessage,
                com.mm.android.mobilecommon.R.mipmap.device_share_permission_event,
                R.string.permission_event_title,
                R.string.permission_event_des
            )
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.ParameterConfiguration,
                com.mm.android.mobilecommon.R.mipmap.device_share_permission_config,
                R.string.set,
                R.string.permission_device_config_des
            )
        )
        // Last step, because it needs deviceEntity and shareInfo to be set.
        initDeviceDetailFragment()
    }
    
    override fun initView() {
        mBinding.btnShareUser.setOnClickListener { view ->
            onShareUserClick(view)
        }
        
        mBinding.btnSelectChannel.setOnClickListener { view ->
            onSelectChannelsClick(view)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The base onDestroyView already calls clearViewCache, so the cache is cleared again here.
        clearViewCache()
    }
}
