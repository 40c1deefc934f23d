/*
 * Lets the user edit which share permissions are checked for a shared device user or one of their
 * channels, starting from a JSON permission list in the navigation arguments. initData parses that
 * list, keeps a panel-only copy of the visible items and a snapshot of it, and embeds a child
 * SharePermissionFragment whose change callback updates both lists and recomputes isModify. Saving
 * branches on isModify, isFront and the source fragment: it forwards the list to
 * ShareUserFragment, returns it as an "edit_permission" fragment result, or asks
 * ShareDeviceViewModel to update the user's share or save a channel share. The view model's
 * LiveData and state flow report the outcomes; each success posts a DeviceShareEvent, updates
 * DataManagementHelp, sets the fragment result and navigates back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam
import com.mm.android.devicemodule.databinding.ActivitySharePermissionListLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.SharePermissionFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.GsonUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.ResourceIds
import resources6.StringRes2

class SharePermissionEditFragment : BaseShareFragment<ActivitySharePermissionListLayoutBinding>() {

    companion object {
        /**
         * Packs every argument into a Bundle under the string keys that initData reads back, then
         * navigates with actionId; the channel list travels as a JSON string, and isFront is
         * stored under "Is_Edit_Mode".
         */
        fun navigate2(
            view: View,
            actionId: Int,
            permissionStringList: String = "",
            sharerOpenUserId: String = "",
            channelId: String = "",
            channelName: String = "",
            shareChannelList: List<ChannelEntity> = ArrayList(),
            sourceActivity: String = "ShareUserFragment",
            isFront: Boolean = true,
            isShowCancelShare: Boolean = false,
            isShowDeviceWithChannelFrame: Boolean = false,
            requestKey:String = "edit_permission"
        ) {
            val bundle = Bundle().apply {
                putString("PermissionList", permissionStringList)
                putString("Sharer_Open_UserId", sharerOpenUserId)
                putString("channel_id", channelId)
                putString("channel_name", channelName)
                // The channel list is never parsed in this class; the raw JSON string is only
                // passed on to ShareUserFragment when the source is ShareMethodFragment.
                putString("Share_Channel_List", GsonUtils.toJson3(shareChannelList))
                putString("source_start_fragment",sourceActivity)
                putBoolean("Is_Edit_Mode", isFront)
                putBoolean("is_show_remove_channel_button", isShowCancelShare)
                putBoolean("is_show_channel_view", isShowDeviceWithChannelFrame)
                putString("request_key",requestKey)
            }
            view.findNavController().navigate(actionId, bundle)
        }
    }

    /**
     * createBinding returns this delegate-held binding, so the inflater and container it receives
     * are not used directly.
     */
    private val mBinding by ViewBindingDelegate(ActivitySharePermissionListLayoutBinding::inflate)
    override fun getTitleResId(): Int = StringRes2.p_devicemanager_permission_setting
    private lateinit var mDeviceEntity: DeviceEntity
    /**
     * Holds every permission, including items hidden from the panel; this full list is what gets
     * serialized into results and turned into permission strings.
     */
    private var permissionList = mutableListOf<SharePermissionData>()
    // 面板中显示的权限列表
    private var panelPermissionList = mutableListOf<SharePermissionData>()
    /**
     * Recomputed after every panel change; it decides whether save sends a request and whether
     * going back asks for confirmation.
     */
    private var isModify = false
    /**
     * True means the full-screen edit mode, false means panel edit mode, where saving may trigger
     * a network request.
     */
    private var isFront = true
    private var sharerOpenUserId = ""
    private var sourceFragment = "" //是从哪个界面跳转来
    private var requestKey = "edit_permission"
    private val shareViewModel: ShareDeviceViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivitySharePermissionListLayoutBinding {
        return mBinding
    }

    override fun initView() {

        // Routes the system back button through onLeftActionClick so the unsaved-changes dialog
        // also appears there; tying it to viewLifecycleOwner removes the callback with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    onLeftActionClick()
                }
            })

        mBinding.fourthText.setOnClickListener { view->
            showCancelShareDialog(view)
        }
        mBinding.firstText.setOnClickListener {view->
            onSaveClick(view)
        }
    }
    /**
     * 比较新的值是否和修改之前的值一直
     */
    private fun compareValueChanged(rawData: List<SharePermissionData>):Boolean{
        // zip pairs items by position and stops at the shorter list; rawData is the snapshot taken
        // before any edits, so checking an item and then unchecking it makes this false again.
        return rawData.zip(panelPermissionList).any { it.first.isCheck != it.second.isCheck }
    }

    /**
     * 取消分享的提示框
     */
    private fun showCancelShareDialog(view: View){
        CommonAlertDialog.Builder(requireContext())
            .setMessage(StringRes2.p_devicemanager_child_cancel_share_warm)
            .setCancelable(false)
            .setNegativeButton(StringRes2.common_cancel){dialog,_->
                dialog.dismiss()
            }
            .setPositiveButton(StringRes2.common_ok){dialog,_->
                dialog.dismiss()
                showLoading()
                // Only the single channel passed in the arguments is removed; an absent id becomes
                // an empty string, and the outcome arrives as BatchDelChnShareSuccess in
                // initObserver.
                val chlId = requireArguments().getString("channel_id").orEmpty()
                shareViewModel.batchDelChnShare(mDeviceEntity.sn, sharerOpenUserId, mutableListOf(chlId))
            }.show()
    }

    /**
     * 保存按钮点击事件
     */
    private fun onSaveClick(view: View){
        // Only the modified, non-full-screen path sends requests; every other path hands the list
        // back locally without contacting the server.
        if (isModify){
            if (isFront){//处于全屏编辑状态
                // When opened from ShareMethodFragment, the edited list moves forward to
                // ShareUserFragment instead of being returned to the previous screen.
                if (sourceFragment=="ShareMethodFragment"){
                    ShareUserFragment.navigateToShareUser(requireView(), true, GsonUtils.toJson3(permissionList), requireArguments().getString("Share_Channel_List"), ResourceIds.resourceId_P)
                    return
                }
                // The result key is always "edit_permission", so receivers tell callers apart by
                // the "edit_permission_result" value, which carries requestKey.
                val bundle = bundleOf("PermissionList" to GsonUtils.toJson3(permissionList),"edit_permission_result" to requestKey)
                parentFragmentManager.setFragmentResult("edit_permission",bundle)
                navigateBack()
            }else{//处于panel编辑状态
                if (sourceFragment=="ShareDeviceUserDetailFragment"){//从用户详情页过来需要做修改请求
                    // Reads the same argument that initData already stored in the sharerOpenUserId
                    // field, shadowing it locally.
                    val sharerOpenUserId = requireArguments().getString("Sharer_Open_UserId").orEmpty()
                    showLoading()
                    // The reply is handled by the shareUpdateResult observer in initObserver,
                    // which also navigates back on success.
                    shareViewModel.updateDeviceTheShareInfo(mDeviceEntity.sn,"",sharerOpenUserId, buildPermissionString())
                }else{//从分享设备界面过来，数据更新在点击按钮后再进行请求
                    val chlId = requireArguments().getString("channel_id").orEmpty()
                    val chlName = requireArguments().getString("channel_name").orEmpty()
                    // The string always starts with "realtime", and checked items among the four
                    // names below are appended in list order; any other name is ignored. Example:
                    // with videoControl and message checked, the result is
                    // "realtime,videoControl,message".
                    var functionStr = "realtime"
                    permissionList.map {
                        if (it.permissionName.enumName == "videoControl" && it.isCheck){
                            functionStr = "$functionStr,videoControl"
                        }else if (it.permissionName.enumName == "localRecord" && it.isCheck){
                            functionStr = "$functionStr,localRecord"
                        }else if (it.permissionName.enumName == "message" && it.isCheck){
                            functionStr = "$functionStr,message"
                        }else if (it.permissionName.enumName == "configure" && it.isCheck){
                            functionStr = "$functionStr,configure"
                        }
                    }
                    // Sends exactly one channel entry, built from the channel id, channel name and
                    // permission string; the final argument is an empty list.
                    val s=ArrayList<SaveChnShareParam.ChannelShareListBean>().apply {
                        add(SaveChnShareParam.ChannelShareListBean(chlId, chlName, functionStr))
                    }
                    showLoading()
                    shareViewModel.saveChnShare(sharerOpenUserId,mDeviceEntity.sn,s, ArrayList())
                }
            }
        }else{//没有修改直接保存
            // With nothing changed, the result mirrors the full-screen branch above, but without
            // any request.
            if (sourceFragment=="ShareMethodFragment"){
                ShareUserFragment.navigateToShareUser(
                    requireView(),
                    true,
                    GsonUtils.toJson3(permissionList),
                    requireArguments().getString("Share_Channel_List"),
                    ResourceIds.resourceId_P
                )
                return
            }
            val bundle = bundleOf("PermissionList" to GsonUtils.toJson3(permissionList),"edit_permission_result" to requestKey)
            parentFragmentManager.setFragmentResult("edit_permission",bundle)
            navigateBack()
        }
    }

    /**
     * 构建功能权限字符串
     */
    private fun buildPermissionString(): String {
        // Joins the enumName of each checked item with commas and then drops the trailing comma.
        // Example: a checked, b unchecked, c checked gives "a,c"; with nothing checked the result
        // is an empty string.
        val functionsStr = StringBuffer()
        permissionList.forEach {
            if (it.isCheck){
                functionsStr.append(it.permissionName.enumName).append(",")
            }
        }
        return if(functionsStr.isNotEmpty()){
            functionsStr.substring(0,functionsStr.length-1)
        }else{
            functionsStr.toString()
        }
    }

    /**
     * 返回按钮点击事件
     */
    override fun onLeftActionClick() {
        // Confirmation is needed only when isModify is true; otherwise back navigates at once and
        // the edits are dropped.
        if (isModify){
            CommonAlertDialog.Builder(requireContext())
                .setMessage(StringRes2.p_devicemanager_are_you_sure)
                .setMessageTitle(StringRes2.p_devicemanager_unsave_warm_title)
                .setCancelable(false)
                .setNegativeButton(StringRes2.common_cancel){dialog,_->
                    dialog.dismiss()
                }
                .setPositiveButton(StringRes2.common_ok){dialog,_->
                    dialog.dismiss()
                    navigateBack()
                }.show()
        }else{
            navigateBack()
        }
    }

    /**
     * 监听数据请求结果
     */
    override fun initObserver() {
        // Observed with the fragment itself as lifecycle owner. Any value other than true,
        // including null, shows the failure toast and keeps the screen open.
        shareViewModel.shareUpdateResult.observe(this){
            hideLoading()
            if (it == true){
                toast(StringRes2.device_share_update_user_info_success)
                //更新菜单数据到DataManagementHelp
                DataManagementHelp.updateFunctions(requireArguments().getString("Sharer_Open_UserId").orEmpty(),buildPermissionString())
                EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                val bundle = bundleOf("PermissionList" to GsonUtils.toJson3(permissionList),"edit_permission_result" to requestKey)
                parentFragmentManager.setFragmentResult("edit_permission",bundle)
                navigateBack()
            }else{
                toast(StringRes2.device_share_update_user_info_failed)
            }
        }
        // Collection runs on the main thread inside the fragment's lifecycleScope, so it lasts as
        // long as the fragment, not just its view.
        lifecycleScope.launch(Dispatchers.Main) {
            shareViewModel.uiState.collect{
                when(it){
                    is DeviceShareState.SaveChnShareSuccess  -> {
                        hideLoading()
                        toast(StringRes2.device_share_save_channel_success)
                        //通知分享用户页面需要刷新列表
                        EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                        //更新菜单数据到DataManagementHelp
                        DataManagementHelp.updateFunctions(sharerOpenUserId,buildPermissionString())
                        // Unlike the other success paths, this result also carries the channel id
                        // and name, so the receiver can tell which channel was saved.
                        val bundle = bundleOf(
                            "channel_id" to requireArguments().getString("channel_id"),
                            "channel_name" to requireArguments().getString("channel_name"),
                            "PermissionList" to GsonUtils.toJson3(permissionList),
                            "edit_permission_result" to requestKey
                        )
                        parentFragmentManager.setFragmentResult("edit_permission",bundle)
                        navigateBack()
                    }
                    is DeviceShareState.BatchDelChnShareSuccess  -> {
                        hideLoading()
                        toast(StringRes2.device_share_cancel_share_success)
                        //通知分享用户页面需要刷新列表
                        EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
                        //从DataManagementHelp数据中清除掉刚刚删除的通道数据
                        DataManagementHelp.removeChannelByChannelId(sharerOpenUserId,requireArguments().getString("channel_id").orEmpty())
                        val bundle = bundleOf(
                            "channel_id" to requireArguments().getString("channel_id"),
                            "channel_name" to requireArguments().getString("channel_name"),
                            "PermissionList" to GsonUtils.toJson3(permissionList),
                            "edit_permission_result" to "delete_permission"
                        )
                        parentFragmentManager.setFragmentResult("edit_permission",bundle)
                        navigateBack()
                    }
                    is DeviceShareState.ShareError -> {
                        hideLoading()
                        // Starts from the generic error message; the loop takes the first
                        // ErrorCodeMsg whose code matches and otherwise keeps the default.
                        var msgResId = StringRes2.device_share_error
                        for (error in ErrorCodeMsg.values()){
                            if (it.errorCode == error.errorCode){
                                msgResId = error.errorMsgResId
                                break
                            }
                        }
                        toast(msgResId)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun initData() {
        // These fallback values match the defaults in navigate2, so missing arguments behave like
        // the default navigation.
        sourceFragment = requireArguments().getString("source_start_fragment") ?: "ShareUserFragment"
        requestKey = requireArguments().getString("request_key") ?: "edit_permission"
        isFront = requireArguments().getBoolean("Is_Edit_Mode", true)
        sharerOpenUserId = requireArguments().getString("Sharer_Open_UserId").orEmpty()//分享者
        if (requireArguments().getBoolean("is_show_channel_view",false)){
            mBinding.secondLinear.visibility = View.VISIBLE
            val channelName = requireArguments().getString("channel_name")
            mBinding.thirdText.text = channelName
        }
        val isShowDeleteChannel = requireArguments().getBoolean("is_show_remove_channel_button",false)
        mBinding.fourthText.visibility = if (isShowDeleteChannel) View.VISIBLE else View.GONE
        // The device comes from the hosting activity's intent extra "entity", not from the
        // fragment arguments.
        mDeviceEntity = requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity
        val permissionStringList = requireArguments().getString("PermissionList")
        //默认显示的列表
        permissionList = GsonUtils.fromJsonList(permissionStringList,SharePermissionData::class.java).toMutableList()
        // The panel list keeps only visible items, and it holds copies so that panel edits never
        // change permissionList objects directly; the callback below updates both lists
        // explicitly.
        permissionList.forEach {
            if (it.isVisibility){
                panelPermissionList.add(it.copy())
            }
        }

        val permissionStringListProvider= requireArguments().getString("PermissionList").orEmpty()
        // The child panel is built from the full, unfiltered JSON string, while its callback's
        // data.position is used as an index into panelPermissionList.
        val panelFragment = SharePermissionFragment.newInstance(permissionStringListProvider)
        val ft = childFragmentManager.beginTransaction()
        // The panel is added into the container view ResourceIds.resourceId_Fe of this fragment's
        // layout, using childFragmentManager.
        ft.add(ResourceIds.resourceId_Fe,panelFragment)
        ft.commit()
        // 设置权限面板的勾选变化回调
        val rawData:MutableList<SharePermissionData> = mutableListOf()
        // Deep copies freeze the starting check states, so later isCheck changes to
        // panelPermissionList cannot move this baseline.
        rawData.addAll(panelPermissionList.map { it.copy() })
        panelFragment.setOnPermissionChangeListener { data->
            val index = permissionList.indexOfFirst { tt-> tt.permissionName.enumName == panelPermissionList[data.position].permissionName.enumName}
            permissionList[index].isCheck = data.isCheck
            panelPermissionList[data.position].isCheck = data.isCheck
            isModify = compareValueChanged(rawData)
        }
    }

    /**
     * Only calls through to the superclass; no binding or observer cleanup happens here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
