/*
 * A device-sharing screen where the user enters a phone number or email address, picks share
 * permissions and, in channel modes, picks channels, then sends the share. initData decides the
 * mode from navigation arguments and activity intent extras: whole device, several channels, or
 * one channel. It then builds the five-entry permission list and fills the counters. initView
 * wires the input callbacks, the permission-editor result, back handling, and a three-step
 * first-run guide whose progress is saved as StorageUtils flags. onShareClick calls the view
 * model, and handleShareResult, fed from the uiState collection started in onInitialized,
 * navigates to the result screen or shows an error. Scan and region results arrive as
 * DMSSCommonEvent messages and are split into area code and account by handleRegionResult.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.autonet.dhcorecommon.bean.BatchChnShareParam.ChnShareInfosBean
import com.talberel.autonet.dhcorecommon.bean.BatchChnShareResp
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.ActivityShareDeviceHomeLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareChannelData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.ShareChannelSelectDialog
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.ShareDeviceGuidePop
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.DeviceDetailFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.shareUserDetail.ShareUserListFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_result.ShareDeviceResultFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.devicemodule.devicemanager_phone.widget.InputValidator.isDigitsInRange
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.share.ChannelShareListInfo
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.utils.AreaCodeManager
import com.mm.android.mobilecommon.utils.getDefaultAreaCodeBean
import com.mm.android.mobilecommon.utils.initAreaCodeBean
import com.mm.android.mobilecommon.utils.wrapAreaCode
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.extensions.isValidEmail
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.findSupportFragmentManager
import com.galtedex.core.utils.storage.StorageUtils
import events.EventDispatcher
import insets.PopupHelper
import insets.PopupHelper.PopupBuilder
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.weyye.hipermission.PermissionCallback
import permission.PermissionHelper2
import app.ui.popup.PopupListener

/**
 * The fragment is its own PopupListener: every guide popup registers it through setPopupCallback,
 * so onAttached is where the guide advances from one step to the next.
 */
class ShareUserFragment : BaseShareFragment<ActivityShareDeviceHomeLayoutBinding>(), PopupListener {
    /**
     * createBinding returns this same delegate-held instance, so all view access goes through it.
     */
    private val mBinding by ViewBindingDelegate(ActivityShareDeviceHomeLayoutBinding::inflate)

    private val shareViewModel by viewModels<ShareDeviceViewModel>()

    /**
     * Holds only the guide popup currently shown; each show step replaces it, and dismissPopup and
     * the advance steps act on whichever is current.
     */
    private var attachPopup: AttachPopupView? = null
    private lateinit var popupBuilder: PopupHelper.PopupBuilder

    private lateinit var device: Device
    /**
     * Written only by the observeInput callback; onShareClick does nothing while it is false.
     */
    private var canSubmit = false

    /*** 是否是通道分享*/
    private var fromChannelShare = false

    /*** 是否是单个通道分享 从设备下的单个通道进入 */
    private var fromSingleChannelShare = false

    /**
     * Assigned in initData only when the activity intent carries a DeviceEntity under "entity";
     * every later use (channel counts, share ids, guide text) needs that extra to be present.
     */
    private lateinit var deviceEntity: DeviceEntity
    /**
     * Starts from DataManagementHelp.getSharedUserInfo() in initData and is replaced whenever
     * onShareInfoLoaded delivers fresh data.
     */
    private var shareInfo: DeviceShareInfo? = null

    /**
     * Created in initDeviceDetail; onShareInfoLoaded writes to it, so that callback must not
     * arrive before initData has run.
     */
    private lateinit var deviceDetailFragment: DeviceDetailFragment

    /*** 控制引导步骤 1 2 3 */
    private var guideStep = 1

    /*** 权限列表 */
    private var permissionList: MutableList<SharePermissionData> = ArrayList()

    /*** 选中的通道列表 */
    private var channelList: MutableList<ChannelEntity> = ArrayList()

    companion object {
        // Packs the arguments under the same keys initData reads back: "FromChannelShare",
        // "PermissionList" and "Share_Channel_List". Both lists travel as JSON strings, and a null
        // string is stored as null.
        fun navigateToShareUser(
            view: View,
            fromChannelShare: Boolean,//是否是通道分享
            permissionList: String?,
            shareChannelList: String?,//选中的通道列表
            navId: Int = R.id.action_to_share_user,
        ) {
            val argument = Bundle()
            argument.putBoolean(
                "FromChannelShare",
                fromChannelShare
            )
            argument.putString(
                "PermissionList",
                permissionList
            )
            argument.putString("Share_Channel_List", shareChannelList)
            view.findNavController().navigate(navId, argument)
        }
    }

    /**
     * Indexes 0 to 4 by position, so it relies on the order set in initPermissions and on the list
     * holding at least five entries. A deserialized list that is shorter throws
     * IndexOutOfBoundsException. Each icon follows isCheck only; isVisibility is not consulted
     * here.
     */
    private fun updatePermissionViews() {
        mBinding.permissionList.firstIcon.visibility = if (permissionList[0].isCheck) View.VISIBLE else View.GONE
        mBinding.permissionList.secondIcon.visibility = if (permissionList[1].isCheck) View.VISIBLE else View.GONE
        mBinding.permissionList.thirdIcon.visibility = if (permissionList[2].isCheck) View.VISIBLE else View.GONE
        mBinding.permissionList.fourthIcon.visibility = if (permissionList[3].isCheck) View.VISIBLE else View.GONE
        mBinding.permissionList.fifthIcon.visibility = if (permissionList[4].isCheck) View.VISIBLE else View.GONE
    }

    private fun dismissPopup() {
        attachPopup?.m()
    }

    /**
     * Called from onAttached. Steps 1 and 2 close the current popup, open the next step and save
     * their flag, and step 3 only closes and saves. Any other value just dismisses.
     */
    private fun showGuideForStep() {
        when (guideStep) {
            1 -> advanceGuideStep1()
            2 -> advanceGuideStep2()
            3 -> advanceGuideStep3()
            else -> dismissPopup()
        }
    }

    /**
     * Posting waits until the input has been laid out, so the height and width read for the popup
     * offsets are measured values.
     */
    private fun showGuideStep1() {
        mBinding.deviceShareInput.post { showGuideStep1Popup() }
    }

    private fun showGuideStep1Popup() {
        // The popup sits on the input, shifted up by its height and right by its width. Touching
        // outside does not dismiss it, so only the callback flow moves the guide on.
        popupBuilder = PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .atView(mBinding.deviceShareInput)
            .offsetY(-mBinding.deviceShareInput.height)
            .offsetX(mBinding.deviceShareInput.width)
            .isRequestFocus(true)
            .setPopupCallback(this)
        attachPopup = popupBuilder.asCustom(ShareDeviceGuidePop(requireContext(), 1)) as AttachPopupView
        attachPopup?.I()
    }

    /**
     * showGuideStep2 only posts work, so guideStep is already 2 when the step-2 popup attaches and
     * onAttached routes to advanceGuideStep2. The saved flag makes the next initView skip step 1.
     */
    private fun advanceGuideStep1() {
        attachPopup?.m()
        showGuideStep2()
        guideStep = 2
        StorageUtils.put("guide_share_device_step1", true)
    }

    private fun showGuideStep2() {
        mBinding.permissionList.sixthIcon.post { showGuideStep2Popup() }
    }

    /**
     * Anchored above sixthIcon, the button that opens the permission editor, with the same
     * touch-outside and shadow settings as step 1.
     */
    private fun showGuideStep2Popup() {
        popupBuilder = PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .atView(mBinding.permissionList.sixthIcon)
            .popupPosition(PopupPosition.Top)
            .offsetX(mBinding.permissionList.sixthIcon.width)
            .isRequestFocus(true)
            .setPopupCallback(this)
        attachPopup = popupBuilder.asCustom(ShareDeviceGuidePop(requireContext(), 2)) as AttachPopupView
        attachPopup?.I()


        // Once the guide_pop_content view has been laid out, its measured height is passed negated
        // to adjustGuidePopupOffset. If the view is not found, no adjustment is made.
        val binding = attachPopup?.w?.findViewById<ConstraintLayout>(R.id.guide_pop_content)
        if (binding != null) {
            binding.post {
                adjustGuidePopupOffset(binding)
            }
        }
    }

    private fun adjustGuidePopupOffset(binding: ConstraintLayout) {
        attachPopup?.Q(0, -binding.height)
    }

    private fun advanceGuideStep2() {
        attachPopup?.m()
        showGuideStep3()
        guideStep = 3
        StorageUtils.put("guide_share_device_step2", true)
    }

    private fun showGuideStep3() {
        mBinding.secondaryLayout.post { showGuideStep3Popup() }
    }

    private fun showGuideStep3Popup() {
        // Falls back to the string literal when shareInfo or its allowShareCount is null. The
        // value is typed Any so either form can go straight into the count text.
        val allowShareCount: Any = shareInfo?.allowShareCount ?: "16"
        val context = requireContext()
        val pop = ShareDeviceGuidePop(context, 3)
        popupBuilder = PopupBuilder(requireContext())
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .atView(mBinding.secondaryLayout)
            .offsetY(-mBinding.secondaryLayout.height)
            .offsetX(mBinding.secondaryLayout.width)
            .isRequestFocus(true)
            .setPopupCallback(this)
        attachPopup = popupBuilder.asCustom(pop) as AttachPopupView
        // Filling is deferred with post, so it runs after the popup has been shown on the next
        // line and its views exist.
        pop.w.post { fillGuideStep3Popup(pop, allowShareCount) }
        attachPopup?.I()
    }

    /**
     * The count text is the share title followed by sent shares over the allowed count. For
     * example, 3 entries in deviceStatus.sendShare and an allowed count of 10 give "<title>
     * (3/10)", and a null sendShare counts as 0.
     */
    private fun fillGuideStep3Popup(guidePop: ShareDeviceGuidePop, allowShareCount: Any) {
        val mIconView = guidePop.findViewById<ImageView>(R.id.guide_device_icon)
        mIconView.setImageResource(getDeviceIcon(deviceEntity))
        val mNameView = guidePop.w.findViewById<TextView>(R.id.guide_device_name)
        mNameView.text = deviceEntity.deviceName
        val mShareCount = guidePop.w.findViewById<TextView>(R.id.guide_share_count)
        mShareCount.text = "${getString(R.string.share_user_title)} (${deviceEntity.deviceStatus?.sendShare?.size ?: 0}/$allowShareCount)"
    }

    /**
     * Last step: it closes and saves its flag without changing guideStep, so no further guide
     * popup is opened.
     */
    private fun advanceGuideStep3() {
        attachPopup?.m()
        StorageUtils.put("guide_share_device_step3", true)
    }

    /**
     * Adds the child fragment into frameContainer. Tapping it hides the keyboard and opens the
     * shared-user list with the shareInfo current at click time.
     */
    private fun initDeviceDetail() {
        deviceDetailFragment =
            DeviceDetailFragment.newInstance(deviceEntity, shareInfo)
        val ft = childFragmentManager.beginTransaction()
        ft.add(mBinding.frameContainer.id, deviceDetailFragment)
        ft.commit()
        deviceDetailFragment.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.deviceShareInput)
            mBinding.deviceShareInput.clearFocus()
            ShareUserListFragment.navigateToDetail(
                requireView(),
                shareInfo,
                R.id.action_to_share_user_list
            )
        }
    }

    /**
     * Builds one ShareChannelData for every device channel, marked selected when its id appears in
     * channelList. The dialog result replaces channelList completely, and the label shows selected
     * over total, for example 2 of 4 channels gives "2/4".
     */
    private fun onChannelSelectClick() {
        KeyboardUtils.hideSoftInput(mBinding.deviceShareInput)
        mBinding.deviceShareInput.clearFocus()
        val list = mutableListOf<ShareChannelData>()
        deviceEntity.deviceChannels.map {
            val channelEntity = channelList.firstOrNull { item -> it.id == item.id }
            list.add(ShareChannelData(it, channelEntity != null))
        }
        ShareChannelSelectDialog.show(
            findSupportFragmentManager(requireContext()),
            GsonUtils.toJson3(list)
        ) {
            channelList.clear()
            channelList.addAll(it)
            mBinding.secondText.text = "${channelList.size}/${deviceEntity.deviceChannels.size}"
        }
    }

    private fun onClearInputClick() {
        KeyboardUtils.hideSoftInput(mBinding.deviceShareInput)
        mBinding.deviceShareInput.clearFocus()
    }

    /**
     * Receives the "edit_permission" fragment result and replaces the whole list with the editor's
     * JSON. The title counts only visible entries: with 4 visible, of which 2 are checked, it
     * reads "2/4".
     */
    private fun onPermissionEdited(key: String, data: Bundle) {
        permissionList = GsonUtils.fromJsonList(
            data.getString("PermissionList"),
            SharePermissionData::class.java
        ).toMutableList()

        var permissionCheckSize = 0
        var permissionSize = 0

        permissionList.map {
            if (it.isVisibility) {
                if (it.isCheck) {
                    permissionCheckSize++
                }
            }
        }
        permissionList.map {
            if (it.isVisibility) {
                permissionSize++
            }
        }

        mBinding.permissionList.title.text = "$permissionCheckSize/$permissionSize"

        updatePermissionViews()
    }

    /**
     * Sends the current list as JSON; the edited list comes back through the "edit_permission"
     * listener registered in initView.
     */
    private fun onPermissionEditClick() {
        KeyboardUtils.hideSoftInput(mBinding.deviceShareInput)
        mBinding.deviceShareInput.clearFocus()
        SharePermissionEditFragment.navigate2(
            requireView(),
            R.id.action_to_permission_edit,
            GsonUtils.toJson3(permissionList),
            sourceActivity = "ShareUserFragment",
        )
    }

    /**
     * Runs from the explanation dialog's confirm button. A granted camera permission opens the
     * scanner, a denial shows a toast, and the finish and close callbacks do nothing.
     */
    private fun onCameraPermissionConfirm(dialog: CommonAlertDialog, i: Int) {
        PermissionHelper2.create(requireContext()).request(
            android.Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onFinish() {}
                override fun onGuarantee(permission: String, position: Int) {
                    openDeviceScan()
                }

                override fun onDeny(permission: String, position: Int) {
                    toast(R.string.permission_camera_denied)
                }

                override fun onClose() {}
            })
    }

    /**
     * With the camera permission already held, the scanner opens directly. Otherwise a dialog
     * explains the need, using the "app_name" entry of the application metadata in the tip. If the
     * package lookup throws NameNotFoundException, the tip is formatted without a name.
     */
    private fun checkCameraAndScan() {
        if (!PermissionHelper2.hasPermission(
                requireContext(),
                android.Manifest.permission.CAMERA
            )
        ) {
            val appName: String = try {
                val info: ApplicationInfo = requireActivity().packageManager
                    .getApplicationInfo(
                        requireActivity().packageName,
                        PackageManager.GET_META_DATA
                    )
                info.metaData.getString("app_name")!!
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
            CommonAlertDialog.Builder(requireContext())
                .setMessage(
                    String.format(
                        getString(com.mm.android.mobilecommon.R.string.permission_camera_tips),
                        appName
                    )
                )
                .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.permission_dialog_confirm) { dialog, i ->
                    onCameraPermissionConfirm(
                        dialog,
                        i
                    )
                }
                .show()
        } else {
            openDeviceScan()
        }
    }

    /**
     * Opens the capture screen with type "homeDeviceShare". This fragment listens for scan results
     * under the "h5_share_device_scan" event code in onMessageEvent.
     */
    fun openDeviceScan() {
        ARouter.getInstance().build("/DeviceModule/activity/CaptureActivity")
            .withString("type", "homeDeviceShare").navigation(requireContext())
    }

    /**
     * Builds a comma-joined permission string from entries that are both checked and visible.
     * Checked entries 0 and 3 give "realtime,message". If entry 0 is not included the string
     * starts with a comma, for example ",videoControl,configure", and the leading comma is
     * stripped. With nothing checked the string is empty. The area code is sent only when the
     * input reports isValid; otherwise an empty string is sent.
     */
    private fun onShareClick(view: View) {
        if (canSubmit) {
            showLoading()
            var account = mBinding.deviceShareInput.getText() ?: ""
            val countryCode = if (mBinding.deviceShareInput.isValid())mBinding.deviceShareInput.areaCode else ""
            var p = ""
            if (permissionList[0].isCheck && permissionList[0].isVisibility) {
                p = "realtime"
            }
            if (permissionList[1].isCheck && permissionList[1].isVisibility) {
                p = "$p,videoControl"
            }
            if (permissionList[2].isCheck && permissionList[2].isVisibility) {
                p = "$p,localRecord"
            }
            if (permissionList[3].isCheck && permissionList[3].isVisibility) {
                p = "$p,message"
            }
            if (permissionList[4].isCheck && permissionList[4].isVisibility) {
                p = "$p,configure"
            }
            if (p.firstOrNull() == ',') {
                p = p.substring(1, p.length)
            }
            // Either channel mode sends one ChnShareInfosBean per selected channel, all with the
            // same permission string; an empty channelList sends an empty list. The whole-device
            // path sends the string once. Loading shown above is hidden by handleShareResult.
            if (fromChannelShare || fromSingleChannelShare) {
                val listChannel = mutableListOf<ChnShareInfosBean>()
                channelList.forEach {
                    listChannel.add(
                        ChnShareInfosBean(
                            it.channelName
                            , it.id
                            , p
                        )
                    )
                }
                shareViewModel.batchChnShare(
                    account,
                    countryCode,
                    deviceEntity.deviceId ?: "",
                    deviceEntity.deviceCatalog ?: "",
                    listChannel
                )
            } else {
                shareViewModel.setShareDevice(
                    account,
                    countryCode,
                    deviceEntity.deviceId ?: "",
                    p,
                )
            }
        }
    }

    /**
     * Clears the account input after each successful share.
     */
    private fun refreshAreaInput() {
        mBinding.deviceShareInput.clearInput()
    }

    /**
     * The input is accepted when it passes isDigitsInRange or isValidEmail; observeInput also
     * requires hasText before enabling sharing.
     */
    private fun isInputValid(): Boolean {
        val inputText = mBinding.deviceShareInput.getText()
        return inputText.isDigitsInRange() || inputText.isValidEmail()
    }

    /**
     * Text containing "@" becomes the account as a whole, leaving the area code unchanged.
     * Otherwise it is split on spaces. With two or more parts, the first is the area and the
     * second the account. For "+44 12345", the area "+44" has no "\t+", so the text after "+"
     * ("44") is looked up with AreaCodeManager and rebuilt as "<shortName>\t+<dialing code>", and
     * the account becomes "12345". A single part, such as "GB\t+44", becomes the area code
     * unchanged. Null or empty input is ignored.
     */
    private fun handleRegionResult(value: String?) {
        var resultData = value
        if (!resultData.isNullOrEmpty()) {
            if (resultData.contains("@")) {
                mBinding.deviceShareInput.setText(resultData)
            } else {
                val rs = resultData.split(" ")
                if (rs.size > 1) {
                    resultData = rs[0]
                    if (rs[0].indexOf("\t+") == -1) {
                        if (rs[0].indexOf("+") != -1) {
                            resultData = rs[0].substring(rs[0].indexOf("+") + 1)
                        }
                        val areaCodeBean = AreaCodeManager.getAreaCodeBeanByCode(resultData)
                        resultData = "${areaCodeBean?.shortName}\t+${areaCodeBean?.internationalDialingCode}"
                    }
                    mBinding.deviceShareInput.setText(rs[1])
                }
                mBinding.deviceShareInput.areaCode = resultData
            }
        }
    }

    /**
     * Opens the region picker in country mode with the current area code after wrapAreaCode; the
     * choice comes back as an "h5_select_region" event.
     */
    private fun openRegionSelect(areaCode: String) {
        ARouter.getInstance().build("/commonModule/activity/RegionSelectActivity")
            .withString("area_code", areaCode)
            .withString(
                "select_area_type",
                "select_area_country"
            )
            .navigation(requireContext())
    }

    /**
     * The collection runs in lifecycleScope on the main thread, so it stays active until that
     * scope is cancelled.
     */
    override fun onInitialized() {
        lifecycleScope.launch(Dispatchers.Main) {
            shareViewModel.uiState.collect(::handleShareResult)
        }
    }

    /**
     * Only three states are handled; any other state is ignored. Both success branches navigate to
     * the result screen with the permission list and record the friend through DataManagementHelp.
     * They then clear the input and post SHARE_DEVICE_SUCCESS. A null result gives the generic
     * failure toast.
     */
    private fun handleShareResult(state: DeviceShareState) {
        if (state is DeviceShareState.SetShareDeviceSuccess) {
            hideLoading()
            val result = state.result
            if (result != null) {
                val data = result.data
                // The single-device response is copied into a BatchChnShareResp, so the result
                // screen receives the same JSON shape as the channel path, with the flag set to
                // false.
                val batchChnShareResp = BatchChnShareResp()
                val dataBean = BatchChnShareResp.DataBean()
                dataBean.targetAvatar = data.targetAvatar
                dataBean.targetUserName = data.targetUserName
                dataBean.targetAccount = data.targetAccount
                dataBean.targetOpenUserId = data.targetOpenUserId
                batchChnShareResp.data = dataBean
                ShareDeviceResultFragment.navigateToResult(
                    requireView(),
                    false,
                    GsonUtils.toJson3(
                        batchChnShareResp
                    ),
                    GsonUtils.toJson3(permissionList)
                )
                val shareFriendInfo = ShareFriendInfo()
                shareFriendInfo.setUserId(data.targetOpenUserId)
                shareFriendInfo.setAccount(data.targetAccount)
                shareFriendInfo.setTargetUserName(data.targetUserName)
                shareFriendInfo.setTargetAvatar(data.targetAvatar)
                shareFriendInfo.setFunctions(data.permission)
                shareFriendInfo.setIsChannelShare("0")
                DataManagementHelp.addOrUpdateUser(shareFriendInfo)
                refreshAreaInput()
                EventDispatcher.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
            } else {
                toast(R.string.share_device_failed)
            }
        } else if (state is DeviceShareState.BatchChnShareSuccess) {
            hideLoading()
            val result = state.response
            if (result != null) {
                val data = result.data
                ShareDeviceResultFragment.navigateToResult(
                    requireView(),
                    true,
                    GsonUtils.toJson3(result),
                    GsonUtils.toJson3(permissionList)
                )
                val shareFriendInfo = ShareFriendInfo()
                shareFriendInfo.setUserId(data.targetOpenUserId)
                shareFriendInfo.setAccount(data.targetAccount)
                shareFriendInfo.setTargetUserName(data.targetUserName)
                shareFriendInfo.setTargetAvatar(data.targetAvatar)
                // Marked as a channel share, and only channels in successShareChnList are
                // recorded, each tagged with the device sn. A null or empty list records none.
                shareFriendInfo.setIsChannelShare("1")
                val shareList = mutableListOf<ChannelShareListInfo>()
                if (data.successShareChnList.isNullOrEmpty().not()) {
                    data.successShareChnList.map {
                        shareList.add(
                            ChannelShareListInfo(
                                it.channelId, it.channelName, it.permission, deviceEntity.sn
                            )
                        )
                    }
                }
                shareFriendInfo.setChannelShareList(shareList)
                DataManagementHelp.addOrUpdateUser(shareFriendInfo)
                refreshAreaInput()
                EventDispatcher.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS))
            } else {
                toast(R.string.share_device_failed)
            }
        } else if (state is DeviceShareState.ShareError) {
            hideLoading()
            var errorMsgResId = R.string.share_device_failed
            // These two codes get a non-cancellable titled dialog instead of a toast; the code
            // gives them no other meaning.
            if (state.errorCode == 23026 || state.errorCode == 23027) {
                CommonAlertDialog.Builder(requireContext())
                    .setMessage(R.string.share_error_dialog_message)
                    .setMessageTitle(R.string.share_error_dialog_title)
                    .setCancelable(false)
                    .showTitle(true)
                    .setPositiveButton(
                        R.string.common_confirm
                    ) { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                // The first ErrorCodeMsg entry whose errorCode matches supplies the message; with
                // no match, the generic share failure text stays.
                for (item in ErrorCodeMsg.values()) {
                    if (state.errorCode == item.errorCode) {
                        errorMsgResId = item.errorMsgResId
                        break
                    }
                }
                toast(errorMsgResId)
            }
        }
    }

    override fun onAttached(popupView: BasePopupView?) {
        showGuideForStep()
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onPageChanged(popupView: BasePopupView?, position: Int) {
    }

    /**
     * A null shareCount counts as "0". Any other value is parsed with toInt, so a non-numeric
     * count throws NumberFormatException. With count "3" and allowed "10", the label reads
     * "<title> (3/10)".
     */
    override fun onShareInfoLoaded(data: DeviceShareInfo) {
        shareInfo = data
        val size = (data.shareCount ?: "0").toInt()
        val allowCount = data.allowShareCount
        deviceDetailFragment.setUserNum("${getString(R.string.share_user_title)} (${size}/${allowCount})")
    }

    /**
     * Pops back within the navigation graph when there is an earlier entry; otherwise it finishes
     * the host activity. The system back callback in initView routes here too.
     */
    override fun onLeftActionClick() {
        if (requireView().findNavController().previousBackStackEntry != null) {
            navigateBack()
        } else {
            requireActivity().finish()
        }
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onScrolled(
        popupView: BasePopupView?,
        position: Int,
        offset: Float,
        isScrollUp: Boolean
    ) {
    }

    override fun onHide(popupView: BasePopupView?) {
    }

    override fun onCreate2(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }

    /**
     * Returns the delegate's binding rather than inflating with the inflater and container passed
     * in.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityShareDeviceHomeLayoutBinding {
        return mBinding
    }

    /**
     * Order matters here. deviceEntity must be set before the mode branches use its channels, and
     * initPermissions must fill the list before the branches change entries by index. The "device"
     * extra is cast to Device, so the intent must carry it.
     */
    override fun initData() {
        initAreaCodeBean()
        shareInfo = DataManagementHelp.getSharedUserInfo()

        fromChannelShare =
            arguments?.getBoolean("FromChannelShare", false)
                ?: false
        // Read from the activity intent, not the fragment arguments, and tested first below, so it
        // takes precedence over fromChannelShare.
        fromSingleChannelShare =
            requireActivity().intent.getBooleanExtra(
                "FromSingleChannelShare",
                false
            )
        device =
            requireActivity().intent.getSerializableExtra("device") as Device
        requireActivity().intent?.getParcelableExtra<DeviceEntity>("entity")
            ?.let {
                deviceEntity = it
            }

        //初始化权限列表
        initPermissions()

        // Keeps only the channel matching the "channel_id" extra. An unknown or missing id leaves
        // the list empty, and the label shows "0/N".
        if (fromSingleChannelShare) {
            mBinding.secondLinear.visibility = View.VISIBLE
            val channelId =
                requireActivity().intent.getStringExtra("channel_id")
            val entity =
                deviceEntity.deviceChannels.firstOrNull { item -> item.id == channelId }
            channelList = mutableListOf()
            if (entity != null) channelList.add(entity)
            mBinding.secondText.text = "${channelList.size}/${deviceEntity.deviceChannels.size}"
        } else if (!fromChannelShare) {
            // Whole-device mode adjusts defaults by cloudDevice.deviceType. For 17 the third entry
            // is hidden and not default. For 20 the first three are hidden and not default, and
            // the fourth is checked. A null cloudDevice changes nothing.
            if (device.cloudDevice?.deviceType == 17) {
                // 回放 默认不选中
                permissionList[2].isVisibility = false
                permissionList[2].isDefault = false
            }
            if (device.cloudDevice?.deviceType == 20) {
                //视频播放
                permissionList[0].isVisibility = false
                permissionList[0].isDefault = false
                //视频控制
                permissionList[1].isVisibility = false
                permissionList[1].isDefault = false
                //回放
                permissionList[2].isVisibility = false
                permissionList[2].isDefault = false
                //报警消息
                permissionList[3].isCheck = true
            }
        }else {
            // Multi-channel mode replaces the freshly built permission list with the one passed in
            // the arguments; it still needs five entries for updatePermissionViews and
            // onShareClick.
            permissionList = GsonUtils.fromJsonList(
                arguments?.getString("PermissionList"),
                SharePermissionData::class.java
            ).toMutableList()
            mBinding.secondLinear.visibility = View.VISIBLE
            channelList = GsonUtils.fromJsonList(
                arguments?.getString("Share_Channel_List"),
                ChannelEntity::class.java
            ).toMutableList()
            mBinding.secondText.text = "${channelList.size}/${deviceEntity.deviceChannels.size}"
        }

        updatePermissionViews()

        // Same visible-checked over visible count as onPermissionEdited. For example, type 20
        // leaves entries 3 and 4 visible, so the denominator is 2.
        var permissionCheckSize = 0
        var permissionSize = 0
        permissionList.map {
            if (it.isVisibility) {
                if (it.isCheck) {
                    permissionCheckSize++
                }
            }
        }
        permissionList.map {
            if (it.isVisibility) {
                permissionSize++
            }
        }

        mBinding.permissionList.title.text = "$permissionCheckSize/$permissionSize"

        //初始化界面
        initDeviceDetail()

        //区域码
        val defaultAreaCodeBean = getDefaultAreaCodeBean()
        // The default area code uses the "<shortName>\t+<dialing code>" form that
        // handleRegionResult also builds and recognizes by its "\t+".
        mBinding.deviceShareInput.areaCode = defaultAreaCodeBean.shortName + "\t+" + defaultAreaCodeBean.internationalDialingCode
    }

    /**
     * The order of additions fixes the indices used everywhere else: 0 VideoPlay, 1 VideoControl,
     * 2 PlayBack, 3 AlarmMessage, 4 ParameterConfiguration. It appends, so a second call would
     * leave ten entries. Only the VideoPlay entry passes a fifth argument.
     */
    private fun initPermissions() {
        //视频播放
        permissionList.add(
            SharePermissionData(
                PermissionEnum.VideoPlay,
                R.drawable.share_permission_video_play,
                R.string.share_permission_video_play,
                R.string.share_permission_video_play_tip,
                true
            )
        )
        //视频控制
        permissionList.add(
            SharePermissionData(
                PermissionEnum.VideoControl,
                R.drawable.share_permission_video_control,
                R.string.share_permission_video_control,
                R.string.share_permission_video_control_tip
            )
        )
        //回放
        permissionList.add(
            SharePermissionData(
                PermissionEnum.PlayBack,
                R.drawable.share_permission_playback,
                R.string.share_permission_playback,
                R.string.share_permission_playback_tip
            )
        )
        //报警消息
        permissionList.add(
            SharePermissionData(
                PermissionEnum.AlarmMessage,
                R.drawable.share_permission_alarm_message,
                R.string.share_permission_alarm_message,
                R.string.share_permission_alarm_message_tip
            )
        )
        //参数配置
        permissionList.add(
            SharePermissionData(
                PermissionEnum.ParameterConfiguration,
                R.drawable.share_permission_parameter_config,
                R.string.share_permission_parameter_config,
                R.string.share_permission_parameter_config_tip
            )
        )
    }

    override fun initView() {
        // Registered on parentFragmentManager with this fragment as lifecycle owner, matching the
        // key the permission editor result is delivered under.
        parentFragmentManager.setFragmentResultListener(
            "edit_permission",
            this
        ) { key, data ->
            onPermissionEdited(key, data)
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; it routes system
        // back to onLeftActionClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onLeftActionClick()
                }
            })

        // Resumes the guide at the first step whose flag is not yet saved; once all three are
        // saved, no guide is shown.
        if (!StorageUtils.get("guide_share_device_step1", false)) {
            guideStep = 1
            showGuideStep1()
        } else if (!StorageUtils.get("guide_share_device_step2", false)) {
            guideStep = 2
            showGuideStep2()
        } else if (!StorageUtils.get("guide_share_device_step3", false)) {
            guideStep = 3
            showGuideStep3()
        }

        mBinding.deviceShareInput.goScan = { checkCameraAndScan() }
        mBinding.deviceShareInput.changeAreaCode = {
            val areaCode = wrapAreaCode(mBinding.deviceShareInput.areaCode)
            openRegionSelect(areaCode)
        }
        // Runs on each input change. Sharing is enabled, with the enabled button style, only when
        // there is text that passes isInputValid; any other input disables it and restores the
        // disabled style.
        mBinding.deviceShareInput.observeInput = {
            if (mBinding.deviceShareInput.hasText() && isInputValid()) {
                canSubmit = true
                mBinding.thirdText.setBackgroundResource(R.drawable.share_button_enabled_bg)
                mBinding.thirdText.setTextColor(requireContext().resources.getColor(R.color.share_button_text_enabled))
            } else {
                canSubmit = false
                mBinding.thirdText.setBackgroundResource(R.drawable.share_button_disabled_bg)
                mBinding.thirdText.setTextColor(requireContext().resources.getColor(R.color.share_button_text_disabled))
            }
        }
        mBinding.permissionList.sixthIcon.setOnClickListener { onPermissionEditClick() }
        mBinding.thirdText.setOnClickListener { onShareClick(it) }
        // secondLinear is made visible only in the channel modes by initData, so channel selection
        // is reachable only there.
        mBinding.secondLinear.setOnClickListener { onChannelSelectClick() }
        mBinding.contentLayout.setOnClickListener { onClearInputClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The when expression yields the string handed to handleRegionResult. A scan result missing
     * from the bundle becomes empty and is ignored there. A region result "A;B" becomes "B\t+A". A
     * missing region result, fewer than two parts, or any other code returns early.
     */
    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        if (event is DMSSCommonEvent) {
            when (event.code) {
                "h5_share_device_scan" -> {
                    event.bundle?.getString("result") ?: ""
                }

                "h5_select_region" -> {
                    val resultData = event.bundle?.getString("result") ?: return
                    val rs = resultData.split(";")
                    if (rs.size < 2)
                        return
                    rs[1] + "\t+" + rs[0]
                }

                else -> return
            }.apply {
                handleRegionResult(this)
            }
        }
    }
}
