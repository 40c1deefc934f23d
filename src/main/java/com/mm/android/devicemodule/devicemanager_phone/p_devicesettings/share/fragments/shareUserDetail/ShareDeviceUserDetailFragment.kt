/*
 * Shows the detail page for one user a device is shared with. The device comes from the host
 * activity's intent and the user from the fragment arguments. The user's comma-separated functions
 * string marks which of five fixed permissions are checked, and the checked ones are shown in a
 * child permission fragment next to a child user-info fragment. Editing sends the full permission
 * list as JSON to an editor, and the "edit_permission" result replaces that list. Deleting goes
 * through a confirmation dialog to the view model, whose uiState stream drives toasts, removal of
 * the local record, back navigation and an EventBus broadcast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.shareUserDetail

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.ActivitySharedUserDetailLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.SharePermissionEditFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.SharePermissionFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.ShareUserEditFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.DensityUtils

/**
 * 分享设备-共享用户详情
 */
class ShareDeviceUserDetailFragment : BaseShareFragment<ActivitySharedUserDetailLayoutBinding>() {

    /**
     * createBinding ignores the inflater and root it is given and returns this delegate-backed
     * binding.
     */
    private val mBinding by ViewBindingDelegate(ActivitySharedUserDetailLayoutBinding::inflate)

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ) = mBinding

    private val viewModel: ShareDeviceViewModel by viewModels()
    /**
     * Both lateinit fields are set only in initData, so the click handlers that read them exist
     * only after assignment.
     */
    private lateinit var mShareFriendInfo: ShareFriendInfo
    private lateinit var mDeviceEntity: DeviceEntity
    /**
     * Holds references to the same objects as permissionItems, namely those whose isCheck is true,
     * so a change to an item's flags is seen through both lists.
     */
    private val selectedPermissions = mutableListOf<SharePermissionData>()
    private val permissionItems = mutableListOf<SharePermissionData>()

    override fun getTitleResId(): Int = R.string.ShareToShareUserDetail

    override fun initView() {
        // Routes the system back press to the same handler as the toolbar's left action; the
        // callback is bound to viewLifecycleOwner, so it is dropped with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onLeftActionClick()
            }
        })
    }

    override fun initData() {
        // 从 Intent 获取设备信息
        mDeviceEntity = requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity

        // 从 Bundle 获取分享用户信息
        mShareFriendInfo = requireArguments().getSerializable("Device_Shared_User_Detail") as ShareFriendInfo
        // Splits on commas without trimming, so "a,b" gives ["a","b"] but "a, b" gives " b", which
        // matches no enumName; a null functions string leaves every item unchecked.
        val functions = mShareFriendInfo.functions?.split(",")
        // Appends the five items without clearing first, so it must run once and before the
        // matching loop below.
        initPermissions()

        // 已分享的权限置为显示并选中
        permissionItems.forEach {
            if (functions != null) {
                for (element in functions) {
                    // Only the first matching token matters; duplicate names in the string change
                    // nothing.
                    if (element == it.permissionName.enumName) {
                        it.isVisibility = true
                        it.isCheck = true
                        break
                    }
                }
            }
        }
        // The selection is taken after matching so it reflects the flags just set.
        permissionItems.forEach {
            if (it.isCheck){
                selectedPermissions.add(it)
            }
        }
        refreshPermissionFragment()

        mBinding.deleteButton.setOnClickListener { showDeleteDialog() }
        mBinding.editPermissionButton.setOnClickListener { openPermissionEdit() }

        // The user-info child is added with add rather than replace, once per initData call.
        val fragment = ShareUserEditFragment.newInstance(
            mShareFriendInfo.targetAvatar,
            mShareFriendInfo.targetUserName,
            mShareFriendInfo.account,
            mShareFriendInfo.userId,
            mDeviceEntity.sn)
        childFragmentManager.beginTransaction().add(R.id.shareUserInfoFragment, fragment).commit()
    }

    override fun initObserver() {
        // Collection is tied to the fragment's lifecycleScope, not the view lifecycle, and runs on
        // the main thread because the handlers touch UI.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.uiState.collect { uiState ->
                when (uiState) {
                    is DeviceShareState.CheckUserResult -> {
                        hideLoading()
                        if (uiState.success) {
                            toast(R.string.device_share_success)
                            // The local record is removed and the page is closed before the
                            // SHARE_DEVICE_SUCCESS event is posted.
                            DataManagementHelp.removeUser(mShareFriendInfo.userId)
                            navigateBack()
                            org.greenrobot.eventbus.EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                        } else {
                            toast(R.string.device_share_failure)
                        }
                    }
                    is DeviceShareState.ShareError -> {
                        hideLoading()
                        // Falls back to the generic message unless an ErrorCodeMsg entry has the
                        // same code; the first match wins.
                        var errorMsgResId = R.string.common_request_failed
                        loop@ for (errorCodeMsg in ErrorCodeMsg.values()) {
                            if (uiState.errorCode == errorCodeMsg.errorCode) {
                                errorMsgResId = errorCodeMsg.errorMsgResId
                                break@loop
                            }
                        }
                        toast(errorMsgResId)
                    }
                    else -> {}
                }
            }
        }
        // The editor's result replaces the whole list, including isCheck flags, from the JSON
        // under "PermissionList", and the selection is rebuilt from it.
        parentFragmentManager.setFragmentResultListener("edit_permission", this){ _, bundle ->
            permissionItems.clear()
            permissionItems.addAll(GsonUtils.fromJsonList(bundle.getString("PermissionList"), SharePermissionData::class.java))

            selectedPermissions.clear()
            permissionItems.forEach {
                if (it.isCheck){
                    selectedPermissions.add(it)
                }
            }
            refreshPermissionFragment()
        }
    }

    private fun showDeleteDialog() {
        CommonAlertDialog.Builder(requireContext())
            .setMessage(R.string.device_share_wether_delete)
            .setMessageTitle(R.string.ShareUserDetail)
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .setPositiveButton(R.string.common_delete) { dialog, _ ->
                dialog.dismiss()
                showLoading()
                // A null deviceId is sent as an empty string; the stored functions string is
                // passed, not the current selection.
                viewModel.deleteShareDevice(mDeviceEntity.deviceId?:"", mShareFriendInfo.functions, mShareFriendInfo.userId)
            }.show()
    }

    private fun initPermissions() {
        // Order here sets the display order of the permission rows.
        permissionItems.add(SharePermissionData(PermissionEnum.VideoPlay, R.drawable.device_share_camera, R.string.BroadcastFeatureRealTimeAudio, R.string.BroadcastFeatureRealTimeAudioEnglishName, true, false, false))
        permissionItems.add(SharePermissionData(PermissionEnum.VideoControl, R.drawable.device_share_device_control, R.string.device_share_video_control, R.string.device_share_video_control_englishName, false, false, false))
        permissionItems.add(SharePermissionData(PermissionEnum.PlayBack, R.drawable.device_share_record, R.string.device_share_video_playback, R.string.device_share_video_playback_englishName, false, false, false))
        permissionItems.add(SharePermissionData(PermissionEnum.AlarmMessage, R.drawable.device_share_alarm_message, R.string.equipment_share_alarm_message, R.string.equipment_share_alarm_message_englishName, false, false, false))
        permissionItems.add(SharePermissionData(PermissionEnum.ParameterConfiguration, R.drawable.device_share_parameter_configuration, R.string.device_share_parameter_configuration, R.string.device_share_parameter_configuration_englishName, false, false, false))
    }

    private fun openPermissionEdit() {
        // Every item is made visible before serialising so the editor receives all five; this
        // mutates the shared objects that selectedPermissions also points to.
        permissionItems.forEach {
            it.isVisibility = true
        }
        SharePermissionEditFragment.navigate2(requireView(), R.id.share_user_detail_to_permission_edit, GsonUtils.toJson(permissionItems), mShareFriendInfo.userId, sourceActivity = "ShareDeviceUserDetailFragment", isFront = false)
    }

    /**
     * Each call replaces the previous child permission fragment with a new instance built from the
     * current selection.
     */
    private fun refreshPermissionFragment() {
        val margin12 =
            DensityUtils.dp2px(requireContext(), 12f).toInt()
        // Gives the permission list only a 12 dp top inset.
        val outRect = Rect(0, margin12, 0, 0)
        val fragment = SharePermissionFragment.newInstance(
            GsonUtils.toJson(selectedPermissions), outRect, false, false
        )
        childFragmentManager.beginTransaction()
            .replace(R.id.share_permission_fragment, fragment).commit()
        // The title counts only visible selected items, e.g. two visible checked items give
        // "<privilege> (2)".
        mBinding.permissionTitle.text =
            getString(R.string.device_share_privilege) + " (" + selectedPermissions.count { it.isVisibility } + ")"
    }

    companion object {

        /**
         * Stores the user under the same key initData reads, then navigates along the
         * share-user-detail action.
         */
        fun navigateTo(view: View, shareFriendInfo: ShareFriendInfo) {
            val bundle = Bundle()
            bundle.putSerializable("Device_Shared_User_Detail", shareFriendInfo)
            view.findNavController()
                .navigate(R.id.share_device_to_share_user_detail, bundle)
        }

    }
}
