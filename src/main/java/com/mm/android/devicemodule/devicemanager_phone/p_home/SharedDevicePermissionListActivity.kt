/*
 * Shows and edits the share permissions of one device picked from a list passed in the launching
 * intent, then hands the edited list back as the activity result. Setup reads the list and index,
 * chooses the device icon, and switches between an alarm layout and a video layout by device type
 * or catalog. It then re-checks stored permissions by view tag and collects four view-model flows:
 * area rooms, share users, share counts and messages. Each checkbox toggle recomputes
 * hasPendingChanges against the stored tags, and area edits set editing. Save writes a comma
 * permission string, a Gson JSON and the tag list into the device, while leaving with either flag
 * set asks for confirmation first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lorreno.opensdk.api.client.ClientEnvironment
import com.mm.android.devicemodule.databinding.ActivitySharedDevicePermissionListBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceSharedUserListAdapter
import com.mm.android.devicemodule.devicemanager_phone.adapter.AreaRoomSelectAdapter
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.getDeviceImageUrlByType
import com.ralrevel.constant.DeviceModelImageType
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import com.ralrevel.extensions.bindUrlWithRadius
import app.state.DeviceItem
import bindingext.dimenPx
import resources6.DimenIds
import resources6.LayoutIds
import resources6.StringRes2
import resources6.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SharedDevicePermissionListActivity : BaseActivity() {
    private val binding by ViewBindingDelegate(ActivitySharedDevicePermissionListBinding::inflate)
    private val viewModel: SharedDevicePermissionEditViewModel by viewModels()
    private var areaAdapter: AreaRoomSelectAdapter? = null
    private var userAdapter: DeviceSharedUserListAdapter? = null
    /**
     * Set to true only by the area-room adapter callback and never reset, so after any room edit
     * the exit dialog is shown even if the rooms are set back.
     */
    private var editing = false// 用户是否编辑按钮状态
    /**
     * Recomputed on every checkbox toggle by comparing the current tags with the stored
     * selectedPermit, so it returns to false if the user restores the original selection.
     */
    private var hasPendingChanges = false
    /**
     * The whole list is kept so that it can be returned on save, but only the element at position
     * is read or changed here.
     */
    private var devices: ArrayList<DeviceItem>? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Read from the "position" extra, with -1 when the extra is absent.
     */
    private var position: Int? = null
    /**
     * The system back key follows the same rule as the toolbar back button: it leaves at once when
     * nothing changed, otherwise it asks first. Cancel only closes the dialog and keeps every edit
     * on screen.
     */
    override fun onBackPressed() {
        if (hasPendingChanges || editing) {
            CommonAlertDialog.Builder(this).setMessage(StringRes2.unsaved_changes_exit_tips)
                    .setPositiveButton(StringRes2.dialog_confirm) { dialog: CommonAlertDialog?, _: Int ->
                        dialog?.dismiss()
                        // Finishing here sets no result, so edits made on this screen are
                        // discarded.
                        finish()
                    }
                    .setNegativeButton(StringRes2.dialog_cancel) { dialog: CommonAlertDialog, _: Int ->
                        dialog.dismiss()
                    }.show()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding views must be attached before initViews wires listeners and toggles
        // visibility on them.
        setContentView(binding.root)
        initViews()
        bindSaveClick()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews(){
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        position = intent.getIntExtra("position", -1)
        devices = intent.getSerializableExtra("list") as? ArrayList<DeviceItem>

        if (devices != null && position != null) {
            val device = devices!![position!!]
            // A non-empty model-detail URL is loaded with equal corner radii, and the trailing
            // lambda puts back the type-based icon if loading fails.
            val iconUrl = getDeviceImageUrlByType(device.modelDetail, DeviceModelImageType.v2CommonList)
            if (!TextUtils.isEmpty(iconUrl)) {
                bindUrlWithRadius(binding.ivDeviceIcon, iconUrl, binding.dimenPx(DimenIds.device_icon_radius), binding.dimenPx(DimenIds.device_icon_radius)) {
                    binding.ivDeviceIcon.setImageResource(DeviceIconHelper.getIconResByType(device.deviceType))
                }
            } else {
                // Without a URL, every provider device with the same model is checked, and each
                // match sets the icon again, so the last match wins; with no match the type-based
                // icon is used.
                var matched = false
                for (entity in RouterProviders.instance.deviceProvider().allDevices) {
                    if (entity.deviceModel != null && entity.deviceModel == device.deviceModel) {
                        // 后台未返回图片地址时使用本地图标
                        if (TextUtils.isEmpty(entity.iconUrl)){
                            binding.ivDeviceIcon.setImageResource(RouterProviders.appBridge.getDeviceIcon(entity))
                        } else {
                            bindUrlWithRadius(binding.ivDeviceIcon, entity.iconUrl, binding.dimenPx(DimenIds.device_icon_radius), binding.dimenPx(
                                DimenIds.device_icon_radius)) {binding.ivDeviceIcon.setImageResource(DeviceIconHelper.getIconResByType(device.deviceType))}
                        }
                        matched = true
                    }
                }

                if (!matched) binding.ivDeviceIcon.setImageResource(DeviceIconHelper.getIconResByType(device.deviceType))
            }
            binding.tvDeviceName.text = devices!![position!!].deviceName
            // Type 11 or a catalog containing "ARC" selects the alarm layout: the ARC permission,
            // event-type and area sections are shown, the video sections are hidden, and share
            // users appear as an entry row instead of the inline list.
            if ((devices!![position!!].deviceType == 11) || devices!![position!!].deviceCatalog.contains("ARC")) {
                // Preselected before restoreSelections runs; restore only ever sets selections to
                // true, so this preselection always survives it.
                binding.ivSmartDevStatus.isSelected = true
                binding.layoutArcPermission.visibility = View.VISIBLE
                binding.layoutArcEventType.visibility = View.VISIBLE
                binding.layoutVideoPermission.visibility = View.GONE
                binding.viewVideoLayout.visibility = View.GONE
                binding.layoutAreaRoom.visibility = View.VISIBLE
                binding.rvShareUsers.visibility = View.GONE
                binding.layoutShareUsers.visibility = View.VISIBLE
                // For access types 2 and 3 the parameter-setting row is hidden and only the
                // smart-status row is offered.
                if (devices!![position!!].accessType == 2 || devices!![position!!].accessType == 3) {
                    binding.layoutDevParamSetting.visibility = View.GONE
                    binding.layoutSmartDevStatus.visibility = View.VISIBLE
                }
                // The room list arrives later through the areaRoomState collector below, which
                // marks the rooms and builds the area adapter.
                viewModel.getAreaRoomInfos(devices!![position!!])
                // A plain title replaces the count here, although a later shareCountState emission
                // would overwrite it.
                binding.tvShareNum.text = getString(StringRes2.shared_users_title)
            } else {
                binding.layoutArcPermission.visibility = View.GONE
                binding.layoutArcEventType.visibility = View.GONE
                binding.layoutVideoPermission.visibility = View.VISIBLE
                binding.layoutAreaRoom.visibility = View.GONE
                binding.rvShareUsers.visibility = View.VISIBLE
                binding.layoutShareUsers.visibility = View.GONE
                // Types 17 and 20 hide the local-video row; type 20 also greys out message receive
                // and hides preview and playback.
                if (devices!![position!!].deviceType == 17 || devices!![position!!].deviceType == 20) {
                    binding.viewVideoLayout.visibility = View.GONE
                }
                if (devices!![position!!].deviceType == 20) {
                    binding.messageReceiveLayout.isEnabled = false
                    binding.messageReceiveCheck.isEnabled = false
                    binding.messageReceiveCheck.alpha = 0.5f
                    binding.previewLayout.visibility = View.GONE
                    binding.playbackLayout.visibility = View.GONE
                }
                // Shows 0 shared out of maxShareNum until shareCountState emits the real pair.
                binding.tvShareNum.text = String.format(getString(StringRes2.device_shared_num_of_all), 0, devices!![position!!].maxShareNum)
                // The result arrives through shareFriendsState and fills the inline user list.
                viewModel.getDeviceShareUsers(devices!![position!!].deviceSN)
            }
            // Runs after the visibility changes above because only VISIBLE ImageViews are
            // restored, so permissions in hidden rows stay unchecked.
            restoreSelections(binding.permissionArea, devices!![position!!].selectedPermit)
        }

        // 视频播放功能不可用
        binding.previewCheck.isEnabled = false
        // A disabled check keeps its restored selection, so a restored preview permission is still
        // written as "realtime" on save.
        binding.previewLayout.isEnabled = false
        binding.previewCheck.alpha = 0.5f

        // 布防权限不可更改
        binding.shareArmLayout.isEnabled = false
        // As with preview, a restored arm selection stays selected and is still saved as armP.
        binding.shareArm.isEnabled = false
        binding.shareArm.alpha = 0.5f
        // Every check below follows one pattern: the check flips its own selected state and
        // recomputes hasPendingChanges, and its surrounding row forwards taps through
        // performClick, so tapping the row acts like tapping the check.
        binding.playbackCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.playbackLayout.setOnClickListener {
            binding.playbackCheck.performClick()
        }
        binding.viewVideoCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.viewVideoLayout.setOnClickListener {
            binding.viewVideoCheck.performClick()
        }
        binding.messageReceiveCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.messageReceiveLayout.setOnClickListener {
            binding.messageReceiveCheck.performClick()
        }
        binding.deviceOperateCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.deviceOperateLayout.setOnClickListener {
            binding.deviceOperateCheck.performClick()
        }
        binding.shareArm.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.shareArmLayout.setOnClickListener {
            binding.shareArm.performClick()
        }
        binding.shareDisarm.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.shareDisarmLayout.setOnClickListener {
            binding.shareDisarm.performClick()
        }
        binding.ivEmergencyAlarm.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.emergencyAlarmLayout.setOnClickListener {
            binding.ivEmergencyAlarm.performClick()
        }
        binding.ivSwitchControl.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.switchControlLayout.setOnClickListener {
            binding.ivSwitchControl.performClick()
        }
        // Selecting parameter setting hides the smart-status row and, through
        // updateAreaCheckState, selects and locks every room. Deselecting it unlocks the list but
        // leaves the rooms selected.
        binding.ivDevParamSetting.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
            binding.layoutSmartDevStatus.visibility = if (it.isSelected) View.GONE else View.VISIBLE
            updateAreaCheckState()
        }
        binding.layoutDevParamSetting.setOnClickListener {
            binding.ivDevParamSetting.performClick()
        }
        binding.shareCapture.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.shareCaptureLayout.setOnClickListener {
            binding.shareCapture.performClick()
        }
        // Selecting smart status clears parameter setting, because buildShareJson forces
        // smartDevStatus on whenever parameter setting is selected.
        binding.ivSmartDevStatus.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()

            // 与设备参数设置互斥
            if (it.isSelected){
                binding.ivDevParamSetting.isSelected = false
            }
        }
        binding.layoutSmartDevStatus.setOnClickListener {
            binding.ivSmartDevStatus.performClick()
        }
        binding.ivAlarmNotificationTypeAlarm.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.alarmNotificationTypeAlarmLayout.setOnClickListener {
            binding.ivAlarmNotificationTypeAlarm.performClick()
        }
        binding.ivAlarmNotificationTypeFault.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.alarmNotificationTypeFaultLayout.setOnClickListener {
            binding.ivAlarmNotificationTypeFault.performClick()
        }
        binding.ivAlarmNotificationTypeBcf.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.alarmNotificationTypeBcfLayout.setOnClickListener {
            binding.ivAlarmNotificationTypeBcf.performClick()
        }
        binding.ivAlarmNotificationTypeOperation.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.alarmNotificationTypeOperationLayout.setOnClickListener {
            binding.ivAlarmNotificationTypeOperation.performClick()
        }
        binding.ivVideoLinkDev.setOnClickListener {
            it.isSelected = !it.isSelected
            hasPendingChanges = hasPermissionChanged()
        }
        binding.videoLinkDevLayout.setOnClickListener {
            binding.ivVideoLinkDev.performClick()
        }

        binding.rvShareUsers.layoutManager = LinearLayoutManager(this)
        // The lambda receives the tapped row's anchor view and friend; the adapter is attached to
        // the RecyclerView only later, in showShareUsers.
        userAdapter = DeviceSharedUserListAdapter(LayoutIds.item_device_shared_user) { anchorView, data ->
            showSharePopup(anchorView, data)
        }
        // In the alarm layout, share users open in a separate activity supplied by the
        // alarm-gateway provider. It receives the serial, a copy of the current friend list (empty
        // until the first emission) and the device looked up in the account's DeviceDao by serial.
        binding.layoutShareUsers.setOnClickListener {
            if (devices != null && position != null) {
                val deviceModel =
                    DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3))
                        .getDeviceBySN(devices!![position!!].deviceSN)
                val intent = Intent()
                intent.putExtra("deviceSN", devices!![position!!].deviceSN)
                intent.putExtra("shareUsers", viewModel.shareFriendsLiveData.value?.let { ArrayList(it) } ?: ArrayList<ShareFriendInfo>())
                intent.putExtra("shareDevice", deviceModel.toDevice())
                intent.setClass(this, ProviderManager.getAlarmGatewayProvider().deviceShareUsersActivityClass)
                goToActivity(intent)
            }
        }

        // For a non-empty room list, the device's arcAuth JSON decides the selection. A viewRoom
        // of "-1" selects every room; otherwise all rooms are cleared and those whose id matches
        // an entry of the comma list are selected. For example, "3,7" over rooms 3, 5 and 7
        // selects 3 and 7. A null arcAuth leaves each room's own state.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.areaRoomState.collect { list ->
                val devices = this@SharedDevicePermissionListActivity.devices
                val size: Int
                if (!list.isNullOrEmpty()) {
                    if (devices != null && position != null) {
                        devices[position!!].arcAuth?.let {
                            val str = Gson().fromJson(it, ShareDCloudItem::class.java).viewRoom
                            if (str == "-1") {
                                for (bean in list) {
                                    bean.isSelected = true
                                }
                            } else {
                                for (bean in list) {
                                    bean.isSelected = false
                                }
                                for (roomId in str.split(',').toTypedArray()) {
                                    for (bean in list) {
                                        if (bean.id.toString() == roomId) {
                                            bean.isSelected = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    size = list.size
                } else {
                    binding.layoutAreaRoomList.visibility = View.GONE
                    size = 0
                }

                // An empty list keeps the section hidden; the else branch above already set it to
                // GONE.
                if (size > 0) binding.layoutAreaRoomList.visibility = View.VISIBLE
                // A new adapter is built on each emission. Its callback fires when the user
                // changes a room: it hides the keyboard, sets editing and enables the save button.
                areaAdapter = AreaRoomSelectAdapter(
                    this@SharedDevicePermissionListActivity,
                    LayoutIds.item_area_room_select
                ) {
                    // 隐藏软键盘
                    val imm = ClientEnvironment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.lvAreaRoom.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    // 标记已编辑并启用保存按钮
                    editing = true
                    binding.tvSave.setEnabled(true)
                    binding.tvSave.setAlpha(1f)
                }
                // The height is fixed at 50dp per room, so the list shows every row without
                // scrolling; four rooms give 200dp.
                binding.lvAreaRoom.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    size * UIUtils.dp2px(ClientEnvironment.getContext(), 50f)
                )
                areaAdapter?.setData(list)
                binding.lvAreaRoom.adapter = areaAdapter

                areaAdapter?.notifyDataSetChanged()
                isAllAreaSelectionValid()
                // Must run after setData, so that a selected parameter setting forces all newly
                // loaded rooms to selected and locks them.
                updateAreaCheckState()
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The progress dialog shown when cancelling a share is hidden here, when the refreshed
            // user list arrives.
            viewModel.shareFriendsState.collect { list ->
                hideProgressDialogFragment()
                showShareUsers(list)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The pair is shared count first, maximum count second.
            viewModel.shareCountState.collect { count ->
                binding.tvShareNum.text = String.format(getString(StringRes2.device_shared_num_of_all), count.first, count.second)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.messageState.collect { msg ->
                showToast(msg.first, msg.second)
            }
        }
    }

    // 勾选设备参数设置时，区域全部选中且不可编辑
    @SuppressLint("NotifyDataSetChanged")
    private fun updateAreaCheckState() {
        // Does nothing until the first room list has built the adapter.
        val adapter = areaAdapter ?: return
        val data = adapter.data
        if (binding.ivDevParamSetting.isSelected) {
            binding.lvAreaRoom.alpha = 0.5f
            binding.lvAreaRoom.isEnabled = false
            adapter.enabled = false
            // The list is hidden while every room is selected, so buildShareJson sees a full
            // selection and writes "-1" when the Bcf event type is on.
            binding.layoutAreaRoomList.visibility = View.GONE
            for (bean in data) {
                bean.isSelected = true
            }
        } else {
            binding.lvAreaRoom.alpha = 1f
            binding.lvAreaRoom.isEnabled = true
            adapter.enabled = true
            // Unlocking shows the list again only when rooms exist.
            binding.layoutAreaRoomList.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.layoutSmartDevStatus.visibility = if (binding.ivDevParamSetting.isSelected) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * The prompt depends on depositStatus: "0", "1" and "2" each pick their own message, and any
     * other or empty status keeps the general cancel-share text. Confirm shows a progress dialog
     * and asks the view model to cancel, and the dialog is hidden when shareFriendsState next
     * emits.
     */
    fun showCancelShareDialog(data: ShareFriendInfo) {
        var str = getString(StringRes2.cancel_share_tips)
        if (!TextUtils.isEmpty(data.depositStatus)) {
            when (data.depositStatus) {
                "0" -> {
                    str = getString(StringRes2.cancel_application1_ornot)
                }

                "1" -> {
                    str = getString(StringRes2.cancel_application2_ornot)
                }

                "2" -> {
                    str = getString(StringRes2.deposit_cancel_ornot)
                }
            }
        }

        CommonAlertDialog.Builder(this).setMessage(str)
            .setCancelable(false).setPositiveButton(StringRes2.common_confirm) { _: CommonAlertDialog?, _: Int ->
                showProgressDialog(StringRes2.common_loading, false)
                if (devices == null || position == null) {
                    return@setPositiveButton
                }
                viewModel.cancelUserShare(devices!![position!!].deviceSN, data)
            }
            .setNegativeButton(StringRes2.common_cancel, null).show()
    }

    /**
     * The adapter is attached again on each call before refreshing. Two events follow: one asks
     * the home device list to refresh, and one carries the new share count, taken as
     * accounts.size, on the default EventBus.
     */
    fun showShareUsers(accounts: List<ShareFriendInfo>) {
        binding.rvShareUsers.adapter = userAdapter
        userAdapter?.refreshDatas(accounts)

        // 通知首页设备列表刷新
        DeviceManagerCommonEvent("device_refresh_home_list").notifyEvent(true)

        // 通知共享人数变化
        val bundle = Bundle()
        bundle.putInt("device_shared_num", accounts.size)
        org.greenrobot.eventbus.EventBus.getDefault().post(DeviceManagerCommonEvent("device_share_num", bundle))
    }

    // 根据下拉框手机展示悬浮框角标显示
    private fun showSharePopup(view: View, data: ShareFriendInfo) {
        popupWindow = PopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val contentView = LayoutInflater.from(this)
            .inflate(LayoutIds.popup_share_user_menu, null)
        popupWindow?.setContentView(contentView)
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setOnDismissListener { setWindowAlpha(1.0f) }

        // Cancelling closes the menu first, then asks for confirmation through
        // showCancelShareDialog.
        val cancelTextView = contentView.findViewById<View>(ViewIds.cancel_share_tv)
        cancelTextView.setOnClickListener {
            popupWindow?.dismiss()
            showCancelShareDialog(data)
        }

        val lineView = contentView.findViewById<View>(ViewIds.dissolve_grounding_view)
        // 仅消费点击
        lineView.setOnClickListener {
        }

        val dissolveTextView = contentView.findViewById<View>(ViewIds.dissolve_ground_tv)
        devices = intent.getSerializableExtra("list") as? ArrayList<DeviceItem>
        if (devices != null && position != null) {
            // The dissolve option and its divider appear only for device type 11.
            if (devices!![position!!].deviceType == 11) {
                lineView.visibility = View.VISIBLE
                dissolveTextView.visibility = View.VISIBLE
            } else {
                lineView.visibility = View.GONE
                dissolveTextView.visibility = View.GONE
            }
        }

        // The coordinates come from getLocationInWindow, so they are relative to this window
        // rather than the screen.
        val screenLoc = getLocationOnScreen(view)
        val xPos = screenLoc[0]
        val yPos = screenLoc[1]
        setWindowAlpha(0.7f)
        // Shown above: the top-arrow variant is used, and the y is chosen so the menu's bottom
        // edge meets the anchor's top, i.e. anchor y minus the measured height. Otherwise the menu
        // drops down, pulled up by 7dp so it slightly overlaps the anchor.
        if (shouldShowPopupAbove(view, contentView)) {
            contentView.findViewById<View>(ViewIds.popup_normal).visibility = View.GONE
            contentView.findViewById<View>(ViewIds.popup_top).visibility = View.VISIBLE
            popupWindow?.showAtLocation(
                view,
                Gravity.TOP or Gravity.START,
                xPos,
                yPos - contentView.measuredHeight
            )
        } else {
            popupWindow?.showAsDropDown(view, 0, -UIUtils.dip2px(this, 7f))
            contentView.findViewById<View>(ViewIds.popup_normal).visibility = View.VISIBLE
            contentView.findViewById<View>(ViewIds.popup_top).visibility = View.GONE
        }
    }

    // 锚点下方空间不足以放下悬浮框时，改为在上方显示
    private fun shouldShowPopupAbove(view: View, popupView: View): Boolean {
        val screenLoc = getLocationOnScreen(view)
        val viewHeight = view.height
        val screenHeight = DisplayUtil.getScreenHeight(this)
        // measure(0, 0) passes UNSPECIFIED in both directions, giving the menu's natural height
        // before it is shown.
        val popupHeight = popupView.apply { measure(0, 0) }.measuredHeight
        // Opens above when the space below the anchor is smaller than the menu. Example: screen
        // 2000, anchor at y 1700 and 100 high leaves 200, so a 250-high menu opens above.
        return screenHeight - screenLoc[1] - viewHeight < popupHeight
    }

    private fun getLocationOnScreen(view: View): IntArray {
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        return loc
    }

    // 设置窗口背景透明度
    fun setWindowAlpha(alpha: Float) {
        // The alpha is set on the window attributes, and those attributes only take effect once
        // they are assigned back at the end.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = alpha
        val manufacturer: String = Build.MANUFACTURER
        // 华为机型单独处理 FLAG_DIM_BEHIND
        if ("huawei" == manufacturer || "HUAWEI" == manufacturer) {
            if (alpha == 1f) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        window.attributes = lp
    }

    // 返回键时事件处理
    private fun onBackClicked(v: View) {
        if (!(hasPendingChanges || editing)) {
            finish()
            return
        }

        CommonAlertDialog.Builder(this).setMessage(StringRes2.unsaved_changes_exit_tips)
            .setPositiveButton(StringRes2.common_confirm) { dialog: CommonAlertDialog?, _: Int ->
                dialog?.dismiss()
                finish()
            }.setNegativeButton(StringRes2.common_cancel) { dialog: CommonAlertDialog, _: Int ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Save writes three fields into the selected device: the functions string, the arcAuth JSON
     * and the visible selected tags, which later seed restoreSelections. It returns the whole list
     * as "list" with RESULT_OK; when devices is null the extra is null.
     */
    private fun bindSaveClick() {
        binding.tvSave.setOnClickListener {
            val devices = devices
            if (devices != null && position != null) {
                devices[position!!].setFunctions(buildPermissionString())
                devices[position!!].setArcAuth(buildShareJson())
                devices[position!!].setSelectedPermit(collectSelectedPermissions(binding.permissionArea))
            }
            val intent = Intent().putExtra("list", devices)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 权限保存串，由可见且勾选的权限项以逗号拼接
     */
    private fun buildPermissionString(): String {
        // Each visible, selected check adds a leading comma and its name, and the first character
        // is cut at the end. With message and playback selected this gives "message,videoControl";
        // with nothing selected it gives "".
        val permissions = StringBuilder()
        if (binding.previewCheck.visibility == View.VISIBLE) {
            if (binding.previewCheck.isSelected) {
                permissions.append(",realtime")
            }
        }
        if (binding.messageReceiveCheck.visibility == View.VISIBLE) {
            if (binding.messageReceiveCheck.isSelected) {
                permissions.append(",message")
            }
        }
        if (binding.deviceOperateCheck.visibility == View.VISIBLE) {
            if (binding.deviceOperateCheck.isSelected) {
                permissions.append(",configure")
            }
        }
        if (binding.playbackCheck.visibility == View.VISIBLE) {
            if (binding.playbackCheck.isSelected) {
                permissions.append(",videoControl")
            }
        }
        if (binding.viewVideoCheck.visibility == View.VISIBLE) {
            if (binding.viewVideoCheck.isSelected) {
                permissions.append(",localRecord")
            }
        }
        return if (!TextUtils.isEmpty(permissions)) permissions.substring(1) else permissions.toString()
    }

    private fun buildShareJson(): String {
        // Selected room ids are joined with commas. When every room is selected both values become
        // "-1"; a partial selection drops the trailing comma, so rooms 3 and 7 out of 3, 5 and 7
        // give "3,7". With no selection both values stay "".
        val ids = ArrayList<String>()
        var viewRoom = ""
        var videoChannels = ""
        val data = areaAdapter?.data ?: emptyList()
        if (data.isNotEmpty()) {
            for (bean in data) {
                if (bean.isSelected) {
                    ids.add(bean.id.toString() + "")
                    viewRoom += bean.id.toString() + ","
                    videoChannels += bean.id.toString() + ","
                }
            }
            if (ids.isNotEmpty()) {
                if (data.size == ids.size) {
                    viewRoom = "-1"
                    videoChannels = "-1"
                } else {
                    viewRoom = viewRoom.substring(0, viewRoom.length - 1)
                    videoChannels = videoChannels.substring(0, videoChannels.length - 1)
                }
            }
        }
        // Rooms are written only when the Bcf event type is visible and selected; otherwise both
        // room fields are empty.
        val shareItem = ShareDCloudItem(
            if (binding.ivAlarmNotificationTypeBcf.visibility == View.VISIBLE && binding.ivAlarmNotificationTypeBcf.isSelected) viewRoom else "",
            if (binding.ivAlarmNotificationTypeBcf.visibility == View.VISIBLE && binding.ivAlarmNotificationTypeBcf.isSelected) videoChannels else "",
            true
        )
        shareItem.sos = binding.ivEmergencyAlarm.visibility == View.VISIBLE && binding.ivEmergencyAlarm.isSelected
        shareItem.switchControl =
            binding.ivSwitchControl.visibility == View.VISIBLE && binding.ivSwitchControl.isSelected
        shareItem.configure =
            binding.ivDevParamSetting.visibility == View.VISIBLE && binding.ivDevParamSetting.isSelected
        // Event codes keep their trailing comma: Alarm and Fault selected give "1,2,".
        var eventTypes = ""
        if (binding.ivAlarmNotificationTypeAlarm.visibility == View.VISIBLE && binding.ivAlarmNotificationTypeAlarm.isSelected) {
            eventTypes += "1" + ","
        }
        if (binding.ivAlarmNotificationTypeFault.visibility == View.VISIBLE && binding.ivAlarmNotificationTypeFault.isSelected) {
            eventTypes += "2" + ","
        }
        if (binding.ivAlarmNotificationTypeBcf.visibility == View.VISIBLE && binding.ivAlarmNotificationTypeBcf.isSelected) {
            eventTypes += "3" + ","
        }
        if (binding.ivAlarmNotificationTypeOperation.visibility == View.VISIBLE && binding.ivAlarmNotificationTypeOperation.isSelected) {
            eventTypes += "4" + ","
        }
        // 勾选设备参数设置时智能设备状态权限一并开启
        if (binding.ivDevParamSetting.isSelected) {
            shareItem.smartDevStatus = true
        } else {
            shareItem.smartDevStatus = binding.ivSmartDevStatus.isSelected
        }
        shareItem.eventTypes = eventTypes
        shareItem.linkageShare =
            binding.ivVideoLinkDev.visibility == View.VISIBLE && binding.ivVideoLinkDev.isSelected
        shareItem.armP =
            binding.shareArm.visibility == View.VISIBLE && binding.shareArm.isSelected
        shareItem.armD =
            binding.shareDisarm.visibility == View.VISIBLE && binding.shareDisarm.isSelected
        shareItem.pircam =
            binding.shareCapture.visibility == View.VISIBLE && binding.shareCapture.isSelected

        return Gson().toJson(shareItem).toString()
    }

    // 对比初始权限与当前勾选，判断是否有改动
    private fun hasPermissionChanged(): Boolean {
        val devices = devices
        if (devices != null && position != null) {
            val originalPermissions = devices[position!!].selectedPermit
            val newPermissions = collectSelectedPermissions(binding.permissionArea)
            return originalPermissions != newPermissions
        }
        return false
    }

    // 勾选该告警类型时，是否至少选中了一个区域
    private fun isAllAreaSelectionValid(): Boolean {
        if (binding.ivAlarmNotificationTypeBcf.isSelected) {
            val adapter = areaAdapter ?: return false
            for (bean in adapter.data) {
                if (bean.isSelected) return true
            }
            return false
        }
        return false
    }

    // 递归收集容器内可见且选中的 ImageView 的 Tag 作为权限字段
    private fun collectSelectedPermissions(container: ViewGroup): ArrayList<String> {
        val result = ArrayList<String>()
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            if (child is ImageView && child.isSelected
                && child.visibility == View.VISIBLE
                && child.id != ViewIds.refresh_sos_iv
            ) {
                result.add(child.tag.toString())
            } else if (child is ViewGroup) {
                result.addAll(collectSelectedPermissions(child))
            }
        }
        return result
    }

    // 按 Tag 回显已选中的权限
    private fun restoreSelections(container: ViewGroup, selectedPermissions: ArrayList<String>) {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            if (child is ImageView && child.visibility == View.VISIBLE) {
                for (perm in selectedPermissions) {
                    if (perm == child.tag) {
                        child.isSelected = true
                    }
                }
            } else if (child is ViewGroup) {
                restoreSelections(child, selectedPermissions)
            }
        }
    }
}
