/*
 * Shows a device that another account shared with the current user, and lets the user stop
 * receiving that share. initData reads the device from the activity intent and fills the header.
 * It then picks one of two modes by shareType. In "channelShare" mode it hosts a channel list
 * child fragment and asks the view model for the channel shares. Otherwise it builds a local
 * permission list from the share's comma-separated permission string, hosts a permission child
 * fragment and asks for the sharer's info. initObserver collects uiState to refresh those
 * children, the count title and the empty view, or to finish the activity. A confirm dialog leads
 * to submitShare, which picks its delete call by the same shareType.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_detail

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.mm.android.devicemodule.databinding.ActivityShareDetailLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.ShareChannelPermissionListFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.SharePermissionFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.extensions.loadDeviceIcon
import com.galtedex.core.utils.GsonUtils
import util.DensityUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareDetailFragment : BaseShareFragment<ActivityShareDetailLayoutBinding>() {
    /**
     * Set only in initData from the "entity" intent extra, and read later by submitShare. A
     * missing extra, or one of another type, makes the cast throw.
     */
    private lateinit var mDeviceEntity: DeviceEntity
    /**
     * createBinding hands this delegated binding to the base class instead of inflating one with
     * the inflater and container it is given.
     */
    private val mBinding by ViewBindingDelegate(
        ActivityShareDetailLayoutBinding::inflate,
    )
    /**
     * Scoped to this fragment, so every call below and the uiState collection in initObserver
     * share one instance.
     */
    private val viewModelLazy by viewModels<ShareDeviceViewModel>()
    /**
     * After each rebuild this holds only the checked entries. Both initData and the
     * GetDeviceTheSharerInfoResult branch rebuild it.
     */
    private val permissionItems = mutableListOf<SharePermissionData>()
    /**
     * Set when a channel row is tapped and read by onPermissionEditResult, so the row removed
     * after an "edit_permission" result is the one last tapped.
     */
    private var selectedChannel: ItemShareChannelPermissionData? = null
    /**
     * Only one of the two child fragments below is created, chosen by shareType. The other stays
     * null, so the observer's safe calls on it do nothing.
     */
    private var channelListFragment: ShareChannelPermissionListFragment? = null
    private var permissionFragment: SharePermissionFragment? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityShareDetailLayoutBinding = mBinding

    override fun getTitleResId() = com.mm.android.devicemodule.R.string.auto_title_0165

    /**
     * Finishes the whole activity rather than popping one screen. The back callback registered in
     * initView routes here too.
     */
    override fun onLeftActionClick() {
        requireActivity().finish()
    }

    override fun initData() {
        mDeviceEntity =
            requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity
        // When the intent asks for it, navigation goes straight to the channel detail using the
        // channel extras, and the rest of initData still runs. Unlike the row-click path, these
        // extras are passed without a "" fallback.
        if (requireActivity().intent.getBooleanExtra(
                "open_individual_channel_details",
                false,
            )
        ) {
            ShareChannelDetailFragment.navigateToDetail(
                requireView(),
                navigationId = com.mm.android.devicemodule.R.id.action_share_detail_to_channel_share,
                channelId = requireActivity().intent.getStringExtra(
                    "channel_id",
                ),
                channelName = requireActivity().intent.getStringExtra(
                    "channel_name",
                ),
                permissions = requireActivity().intent.getStringExtra(
                    "channel_permissions",
                ),
            )
        }

        // A non-empty iconUrl is loaded at the view's measured size. The trailing lambda sets the
        // same local icon that the else branch uses.
        if (!TextUtils.isEmpty(mDeviceEntity.iconUrl)) {
            requireContext().loadDeviceIcon(
                mBinding.ivDeviceIcon,
                mDeviceEntity.iconUrl,
                mBinding.ivDeviceIcon.measuredWidth,
                mBinding.ivDeviceIcon.measuredHeight,
            ) {
                mBinding.ivDeviceIcon.setImageResource(
                    getDeviceIcon(mDeviceEntity),
                )
            }
        } else {
            mBinding.ivDeviceIcon.setImageResource(getDeviceIcon(mDeviceEntity))
        }
        mBinding.tvDeviceName.text = mDeviceEntity.deviceName
        // If any link in the receiveShare chain is null, the label is followed by a space and an
        // empty string.
        mBinding.tvSharePerson.text = "${
            getString(
                com.mm.android.devicemodule.R.string.device_cloud_setting_share_person_text11,
            )
        } ${mDeviceEntity.deviceStatus?.receiveShare?.sharePersonBlur ?: ""}"
        // Read once here and captured by the stop-share click listener, which passes it on to
        // submitShare.
        val userInfo = ProviderManager.getAccountProvider().userInfo
        // This is an exact string match, so any other value, null included, takes the whole-device
        // branch. submitShare uses the same test.
        if (mDeviceEntity.shareType == "channelShare") {
            mBinding.llSharePermission.visibility = View.GONE
            mBinding.llChannelPermission.visibility = View.VISIBLE
            // A null deviceId is sent as "". The result arrives as GetChnShareSuccess in
            // initObserver.
            viewModelLazy.getChnShare(mDeviceEntity.deviceId ?: "")

            // Seeded from the entity's deviceChannels. The list from GetChnShareSuccess is then
            // handed to the same fragment.
            channelListFragment =
                ShareChannelPermissionListFragment.newInstance(mDeviceEntity.deviceChannels)
            // The tapped item is stored before navigating so that a later "edit_permission" result
            // can remove it. Null fields become "". isShowButton is false only for position 1.
            channelListFragment?.setOnItemClickListener { item, position ->
                selectedChannel = item
                ShareChannelDetailFragment.navigateToDetail(
                    requireView(),
                    navigationId = com.mm.android.devicemodule.R.id.action_share_detail_to_channel_share,
                    channelId = item.channelId ?: "",
                    channelName = item.channelName ?: "",
                    permissions = item.sharePermission ?: "",
                    isShowButton = position != 1,
                )
            }
            // The child is added rather than replaced, and commit() schedules the transaction
            // instead of running it at once.
            childFragmentManager.beginTransaction()
                .add(
                    com.mm.android.devicemodule.R.id.channelTouchFragmentContainer,
                    channelListFragment!!,
                )
                .commit()
        } else {
            mBinding.llSharePermission.visibility = View.VISIBLE
            mBinding.llChannelPermission.visibility = View.GONE
            // The answer arrives as GetDeviceTheSharerInfoResult, which rebuilds permissionItems
            // from the server's function list.
            viewModelLazy.getDeviceTheSharerInfo(mDeviceEntity.deviceId ?: "", userInfo.openUserId)
            // Entries are matched exactly against each enumName, so spaces around a comma prevent
            // a match. If sharePermission is null, data is null, nothing is checked and the title
            // shows (0).
            val data =
                mDeviceEntity.deviceStatus?.receiveShare?.sharePermission?.split(",")
            // initPermissionList appends, so this relies on the list being empty here.
            initPermissionList()
            // Example: if sharePermission holds the enumName of VideoPlay and of PlayBack, joined
            // by a comma, only those two entries are marked. After removeIf the list keeps those
            // two, in that order, and the title reads (2).
            permissionItems.forEach {
                if (data?.contains(it.permissionName.enumName) == true) {
                    it.isVisibility = true
                    it.isCheck = true
                }
            }
            // isVisibility and isCheck are always set together above. So after this filter every
            // remaining item is visible, and visibilityCount equals the list size.
            permissionItems.removeIf {
                !it.isCheck
            }

            // The fragment gets a JSON snapshot of the list. Later changes reach it only through
            // submitPermissions in the observer. The Rect puts a 12 dp top offset.
            permissionFragment = SharePermissionFragment.newInstance(
                GsonUtils.instance.toJson(permissionItems),
                Rect(0, DensityUtils.dpToPx(requireContext(), 12F).toInt(), 0, 0),
                false,
                isEdit = false,
            )
            childFragmentManager.beginTransaction()
                .add(
                    com.mm.android.devicemodule.R.id.permissionTouchFragmentContainer,
                    permissionFragment!!,
                )
                .commit()
            val visibilityCount = permissionItems.count { it.isVisibility }
            mBinding.tvPermissionTitle.text = "${
                getString(
                    com.mm.android.devicemodule.R.string.device_cloud_setting_share_permission_title,
                )
            } ($visibilityCount)"
        }
        // The tap only opens the confirm dialog. Nothing is deleted until its positive button
        // calls submitShare.
        mBinding.tvStopShare.setOnClickListener {
            onShareClick(userInfo, it)
        }
    }

    override fun initView() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // While the view exists, back finishes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@ShareDetailFragment.onLeftActionClick()
                }
            },
        )
    }

    /**
     * Appends five unchecked, hidden entries in a fixed order: VideoPlay, VideoControl, PlayBack,
     * AlarmMessage, ParameterConfiguration. Callers mark and filter them afterwards. The surviving
     * items keep this order.
     */
    private fun initPermissionList() {
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.VideoPlay,
                com.mm.android.devicemodule.R.drawable.ic_share_permission_video_play,
                titleResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_client_player,
                tipResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_permission1,
                isDefault = false,
                isCheck = false,
                isVisibility = false,
            ),
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.VideoControl,
                com.mm.android.devicemodule.R.drawable.ic_share_permission_video_control,
                titleResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_client_play_control,
                tipResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_permission4,
                isDefault = false,
                isCheck = false,
                isVisibility = false,
            ),
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.PlayBack,
                com.mm.android.devicemodule.R.drawable.ic_share_permission_playback,
                titleResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_client_playback,
                tipResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_permission3,
                isDefault = false,
                isCheck = false,
                isVisibility = false,
            ),
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.AlarmMessage,
                com.mm.android.devicemodule.R.drawable.ic_share_permission_alarm_message,
                titleResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_client_alarm,
                tipResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_permission5,
                isDefault = false,
                isCheck = false,
                isVisibility = false,
            ),
        )
        permissionItems.add(
            SharePermissionData(
                PermissionEnum.ParameterConfiguration,
                com.mm.android.devicemodule.R.drawable.ic_share_permission_parameter_configuration,
                titleResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_client_other,
                tipResId = com.mm.android.devicemodule.R.string.device_cloud_setting_back_list_permission7,
                isDefault = false,
                isCheck = false,
                isVisibility = false,
            ),
        )
    }

    /**
     * Dismisses the dialog and shows loading, then calls the delete that matches shareType. The
     * observer hides loading in its ShareError, CheckUserResult and BatchDelChnShareSuccess
     * branches.
     */
    private fun submitShare(userInfo: UniUserInfo, alertDialog: CommonAlertDialog, i: Int) {
        alertDialog.dismiss()
        showLoading()
        if (mDeviceEntity.shareType == "channelShare") {
            // The channel branch passes an empty channel list.
            viewModelLazy.batchDelChnShare(
                mDeviceEntity.deviceId ?: "",
                userInfo.openUserId,
                arrayListOf(),
            )
        } else {
            // The whole-device branch sends the original permission string as received, or "" when
            // it is absent.
            viewModelLazy.deleteShareDevice(
                mDeviceEntity.deviceId ?: "",
                mDeviceEntity.deviceStatus?.receiveShare?.sharePermission ?: "",
                userInfo.openUserId,
            )
        }
    }

    private fun onCancelClick(it: CommonAlertDialog, i: Int) {

    }

    private fun onShareClick(userInfo: UniUserInfo, view: View) {
        // Both buttons receive the dialog itself, so submitShare can dismiss it before starting
        // the request.
        CommonAlertDialog.Builder(requireContext())
            .setMessage(com.mm.android.devicemodule.R.string.common_check_sure_stop_share)
            .setMessageTitle(com.mm.android.devicemodule.R.string.device_manager_prop_advance)
            .setCancelable(false)
            .setNegativeButton(
                com.mm.android.devicemodule.R.string.common_cancel,
            ) { dialog, which ->
                onCancelClick(dialog, which)
            }
            .setPositiveButton(
                com.mm.android.devicemodule.R.string.common_ok,
            ) { dialog, which ->
                submitShare(userInfo, dialog, which)
            }
            .show()
    }

    override fun initObserver() {
        super.initObserver()
        // Any result under this key removes selectedChannel from the channel list. The bundle
        // contents are not read.
        setFragmentResultListener("edit_permission") { it, data ->
            onPermissionEditResult(it, data)
        }
        // This uses the fragment's lifecycleScope, not viewLifecycleOwner, so collection runs
        // until the fragment itself is destroyed. Every branch runs on the main thread and touches
        // views directly.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModelLazy.uiState.collect { state ->
                when (state) {
                    is DeviceShareState.ShareError -> {
                        hideLoading()
                        // Any of these three codes finishes the activity instead of showing a
                        // message.
                        if (state.errorCode == 50040042 || state.errorCode == 20015 || state.errorCode == 20023) {
                            requireActivity().finish()
                        } else {
                            // Looks up the ErrorCodeMsg entry whose code equals errorCode. A code
                            // with no entry falls back to the generic request-failed text.
                            toast(
                                ErrorCodeMsg.values().firstOrNull { it.getErrorCode() == state.errorCode }?.getErrorMsgResId()
                                    ?: com.mm.android.devicemodule.R.string.common_request_failed
                            )
                        }
                    }

                    is DeviceShareState.CheckUserResult -> {
                        hideLoading()
                        requireActivity().finish()
                    }

                    is DeviceShareState.GetDeviceTheSharerInfoResult -> {
                        // With no data, the permission child is cleared, the title is forced to
                        // (0), any server description is toasted and the empty view replaces the
                        // content.
                        if (state.data == null) {
                            permissionFragment?.submitPermissions(null)
                            mBinding.tvPermissionTitle.text = "${
                                getString(
                                    com.mm.android.devicemodule.R.string.device_cloud_setting_share_permission_title,
                                )
                            } (0)"
                            if (state.errorDescription.isNotEmpty()) {
                                toast(state.errorDescription)
                            }
                            mBinding.clContent.visibility = View.GONE
                            mBinding.llEmpty.visibility = View.VISIBLE
                        } else {
                            val data = state.data.data.functions.split(",")
                            // The list is rebuilt so that a function the server returns appears
                            // even if the local filter in initData removed it. Locally granted
                            // items stay marked.
                            val granted = permissionItems.map { it.permissionName }
                            // clear() must come first because initPermissionList appends. Without
                            // it each result would add five more entries.
                            permissionItems.clear()
                            initPermissionList()
                            permissionItems.forEach {
                                if (data.contains(it.permissionName.enumName) || granted.contains(it.permissionName)) {
                                    it.isVisibility = true
                                    it.isCheck = true
                                }
                            }
                            permissionItems.removeIf {
                                !it.isCheck
                            }
                            // In channel mode permissionFragment is null, so only the title and
                            // visibility lines below take effect.
                            permissionFragment?.submitPermissions(permissionItems)
                            mBinding.tvPermissionTitle.text = "${
                                getString(
                                    com.mm.android.devicemodule.R.string.device_cloud_setting_share_permission_title,
                                )
                            } (${permissionItems.count { it.isVisibility }})"
                            mBinding.clContent.visibility = View.VISIBLE
                            mBinding.llEmpty.visibility = View.GONE
                        }
                    }

                    is DeviceShareState.GetChnShareSuccess -> {
                        // A null response, a null channelList or an empty channelList all leave
                        // this list empty. That clears the child list and shows the empty view.
                        val channelList = ArrayList<ItemShareChannelPermissionData>()
                        if (state.response != null && state.response.data.channelList != null && state.response.data.channelList.size > 0) {
                            state.response.data.channelList.forEach {
                                channelList.add(
                                    ItemShareChannelPermissionData(
                                        it.channelName,
                                        it.channelId,
                                        it.permission,
                                    ),
                                )
                            }
                        }
                        channelListFragment?.submitItems(channelList)
                        if (channelList.size == 0) {
                            mBinding.clContent.visibility = View.GONE
                            mBinding.llEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.clContent.visibility = View.VISIBLE
                            mBinding.llEmpty.visibility = View.GONE
                        }
                    }

                    is DeviceShareState.BatchDelChnShareSuccess -> {
                        // On success the event is posted before the activity finishes. A null
                        // response keeps the screen open and shows the generic failure toast.
                        hideLoading()
                        if (state.response != null) {
                            FlowEventBus.post(RouterEvent.SingletonEventOne)
                            requireActivity().finish()
                        } else {
                            toast(com.mm.android.devicemodule.R.string.common_request_failed)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onPermissionEditResult(key: String, data: Bundle) {
        // selectedChannel is cleared after removal so that a later result cannot remove the same
        // row again. When no row was tapped, null is passed through.
        channelListFragment?.removeItemAndNotify(selectedChannel)
        selectedChannel = null
    }
}
