/*
 * Shows and edits which channels of one device are shared with one user, and with which
 * permissions. initData reads the device from the activity intent and the user from the fragment
 * arguments, adds three child fragments, and fills two lists with copies of the user's channel
 * permissions: savedPermissions is the last persisted snapshot and currentPermissions is the
 * working list. List clicks, the add-channels row and results from SharePermissionEditFragment
 * change currentPermissions and the list fragment together, and updatePermissionDiff works out
 * what differs from the snapshot. Saving and deleting the whole share go through
 * ShareDeviceViewModel, and the uiState collector set up in onInitialized applies the outcome,
 * refreshes the snapshot and may leave the page.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.shareUserDetail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.ActivityShareUserChannelDetailLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareChannelData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.ShareChannelSelectDialog
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.SharePermissionEditFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.DeviceDetailFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.ShareChannelPermissionListFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.ShareUserEditFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.share.ChannelShareListInfo
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.DeviceShareEntity
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareChannelUserDetailFragment : BaseShareFragment<ActivityShareUserChannelDetailLayoutBinding>() {

    // 通道共享用户详情页导航
    companion object {

        /**
         * Opens this page for one shared user; the bundle key must match the one initData reads
         * back with getSerializable, or the cast there fails.
         */
        fun navigateTo(view: View, shareFriendInfo: ShareFriendInfo) {
            val bundle = Bundle()
            bundle.putSerializable("Device_Shared_User_Detail", shareFriendInfo)
            view.findNavController().navigate(R.id.share_channel_user_detail_activity, bundle)
        }
    }

    /**
     * The binding is created by the delegate, so createBinding only hands back this instance
     * instead of inflating a new one.
     */
    private val mBinding: ActivityShareUserChannelDetailLayoutBinding by ViewBindingDelegate(
        ActivityShareUserChannelDetailLayoutBinding::inflate
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityShareUserChannelDetailLayoutBinding {
        return mBinding
    }

    override fun getTitleResId() = R.string.lc_share_edit_user

    private val viewModel by viewModels<ShareDeviceViewModel>()
    private lateinit var mDeviceEntity: DeviceEntity
    private lateinit var mShareFriendInfo: ShareFriendInfo

    /**
     * True while the page is in edit mode. It decides whether the right title action saves or only
     * toggles the mode, and whether a permission edit is kept as a pending change or applied to
     * the snapshot at once.
     */
    private var editMode = false

    /**
     * Copied from the last computed diff; it is reset to false whenever the page leaves edit mode,
     * and it is what lets the right action send a save request.
     */
    private var hasChanges = false

    // 保存成功后是否退出页面
    private var exitAfterSave = false

    /**
     * The channel last tapped in the list; the edit-mode branch of onPermissionResult uses it
     * because that branch does not read the channel from the result bundle.
     */
    private var selectedChannelId = ""
    private var selectedChannelName = ""

    // 共享权限 List(播放及控制，本地录像，告警消息，参数配置)
    private var permissionItems = mutableListOf<SharePermissionData>()

    // 原始权限快照（用于保存时构建新增/修改列表，以及 diff 判断）
    private var savedPermissions = mutableListOf<ItemShareChannelPermissionData>()

    // 当前权限列表（增删改后的真实状态，与 listFragment 列表一致）
    private var currentPermissions = mutableListOf<ItemShareChannelPermissionData>()
    /**
     * Channels picked in ShareChannelSelectDialog, kept until the "select_permission_add" result
     * arrives and each one is added with the chosen permission string.
     */
    private var availableChannels = mutableListOf<ChannelEntity>()
    // 权限变更 diff 快照，用于 hasChanges 判断与保存
    private var permissionDiff: DiffResult? = null

    // 通道权限列表 Fragment 引用
    private var permissionListFragment: ShareChannelPermissionListFragment? = null

    override fun onInitialized() {
        // 对应  SharePermissionEditFragment 的 View 回调
        parentFragmentManager.setFragmentResultListener("edit_permission", this) { requestKey, result ->
            onPermissionResult(requestKey, result)
        }
        // Collects ViewModel states on the main thread for as long as lifecycleScope is active;
        // any state type not matched below is ignored.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.uiState.collect { state ->
                when (state) {
                    is DeviceShareState.ShareError -> {
                        // Every failure ends a pending save-and-exit, so a later successful save
                        // from the edit button does not close the page.
                        hideLoading()
                        exitAfterSave = false
                        var errorMsg = R.string.common_request_failed
                        // Uses the message of the first ErrorCodeMsg entry whose code matches, and
                        // falls back to the generic request-failed text when none does.
                        for (tip in ErrorCodeMsg.values()) {
                            if (state.errorCode == tip.errorCode) {
                                errorMsg = tip.errorMsgResId
                                break
                            }
                        }
                        toast(errorMsg)
                    }

                    is DeviceShareState.BatchDelChnShareSuccess -> {
                        hideLoading()
                        if (state.response != null) {
                            toast(R.string.lc_share_delete_success)
                            // After a whole-share delete succeeds, the user is dropped from the
                            // shared cache, listeners are told through EventBus, and the page
                            // closes.
                            DataManagementHelp.removeUser(mShareFriendInfo.userId)
                            org.greenrobot.eventbus.EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                            navigateBack()
                        } else {
                            toast(R.string.common_request_failed)
                        }
                    }

                    is DeviceShareState.SaveChnShareSuccess -> {
                        hideLoading()
                        if (state.response != null) {
                            editMode = false
                            // 同步 DataManagementHelp 中的通道列表，与列表 Fragment 保持一致
                            val channelShareListInfoList = mutableListOf<ChannelShareListInfo>()
                            for (data in currentPermissions) {
                                val channelShareListInfo = ChannelShareListInfo().apply {
                                    this.deviceId = mDeviceEntity.sn
                                    this.permission = data.sharePermission
                                    this.channelId = data.channelId
                                    this.channelName = data.channelName
                                }
                                channelShareListInfoList.add(channelShareListInfo)
                            }
                            DataManagementHelp.updateChannelList(
                                mShareFriendInfo.userId,
                                channelShareListInfoList
                            )
                            toast(R.string.lc_share_update_success)
                            // editMode was set to false just above, so this call also copies
                            // currentPermissions into savedPermissions and clears hasChanges
                            // before the page may close.
                            refreshEditState()
                            org.greenrobot.eventbus.EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                            if (exitAfterSave) navigateBack()
                        } else {
                            exitAfterSave = false
                            toast(R.string.lc_share_update_failed)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onLeftActionClick() {
        // Counts pending changes with buildSaveParams rather than permissionDiff, so changes made
        // both in and out of edit mode are checked against the snapshot. With no changes the page
        // closes right away.
        val params = buildSaveParams()
        val changeCount = params.first.size + params.second.size
        if (changeCount > 0) {
            // Saving from this dialog sets exitAfterSave, so the page closes only once the save
            // succeeds; cancelling only dismisses the dialog and the page stays open.
            CommonAlertDialog.Builder(requireContext())
                .setMessage(R.string.device_share_not_save)
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, { dialog, i -> onSaveCancel(dialog, i) })
                .setPositiveBtnTextColor(resources.getColor(R.color.common_save_text_color))
                .setPositiveButton(R.string.common_save, { dialog, i -> onSaveConfirm(dialog, i) })
                .show()
        } else {
            navigateBack()
        }
    }

    override fun onRightActionClick() {
        super.onRightActionClick()
        // Only a pending change in edit mode sends a request; otherwise the action toggles edit
        // mode. Leaving edit mode with no changes refreshes the snapshot, and while a save is
        // running editMode stays true until the success state arrives.
        if (editMode && hasChanges) {
            val channelShareList = mutableListOf<SaveChnShareParam.ChannelShareListBean>()
            val delChannelShareList = mutableListOf<SaveChnShareParam.DelChannelShareListBean>()
            // 新增：只传 addedChannels 中新增的通道
            permissionDiff?.added?.forEach { channelShareList.add(SaveChnShareParam.ChannelShareListBean(it.channelId, it.channelName, it.sharePermission)) }
            // 修改：只传有变化的通道权限
            permissionDiff?.modified?.forEach { channelShareList.add(SaveChnShareParam.ChannelShareListBean(it.channelId, it.channelName, it.sharePermission)) }
            // 删除：只传已删除的通道
            permissionDiff?.removed?.forEach { delChannelShareList.add(SaveChnShareParam.DelChannelShareListBean(it.channelId, it.channelName)) }
            showLoading()
            viewModel.saveChnShare(mShareFriendInfo.userId, mDeviceEntity.deviceId ?: "", channelShareList, delChannelShareList)
        } else {
            editMode = !editMode
            refreshEditState()
        }
    }

    override fun initView() {
        // Tied to the view lifecycle, so the system back gesture runs the same unsaved-changes
        // check as the title's left action for as long as the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onLeftActionClick()
                }
            })
    }

    override fun initData() {
        // 共享权限 List 初始化(播放及控制，本地录像，告警消息，参数配置)
        permissionItems.add(
            SharePermissionData(
                permissionName = PermissionEnum.VideoPlay,
                iconResId = R.drawable.device_share_real_time_video_icon,
                titleResId = R.string.lc_share_preview_and_control,
                tipResId = R.string.lc_share_permission_real_time_desc,
                isDefault = true,
                isCheck = false,
                isVisibility = true
            )
        )
        permissionItems.add(
            SharePermissionData(
                permissionName = PermissionEnum.VideoControl,
                iconResId = R.drawable.device_share_video_control_icon,
                titleResId = R.string.lc_share_video_control,
                tipResId = R.string.lc_share_permission_control_desc,
                isDefault = false,
                isCheck = false,
                isVisibility = true
            )
        )
        permissionItems.add(
            SharePermissionData(
                permissionName = PermissionEnum.PlayBack,
                iconResId = R.drawable.device_share_local_record_icon,
                titleResId = R.string.lc_share_playback_record,
                tipResId = R.string.lc_share_permission_local_record_desc,
                isDefault = false,
                isCheck = false,
                isVisibility = true
            )
        )
        permissionItems.add(
            SharePermissionData(
                permissionName = PermissionEnum.AlarmMessage,
                iconResId = R.drawable.device_share_message_icon,
                titleResId = R.string.lc_share_msg_status,
                tipResId = R.string.lc_share_permission_message_desc,
                isDefault = false,
                isCheck = false,
                isVisibility = true
            )
        )
        permissionItems.add(
            SharePermissionData(
                permissionName = PermissionEnum.ParameterConfiguration,
                iconResId = R.drawable.device_share_config_icon,
                titleResId = R.string.lc_share_params_setting,
                tipResId = R.string.lc_share_permission_configure_desc,
                isDefault = false,
                isCheck = false,
                isVisibility = true
            )
        )

        // Both casts throw if the extras are missing or of another type; navigateTo supplies the
        // user, and the hosting activity must supply the device under "entity".
        mDeviceEntity = requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity
        mShareFriendInfo = requireArguments().getSerializable("Device_Shared_User_Detail") as ShareFriendInfo
        //修改用户名字
        val shareUserEditFragment = ShareUserEditFragment.newInstance(
            mShareFriendInfo.targetAvatar,
            mShareFriendInfo.targetUserName,
            mShareFriendInfo.account,
            mShareFriendInfo.userId,
            mDeviceEntity.sn
        )
        // 设备信息
        val deviceDetailFragment = DeviceDetailFragment.newInstance(
            mDeviceEntity, null, false
        )
        // 构造用户与通道列表
        val channels = mutableListOf<ChannelEntity>()
        // When the user has no channel share list, the list fragment starts empty and both
        // permission lists stay empty.
        if (mShareFriendInfo.channelShareList != null) {
            val tempChannels = mutableListOf<ItemShareChannelPermissionData>()
            for (channelShareListInfo in mShareFriendInfo.channelShareList) {
                val channel = ChannelEntity().apply {
                    this.id = channelShareListInfo.channelId
                    this.channelName = channelShareListInfo.channelName
                }
                // 这里我要获取某个具体通道的权限，不是用户的权限
                val deviceChannelShare = DeviceShareEntity().apply {
                    this.sharePermission = channelShareListInfo.permission
                }
                // The list fragment gets ChannelEntity objects whose per-channel permission sits
                // in deviceChannelShareFrom, so each row shows the permission of that channel, not
                // of the user.
                channel.deviceChannelShareFrom = deviceChannelShare
                channels.add(channel)

                // 跟 tempChannels 一致的 List，供 updatePermissionDiff() 使用
                val itemData = ItemShareChannelPermissionData(
                    channelShareListInfo.channelName,
                    channelShareListInfo.channelId,
                    channelShareListInfo.permission
                )
                // Each pass clears both lists and refills them with fresh copies of everything
                // gathered so far, so after three channels both hold three entries. They are
                // separate copies, so editing currentPermissions never changes the snapshot.
                currentPermissions.clear()
                savedPermissions.clear()
                tempChannels.add(itemData)
                savedPermissions.addAll(tempChannels.map { it.copy() })
                currentPermissions.addAll(tempChannels.map { it.copy() })
            }
        }

        // 修改权限列表 Fragment
        val shareChannelPermissionListFragment = ShareChannelPermissionListFragment.newInstance(channels)
        permissionListFragment = shareChannelPermissionListFragment
        childFragmentManager.beginTransaction()
            .add(R.id.share_user_fragment, shareUserEditFragment)
            .add(R.id.share_device_detail_fragment, deviceDetailFragment)
            .add(R.id.share_channel_permission_edit_Fragment, shareChannelPermissionListFragment)
            .commit()

        // Turns the tapped channel's comma-separated permission string into checked rows: all rows
        // are unchecked first, then each row whose enumName equals a token is checked, and the
        // list goes to the editor as JSON.
        shareChannelPermissionListFragment.setOnItemClickListener { item, position ->
            val currentPermission = item.sharePermission?.split(",")
            permissionItems.forEach { it.isCheck = false }
            currentPermission?.forEach { permission ->
                permissionItems.find { it.permissionName.enumName == permission }?.isCheck = true
            }
            // 点击权限列表某个通道，会进入 SharePermissionEditFragment 修改
            SharePermissionEditFragment.navigate2(
                requireView(),
                R.id.share_channel_permission_detail_activity,
                GsonUtils.instance.toJson3(permissionItems),
                mShareFriendInfo.userId,
                item.channelId ?: "",
                item.channelName ?: "",
                sourceActivity = "ShareChannelUserDetailFragment",
                isFront = editMode,
                isShowCancelShare = !editMode && position != 1,
                isShowDeviceWithChannelFrame = true,
                requestKey = "edit_permission"
            )
            // Stored after navigation starts; the edit-mode result reads these values when the
            // editor returns.
            selectedChannelId = item.channelId ?: ""
            selectedChannelName = item.channelName ?: ""
        }

        // 选择某个权限 checkbox 状态变化
        shareChannelPermissionListFragment.setOnItemCheckListener { item, position ->
            if (position == 1) {
                toast(R.string.device_share_at_least_one_channel)
            } else {
                // 从列表中删除
                val ChannelId = item.channelId
                val ChannelName = item.channelName
                val sharePermission = ""
                // The item is built only to identify the row to remove, so its permission is left
                // empty.
                val itemData = ItemShareChannelPermissionData(ChannelName ?: "", ChannelId ?: "", sharePermission)
                permissionListFragment?.removeItem(itemData)
                // 同步更新 currentPermissions
                currentPermissions.removeAll { it.channelId == ChannelId }
                // A removed channel that is in the snapshot now shows up in permissionDiff.removed
                // and is sent as a deletion on save.
                updatePermissionDiff()
            }
        }

        // The first row starts adding channels and the second text deletes the whole share; the
        // first row is only visible in edit mode.
        mBinding.firstLinear.setOnClickListener { onSelectChannelsClick(it) }
        mBinding.secondText.setOnClickListener { onDeleteClick(it) }

        mBinding.commonTitle.setLeftActionVisible(true)
        mBinding.commonTitle.setRightActionVisible(true)
        mBinding.commonTitle.setTextColorRight(R.color.common_primary_main_yellow)
        mBinding.commonTitle.setTitleRight(R.string.Mobile_Client_Edit)
    }


    //设备共享通道权限修改结果
    private fun onPermissionResult(requestKey: String, result: Bundle) {
        val type = result.getString("edit_permission_result")
        // 权限编辑页点击保存之后返回的结果
        val permissionItemList = GsonUtils.instance.fromJsonList(
            result.getString("PermissionList"),
            SharePermissionData::class.java
        )
        // The string always begins with "realtime" and gets the checked keys appended in list
        // order. For example, with videoControl and message checked the result is
        // "realtime,videoControl,message".
        var sharePermission = "realtime"
        for (item in permissionItemList) {
            if (item.permissionName.enumName == "videoControl" && item.isCheck) {
                sharePermission = "$sharePermission,videoControl"
            } else if (item.permissionName.enumName == "localRecord" && item.isCheck) {
                sharePermission = "$sharePermission,localRecord"
            } else if (item.permissionName.enumName == "message" && item.isCheck) {
                sharePermission = "$sharePermission,message"
            } else if (item.permissionName.enumName == "configure" && item.isCheck) {
                sharePermission = "$sharePermission,configure"
            }
        }
        // A delete is removed from both lists, so it is treated as already done and never appears
        // as a pending removal.
        if (type == "delete_permission") {
            // 从列表中删除
            val deleteId = result.getString("channel_id")
            val permission = ""
            val deleteName = result.getString("channel_name")
            val itemData = ItemShareChannelPermissionData(deleteName ?: "", deleteId ?: "", permission)
            permissionListFragment?.removeItem(itemData)
            // 同步更新 savedPermissions / currentPermissions
            savedPermissions.removeAll { it.channelId == deleteId }
            currentPermissions.removeAll { it.channelId == deleteId }
        }
        if (type == "edit_permission") {
            // In edit mode only the working list changes, so the new permission becomes a pending
            // modification. Outside edit mode both lists change, so no pending change is recorded.
            if (editMode) {
                val itemData = ItemShareChannelPermissionData(
                    selectedChannelName,
                    selectedChannelId,
                    sharePermission,
                    true
                )
                permissionListFragment?.updateItem(itemData)
                // 同步更新 currentPermissions
                currentPermissions.forEach {
                    if (it.channelId == selectedChannelId) {
                        it.sharePermission = sharePermission
                    }
                }
                updatePermissionDiff()
            } else {
                val channelId = result.getString("channel_id")
                val channelName = result.getString("channel_name")
                val itemData = ItemShareChannelPermissionData(
                    channelName ?: "",
                    channelId ?: "",
                    sharePermission
                )
                permissionListFragment?.updateItem(itemData)
                // 同步更新 savedPermissions / currentPermissions
                savedPermissions.forEach { if (it.channelId == channelId) it.sharePermission = sharePermission }
                currentPermissions.forEach { if (it.channelId == channelId) it.sharePermission = sharePermission }
            }
        }
        // 添加权限
        if (type == "select_permission_add") {
            // Every selected channel is appended with the same permission string, and all rows,
            // old and new, are marked swipe-open before the whole list is resubmitted to the list
            // fragment.
            for (channel in availableChannels) {
                //添加权限
                currentPermissions.add(
                    ItemShareChannelPermissionData(
                        channel.channelName ?: "",
                        channel.id ?: "",
                        sharePermission,
                        true
                    )
                )
                for (i in currentPermissions) {
                    i.isSwipeOpen = true
                }
            }
            permissionListFragment?.submitItems(currentPermissions)
            updatePermissionDiff()
        }
    }

    /**
     * Builds one entry per device channel and flags it when the channel is already in
     * currentPermissions, so the dialog can show it as already added.
     */
    private fun onSelectChannelsClick(view: View) {
        // 从当前 currentPermissions（已是同步后状态）构建 ShareChannelData 列表
        val itemShareChannelDataList = mutableListOf<ShareChannelData>()
        for (channel in mDeviceEntity.deviceChannels) {
            val isAdd = currentPermissions.any { it.channelId == channel.id }
            itemShareChannelDataList.add(ShareChannelData(channel, isAdd))//解决如果添加过的通道就勾选
        }
        ShareChannelSelectDialog.show(
            childFragmentManager,
            GsonUtils.instance.toJson3(itemShareChannelDataList),
            true
        ) { mutableList ->
            // 设置权限默认全选
            val shareDataList = permissionItems.toList().map { item ->
                item.copy().apply { isCheck = true }
            }
            // The selection replaces any earlier one and waits here until the editor returns
            // "select_permission_add".
            availableChannels.clear()
            availableChannels.addAll(mutableList)
            SharePermissionEditFragment.navigate2(
                view = requireView(),
                actionId = R.id.share_channel_permission_detail_activity,
                permissionStringList = GsonUtils.instance.toJson3(shareDataList),
                sourceActivity = "ShareChannelUserDetailFragment",
                isFront = editMode,
                isShowCancelShare = false,
                isShowDeviceWithChannelFrame = false,
                requestKey = "select_permission_add"
            )
        }
    }

    private fun onDeleteClick(view: View) {
        CommonAlertDialog.Builder(requireContext())
            .setMessage(R.string.lc_share_is_delete_share)
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel, { dialog, i -> onDeleteCancel(dialog, i) })
            .setPositiveButton(R.string.aui_delete, { dialog, i -> onDeleteConfirm(dialog, i) })
            .show()
    }

    private fun onDeleteCancel(dialog: CommonAlertDialog, i: Int) {
        dialog.dismiss()
    }

    /**
     * Sends the delete with an empty channel list; the BatchDelChnShareSuccess branch then removes
     * the user from the cache and closes the page.
     */
    private fun onDeleteConfirm(dialog: CommonAlertDialog, i: Int) {
        dialog.dismiss()
        showLoading()
        viewModel.batchDelChnShare(
            mDeviceEntity.deviceId ?: "",
            mShareFriendInfo.userId,
            arrayListOf()
        )
    }

    /**
     * Compares currentPermissions with the snapshot by channel id. A channel in both lists with a
     * different permission (spaces ignored), or one only in current, goes to the first list; a
     * channel only in the snapshot goes to the second. Saved {A:"realtime", B:"realtime,message"}
     * and current {A:"realtime,configure", C:"realtime"} give first [A, C] and second [B].
     */
    private fun buildSaveParams(): Pair<MutableList<SaveChnShareParam.ChannelShareListBean>, MutableList<SaveChnShareParam.DelChannelShareListBean>> {
        val addedChannels = mutableListOf<SaveChnShareParam.ChannelShareListBean>()
        val deleteChannels = mutableListOf<SaveChnShareParam.DelChannelShareListBean>()

        // associateBy keeps the last entry for a repeated channel id, so duplicates count once.
        val originIds = savedPermissions.associateBy { it.channelId }

        for (item in currentPermissions) {
            val old = originIds[item.channelId]
            if (old != null) {
                // 修改：权限与原始快照比较（移除空格后比较）
                val oldPermission = old.sharePermission?.replace(" ", "")
                val newPermission = item.sharePermission?.replace(" ", "")
                if (oldPermission != newPermission) {
                    addedChannels.add(
                        SaveChnShareParam.ChannelShareListBean(item.channelId, item.channelName, item.sharePermission)
                    )
                }
            } else {
                // 新增：原始列表中不存在
                addedChannels.add(
                    SaveChnShareParam.ChannelShareListBean(item.channelId, item.channelName, item.sharePermission)
                )
            }
        }

        val currentIds = currentPermissions.associateBy { it.channelId }

        for (saved in savedPermissions) {
            if (currentIds[saved.channelId] == null) {
                // 删除：原始快照有但当前列表已不存在
                deleteChannels.add(
                    SaveChnShareParam.DelChannelShareListBean(saved.channelId, saved.channelName)
                )
            }
        }

        return Pair(addedChannels, deleteChannels)
    }

    /**
     * Sends the lists built at confirm time and marks the save as one that leaves the page; the
     * error and failure branches clear that flag again.
     */
    private fun onSaveConfirm(dialog: CommonAlertDialog, i: Int) {
        dialog.dismiss()
        val params = buildSaveParams()
        exitAfterSave = true
        showLoading()
        viewModel.saveChnShare(mShareFriendInfo.userId, mDeviceEntity.deviceId ?: "", params.first, params.second)
    }

    private fun onSaveCancel(dialog: CommonAlertDialog, i: Int) {
        dialog.dismiss()
    }

    /**
     * Leaving edit mode clears the tapped channel, the pending selection and hasChanges, and makes
     * the current list the new snapshot. Every call then updates the right title text, the add row
     * visibility and the list selection mode.
     */
    private fun refreshEditState() {
        if (!editMode) {
            selectedChannelId = ""
            selectedChannelName = ""
            availableChannels.clear()
            hasChanges = false
            // 进入非编辑态时以当前状态更新快照
            savedPermissions = currentPermissions.map { it.copy() }.toMutableList()
        }
        mBinding.commonTitle.setTitleRight(if (editMode) R.string.Mobile_Client_Complete else R.string.Mobile_Client_Edit)
        mBinding.firstLinear.visibility = if (editMode) View.VISIBLE else View.GONE
        permissionListFragment?.setSelectionMode(editMode)
    }

    /**
     * Needs to run after each edit-mode change to currentPermissions, because onRightActionClick
     * saves only when hasChanges is set and sends the lists stored here.
     */
    private fun updatePermissionDiff() {
        val diff = computePermissionDiff()
        permissionDiff = diff
        hasChanges = diff.hasChanges
    }

    /**
     * Compares the lists by channel id. Added channels are only in current, removed channels are
     * only in the snapshot, and modified channels are in both with permission strings that differ
     * exactly, with no space stripping. Saved {A:"realtime"} and current {A:"realtime,message",
     * B:"realtime"} give added [B], removed [] and modified [A].
     */
    private fun computePermissionDiff(): DiffResult {
        val originMap = savedPermissions.associateBy { it.channelId }
        val currentMap = currentPermissions.associateBy { it.channelId }

        val added = currentPermissions.filter { it.channelId !in originMap }
        val removed = savedPermissions.filter { it.channelId !in currentMap }
        val modified = currentPermissions.filter {
            val origin = originMap[it.channelId]
            origin != null && origin.sharePermission != it.sharePermission
        }

        return DiffResult(added, removed, modified)
    }

}
