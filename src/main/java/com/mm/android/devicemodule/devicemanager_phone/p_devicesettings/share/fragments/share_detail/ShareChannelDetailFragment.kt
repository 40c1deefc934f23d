/*
 * Shows the permissions that one shared channel grants and lets the user delete that channel's
 * share. initData reads the device from the activity intent and the channel from navigation
 * arguments, keeps only the granted permissions, and hosts them in a child
 * SharePermissionFragment. It also fills deviceSn, sharedUserId and channelIds, which the delete
 * dialog in initView passes to ShareDeviceViewModel.batchDelChnShare. The uiState collector then
 * handles the outcome: on success it posts an EventBus event and either finishes the activity or
 * returns a fragment result and navigates back; on error it ends the screen or shows a toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_detail

import org.greenrobot.eventbus.EventBus
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.ActivityShareChannelDetailLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.SharePermissionFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.getOriginDMSSDevType
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ui.ThemeAttributes

class ShareChannelDetailFragment :
    BaseShareFragment<ActivityShareChannelDetailLayoutBinding>() {

    companion object {
        /**
         * Writes the argument keys that initData reads back; permissions is a comma-separated list
         * of permission enum names, and isShowButton controls whether the delete button is shown.
         */
        fun navigateToDetail(
            view: View, @IdRes navigationId: Int,
            channelId: String?,
            channelName: String?,
            permissions: String?, isShowButton:Boolean = true) {
            val args = Bundle().apply {
                putString("channel_id", channelId)
                putString("channel_name", channelName)
                putString("channel_permissions",permissions)
                putBoolean("show_channel_detail_button", isShowButton)
            }
            view.findNavController().navigate(navigationId, args)
        }
    }

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceEntity: DeviceEntity
    /**
     * Decides whether a successful delete finishes the whole activity or only navigates back.
     */
    private var isIndividualChannelDetails: Boolean = false

    private val mBinding by ViewBindingDelegate(
        ActivityShareChannelDetailLayoutBinding::inflate
    )
    private val shareViewModel: ShareDeviceViewModel by viewModels()
    /**
     * Starts with five candidate permissions; after initData filters it, only the granted ones
     * remain.
     */
    private val permissionItems2 = mutableListOf<SharePermissionData>()
    private var deviceSn: String = ""
    private var sharedUserId: String = ""
    /**
     * initData adds a single id; it is kept as a list because batchDelChnShare takes a list.
     */
    private val channelIds = mutableListOf<String>()
    private var showDetailButton = true
    override fun getTitleResId(): Int = R.string.f03121

    /**
     * Reads the same intent extra as initData: when the screen was opened directly, the activity
     * is closed; otherwise the navigation stack is popped.
     */
    override fun onLeftActionClick() {
        if (requireActivity().intent.getBooleanExtra("open_individual_channel_details", false)) {
            requireActivity().finish()
        } else {
            navigateBack()
        }
    }
    override fun initData() {
        // Throws if the "entity" extra is missing or is not a DeviceEntity.
        mDeviceEntity = requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity
        isIndividualChannelDetails = requireActivity().intent.getBooleanExtra("open_individual_channel_details", false)
        // A missing channel id becomes an empty string, and that empty string is still added to
        // channelIds.
        val channelId = requireArguments().getString("channel_id")?:""
        val channelName = requireArguments().getString("channel_name")?:""
        val channelSharedPermissions = requireArguments().getString("channel_permissions")
        // "A,B" splits to ["A","B"]; there is no trimming, so "A, B" yields " B", which matches no
        // enum name. A null argument leaves permissions null, so no item is checked.
        val permissions = channelSharedPermissions?.split(",")
        deviceSn = mDeviceEntity.sn
        sharedUserId = ProviderManager.getAccountProvider().userInfo.openUserId
        showDetailButton = requireArguments().getBoolean("show_channel_detail_button", true)
       channelIds.add(channelId)
        mBinding.tvChannelName.text = channelName
        // Chooses both the owner description strings and the "(checked/limit)" title format below.
        val isNvr = mDeviceEntity.isOwnerDevice
        // Every item starts unchecked and hidden; only a match in the permissions list turns it
        // on.
        permissionItems2.add(SharePermissionData(PermissionEnum.VideoPlay, R.drawable.ic_share_permission_video_play, R.string.share_permission_video_play,
            if (isNvr) R.string.share_permission_video_play_owner_desc else R.string.share_permission_video_play_desc,
            isCheck = false,
            isDefault = false,
            isVisibility = false))
        permissionItems2.add(SharePermissionData(PermissionEnum.VideoControl,
            R.drawable.ic_share_permission_video_control,
            R.string.share_permission_video_control,
            if (isNvr) R.string.share_permission_video_control_owner_desc else R.string.share_permission_video_control_desc,
            isCheck = false,
            isDefault = false,
            isVisibility = false))
        permissionItems2.add(SharePermissionData(PermissionEnum.PlayBack, R.drawable.ic_share_permission_playback, R.string.share_permission_playback,
            if (isNvr) R.string.share_permission_playback_owner_desc else R.string.share_permission_playback_desc,
            isCheck = false,
            isDefault = false,
            isVisibility = false))
        permissionItems2.add(SharePermissionData(PermissionEnum.AlarmMessage, R.drawable.ic_share_permission_alarm_message, R.string.share_permission_alarm_message,
            if (isNvr) R.string.share_permission_alarm_message_owner_desc else R.string.share_permission_alarm_message_desc,
            isCheck = false,
            isDefault = false,
            isVisibility = false))
        permissionItems2.add(SharePermissionData(PermissionEnum.ParameterConfiguration, R.drawable.ic_share_permission_parameter_configuration,
            R.string.share_permission_parameter_configuration,
            if (isNvr) R.string.share_permission_parameter_configuration_owner_desc else R.string.share_permission_parameter_configuration_desc,
            isCheck = false,
            isDefault = false,
            isVisibility = false))

        permissions?.let {
            for (tempItem in permissionItems2) {
                // List.contains needs an exact, case-sensitive match against enumName.
                if (it.contains(tempItem.permissionName.enumName)) {
                    tempItem.isCheck = true
                    tempItem.isVisibility = true
                }
            }
        }

        // Drops the permissions that were not granted, so the child list shows only the granted
        // ones.
        permissionItems2.removeIf { !it.isVisibility }
        // The list is passed as JSON with a 12dp top inset, and isEdit is false.
        val permissionFragment2 = SharePermissionFragment.newInstance(
            GsonUtils.toJson3(permissionItems2),
            Rect(0, ThemeAttributes.dpToPx(requireContext(), 12f).toInt(), 0, 0),
            isEdit = false,
            needDriver = false)
        childFragmentManager.beginTransaction()
            .add(R.id.fl_permission_container, permissionFragment2)
            .commit()
        // 数据获取与初始化
        val deviceType = mDeviceEntity.getOriginDMSSDevType()
        // After removeIf every remaining item is checked, so this count equals
        // permissionItems2.size.
        val checkedItemsCount = permissionItems2.count { it.isCheck }
        val channelLimit = getChannelLimit(deviceType)

        if (isNvr) {
            // For example, two granted permissions on device type 20 give "(2/2)"; the shared
            // branch shows only "(2)".
            mBinding.tvPermissionTitle.text =  getString(R.string.share_permission_title_owner) + " " + "($checkedItemsCount/$channelLimit)"
        } else {
            mBinding.tvPermissionTitle.text =  getString(R.string.share_permission_title_shared) + " " + "($checkedItemsCount)"
        }
        mBinding.btnDeleteShare.isVisible = showDetailButton

    }

    /**
     * Maps a device type to a limit: 11→10, 20→2, 17→4, and any other type→5.
     */
    private fun getChannelLimit(deviceType: Int): Int {
        return when (deviceType) {
            11 -> 10
            20 -> 2
            17 -> 4
            else -> 5 // 默认值
        }
    }


    /**
     * The back-press callback is bound to viewLifecycleOwner, so it is removed when the view is
     * destroyed. It sends system back through the same path as the toolbar button.
     */
    override fun initView() {
        // 添加返回键监听回调
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, // 关联生命周期
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onLeftActionClick()
                }
            }
        )
        mBinding.btnDeleteShare.setOnClickListener {
            CommonAlertDialog.Builder(requireContext())
                .setMessage(R.string.f03166)
                .setCancelable(false)
                .setNegativeButton(R.string.f04128) { _, _ ->
                }
                .setPositiveButton(R.string.f02622) { dialog ,_->
                    dialog.dismiss()
                    showLoading()
                    // Uses the fields filled in initData; the loading indicator is hidden by the
                    // uiState collector below, not here.
                    shareViewModel.batchDelChnShare(deviceSn, sharedUserId, channelIds)
                }
                .show()
        }
        // The collector runs on the main thread, so toasts, navigation and finish() can touch the
        // UI directly.
        lifecycleScope.launch(Dispatchers.Main) {
            // 收集ViewModel的状态
            shareViewModel.uiState.collect { state ->
                // 结果处理
                when (state) {
                    is DeviceShareState.BatchDelChnShareSuccess -> {
                        hideLoading()
                        toast(R.string.f00762)
                        // Even in the success state a null response counts as a failure: a generic
                        // toast appears and the screen stays open.
                        if (state.response != null) {
                            EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                            if (isIndividualChannelDetails) {
                                requireActivity().finish()
                            } else {
                                val bundle = Bundle().also {
                                    // The parent's listener registered under "edit_permission"
                                    // receives this bundle before the navigation back.
                                    it.putInt("delete_permission", 1005)
                                }
                                parentFragmentManager.setFragmentResult("edit_permission", bundle)

                                navigateBack()
                            }

                        } else {
                            toast(R.string.f03032)
                        }
                    }
                    is DeviceShareState.ShareError -> {
                        hideLoading()
                        // These three codes end the screen: a ShareInvalid event is posted, the
                        // activity finishes, and return@collect skips the toast while the
                        // collection itself continues.
                        if (state.errorCode == 50040042 || state.errorCode == 20015 || state.errorCode == 20023) {
                            FlowEventBus.post(BusEvent.ShareInvalid)
                            requireActivity().finish()
                            return@collect
                        }
                        // 错误码处理
                        val errorMsgResId = ErrorCodeMsg.values()
                            .firstOrNull { it.errorCode == state.errorCode }?.errorMsgResId
                            ?: R.string.f03032
                        toast(errorMsgResId)
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * Returns the binding held by ViewBindingDelegate, so the delegate does the inflating, not the
     * inflater passed in here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityShareChannelDetailLayoutBinding {
        return mBinding
    }


}
