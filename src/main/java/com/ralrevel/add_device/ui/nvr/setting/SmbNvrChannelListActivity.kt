/*
 * Shows an NVR's channels as a list of channel groups and lets the user rename, modify, delete or
 * add channels. ChannelListLauncher.start packs the device details into Intent extras; initData
 * reads them back and pushes them into the view model. onResume then asks the view model to load
 * the list, and its channelList flow fills the adapter and the "n/max" counter. Each row's more
 * button opens a PopupWindow placed above or below the row; its items launch the edit screens or a
 * confirm dialog that calls deleteChannel. needRefresh is shared between those launch lambdas and
 * onResume, and channelNum is later saved in finish.
 */
package com.ralrevel.add_device.ui.nvr.setting

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.ChannelGroupModel
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelListActvityBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.link.nvr.NvrLinker
import com.ralrevel.add_device.ui.adapter.SmbNvrChannelListAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.SmbChannelLinkConfig
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchOnMainSafe
import insets.PopupHelper
import ext.setVisible

class SmbNvrChannelListActivity :
    BaseVMActivity<SmbAddDeviceNvrChannelListActvityBinding, SmbNvrChannelListViewModel>(
        SmbAddDeviceNvrChannelListActvityBinding::inflate
    ) {
    /**
     * Created in initView; the add-channel click reads its current items to collect the enabled
     * channels.
     */
    private lateinit var adapter: SmbNvrChannelListAdapter

    /**
     * Set to true at the end of initData. initView checks it to decide whether the add button
     * stays visible and also hands it to the adapter.
     */
    private var initialized = false

    private var isWifiNvr = false
    /**
     * Upper bound for channelNum. With the default of 0 the add button is disabled, because
     * channelNum < 0 is never true.
     */
    private var maxChannelCount = 0
    /**
     * Starts from the Intent extra, then is overwritten with the view model's channelCount each
     * time channelList emits.
     */
    private var channelNum = 0
    private lateinit var sn: String
    private var deviceName = ""
    private lateinit var nvrUserName: String
    private lateinit var nvrPwd: String
    private var supportAutoInit = false
    private var supportDeviceDiscovery = false
    /**
     * Passed to loadSmbDeviceChannelList on every resume and reset to true right afterwards. The
     * edit-name and modify launches set it to false, so only the resume after returning from those
     * screens loads with false.
     */
    private var needRefresh = true

    private val viewModelDelegate by viewModels<SmbNvrChannelListViewModel>()

    /**
     * Returns the one viewModels instance, so this class and the base class (through
     * createViewModel) share the same view model.
     */
    private fun requireViewModel(): SmbNvrChannelListViewModel {
        return viewModelDelegate
    }

    override fun getTitleRes(): Int? = StringRes2.channelListTitle

    override fun getBarColor(): Int = ColorRes2.channelListBarColor

    /**
     * The extras "sn", "nvrUserName" and "nvrPwd" are required: the !! operator throws if the
     * Intent lacks them. ChannelListLauncher.start always puts all three.
     */
    override fun initData() {
        super.initData()
        maxChannelCount = intent.getIntExtra("maxChannelCount", 0)
        channelNum = intent.getIntExtra("channelNum", 0)
        isWifiNvr = intent.getBooleanExtra("isWifiNvr", false)
        sn = intent.getStringExtra("sn")!!
        deviceName = intent.getStringExtra("deviceName") ?:""
        nvrUserName = intent.getStringExtra("nvrUserName")!!
        nvrPwd = intent.getStringExtra("nvrPwd")!!
        supportAutoInit = intent.getBooleanExtra("supportAutoInit", false)
        supportDeviceDiscovery =
            intent.getBooleanExtra("supportDeviceDiscovery", false)

        // The view model is given the device settings before initialized is set, so any view built
        // afterwards sees a configured view model.
        requireViewModel().setMaxChannelCount(maxChannelCount)
        requireViewModel().setSn(sn)
        requireViewModel().setNvrMode(isWifiNvr)
        requireViewModel().setAutoReset(supportAutoInit)
        requireViewModel().setRefreshRequested(supportDeviceDiscovery)
        initialized = true
        AppLogger.logError(getClassSimpleName(), "sn:$sn maxChannelCount:$maxChannelCount isWifiNvr:$isWifiNvr channelNum:$channelNum")
    }

    override fun onResume() {
        super.onResume()
        // Loads with the current flag, then restores the default so that any later resume loads
        // with true again.
        requireViewModel().loadSmbDeviceChannelList(needRefresh)
        needRefresh = true
    }
    override fun onDestroy() {
        // Dismisses the channel callbacks held by AddChannelFlowProvider before the base class
        // tears down the activity.
        AddChannelFlowProvider.getNvrChannelCallbacks().dismiss()
        super.onDestroy()
    }

    /**
     * Example: with channelNum 3 and maxChannelCount 8, the text gets "3/8" and the button is
     * enabled. At 8/8 the button is disabled. The new count is also posted on FlowEventBus as
     * "channelNum".
     */
    private fun updateChannelCountText() {
        actViewBinding.tvChannelCount.text = getString(StringRes2.channelCountFormat, channelNum.toString() + "/" + maxChannelCount)
        actViewBinding.btnAddChannel.isEnabled = channelNum < maxChannelCount
        FlowEventBus.post(RouterEvent.RefreshDeviceChannelEvent(Bundle().apply {
            putInt("channelNum", channelNum)
        }))
    }

    override fun initObserver() {
        super.initObserver()
        // A list emission switches from the reload layout to the content layout, then takes the
        // count from the view model rather than from the list size.
        launchOnMainSafe(this@SmbNvrChannelListActivity) {
            requireViewModel().channelList.collect {
                actViewBinding.layoutContent.setVisible(true)
                actViewBinding.layoutReload.setVisible(false)
                adapter.submitList(it)
                channelNum = requireViewModel().channelCount
                updateChannelCountText()
            }
        }
        // Any emission here switches to the reload layout, whose button calls
        // loadSmbDeviceChannelList again.
        launchOnMainSafe(this@SmbNvrChannelListActivity) {
            requireViewModel().loadingFlowView.collect {
                actViewBinding.layoutContent.setVisible(false)
                actViewBinding.layoutReload.setVisible(true)
            }
        }
        // Each change of selectedChannel triggers a fresh list load with the view model's default
        // argument.
        requireViewModel().selectedChannel.observe(this@SmbNvrChannelListActivity) {
            requireViewModel().loadSmbDeviceChannelList()
        }
    }

    override fun initView() {
        if (!initialized) {
            actViewBinding.btnAddChannel.setVisible(false)
        }
        // One result helper is shared by both child-screen launches below, which suspend inside
        // launchOnMainSafe.
        val helper = CoroutineActivityResultHelper(this@SmbNvrChannelListActivity)
        // Row callback: any PoE device in the group hides the direct-link item, and any connected
        // device shows the auto-config item.
        adapter = SmbNvrChannelListAdapter(initialized, isWifiNvr) { it, chanelMgrModel ->
            val isPoe = chanelMgrModel.channels.any { device ->
                device.DeviceInfo?.PoE == true
            }
            showPopupMenu(
                it,
                chanelMgrModel.channels.any { device ->
                    device.isConnected()
                },
                chanelMgrModel.isEditable,
                isPoe.not(),
                {
                    launchOnMainSafe(this@SmbNvrChannelListActivity) {
                        // Cleared before the child screen opens, so the resume on return calls the
                        // loader with false.
                        needRefresh = false
                        // Channels are sorted ascending by UniqueChannel, so the id list passed
                        // along is in that order. An empty group returns before anything is
                        // launched.
                        val channels = chanelMgrModel.channels
                            .sortedWith { a, b -> a.UniqueChannel.compareTo(b.UniqueChannel) }
                        if (channels.isEmpty()) return@launchOnMainSafe
                        val interestedConfigList = channels.map { it.UniqueChannel }

                        SmbNvrChannelEditNameActivity.launch(
                            this@SmbNvrChannelListActivity,
                            sn,
                            deviceName,
                            channels,
                            interestedConfigList,
                            helper
                        )
                    }
                },
                {
                    launchOnMainSafe(this@SmbNvrChannelListActivity) {
                        needRefresh = false
                        // first needs at least one enabled channel in the group; with none it
                        // throws NoSuchElementException.
                        val channel = chanelMgrModel.channels.first {
                            it.Enable
                        }
                        // A group counts as plural when channelTotal is above 1, e.g. 2 channels
                        // gives true.
                        val isPlural = chanelMgrModel.channelTotal > 1
                        val isGroup = chanelMgrModel.isGroup
                        val node = SmbChannelModifyActivity.launch(
                            this@SmbNvrChannelListActivity,
                            sn,
                            channel,
                            isPlural,
                            isGroup,
                            isPoe,
                            chanelMgrModel.isEditable,
                            helper
                        )
                        // The list is reloaded only when the launch result is true.
                        if (node) {
                            requireViewModel().loadSmbDeviceChannelList()
                        }
                    }
                },
                {
                    // Groups go through the edit dialog and single channels through the delete
                    // dialog. Both confirm via deleteChannel.
                    if (chanelMgrModel.isGroup) {
                        showEditDialog(chanelMgrModel)
                    } else {
                        showDeleteDialog(chanelMgrModel)
                    }
                })
        }
        actViewBinding.rvChannels.adapter = adapter
        // Sets the counter from the Intent values before the first list emission;
        // updateChannelCountText takes over once data arrives.
        actViewBinding.tvChannelCount.text = getString(StringRes2.channelCountFormat, "$channelNum/$maxChannelCount")
        actViewBinding.btnAddChannel.isEnabled = channelNum < maxChannelCount
        actViewBinding.btnAddChannel.clickWithTrigger {
            // Only enabled channels from every group are collected. They are passed as one Gson
            // JSON string, together with the current count limits, credentials and device flags.
            val linkedChanelEntities = arrayListOf<LinkedChanelEntity>()
            adapter.items.forEach {
                linkedChanelEntities.addAll(it.channels.filter { entity ->
                    entity.Enable
                })
            }
            // autoBind is always false from this screen.
            val linkConfig = SmbChannelLinkConfig.Builder()
                .channelNum(channelNum)
                .maxChannelCount(maxChannelCount)
                .devUserName(nvrUserName)
                .devPwd(nvrPwd)
                .linkedChanelEntities(Gson().toJson(linkedChanelEntities))
                .sn(sn)
                .wifiNvr(isWifiNvr)
                .supportAutoInit(supportAutoInit)
                .supportDeviceDiscovery(supportDeviceDiscovery)
                .autoBind(false)
                .build()

            AddChannelFlowProvider.getNvrChannelController().startLink(this, linkConfig, object :
                NvrLinker.LinkResultCallback {
                override fun onLinked(list: List<LinkedChanelEntity>) {

                }
            })
        }
        // Retry path for the reload layout shown by loadingFlowView.
        actViewBinding.btnReload.clickWithTrigger {
            requireViewModel().loadSmbDeviceChannelList()
        }
    }

    /**
     * Hands the base class the same view model instance that this activity uses.
     */
    override fun createViewModel(): SmbNvrChannelListViewModel {
        return requireViewModel()
    }

    /**
     * Wi-Fi NVRs always get the Wi-Fi tip. Otherwise channelTotal above 1 chooses the group tip,
     * and a null model or a total of 0 or 1 chooses the single-channel tip.
     */
    private fun showEditDialog(interestedModel: ChannelGroupModel?) {
        val msg = getString(if (isWifiNvr) {
            StringRes2.wifiNvrChannelDeleteTip
        }else if (interestedModel?.channelTotal?:0 > 1) {
            StringRes2.channelGroupDeleteTip
        } else StringRes2.channelDeleteTip)

        val isDarkTheme = true
        // dismissOnTouchOutside(false) means the dialog closes only through one of its two
        // buttons.
        val builder = PopupHelper.PopupBuilder(this@SmbNvrChannelListActivity)
            .hasShadowBg(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(false).isDarkTheme(isDarkTheme).hasNavigationBar(isDarkTheme)

        val leftClick = getString(StringRes2.dialogLeftButton)
        val rightClick = getString(StringRes2.dialogRightButton)
        val bgColor = ColorRes2.dialogBgColor
        val positiveListener = OnConfirmListener {
            // The only caller passes a non-null group, so !! holds. The call differs from
            // confirmDeleteAction only by the third argument true.
            confirmEditAction(interestedModel!!)
        }
        val negativeListener = OnCancelListener {
            cancelEditAction()
        }
        val title = ""
        val content = msg
        // The popup is stored in the shared popupView field, replacing any earlier one.
        popupView = builder.asCustom(
            DialogPopup(
                this@SmbNvrChannelListActivity, title, content, leftClick,
                rightClick, null, bgColor, false, negativeListener,
                positiveListener, null
            )
        )
        popupView?.show()
    }

    private fun confirmEditAction(interestedModel: ChannelGroupModel) {
        requireViewModel().deleteChannel(sn, interestedModel, true)
    }

    private fun cancelEditAction() {
        // NOP
    }

    /**
     * The message is picked only by channelTotal: above 1 gives the group tip, otherwise the
     * single-channel tip.
     */
    private fun showDeleteDialog(interestedModel: ChannelGroupModel) {
        val msg = getString(if (interestedModel.channelTotal > 1) {
            StringRes2.channelGroupDeleteTip
        } else StringRes2.channelDeleteTip)

        val isDarkTheme = true
        val builder = PopupHelper.PopupBuilder(this@SmbNvrChannelListActivity)
            .hasShadowBg(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(false).isDarkTheme(isDarkTheme).hasNavigationBar(isDarkTheme)

        val leftClick = getString(StringRes2.dialogLeftButton)
        val rightClick = getString(StringRes2.dialogRightButton)
        val bgColor = ColorRes2.dialogBgColor
        val positiveListener = OnConfirmListener {
            confirmDeleteAction(interestedModel)
        }
        val negativeListener = OnCancelListener {
            cancelDeleteAction()
        }
        val title = ""
        val content = msg
        popupView = builder.asCustom(
            DialogPopup(
                this@SmbNvrChannelListActivity, title, content, leftClick,
                rightClick, null, bgColor, false, negativeListener,
                positiveListener, null
            )
        )
        popupView?.show()
    }

    private fun confirmDeleteAction(interestedModel: ChannelGroupModel) {
        // Uses the default third argument of deleteChannel, unlike confirmEditAction.
        requireViewModel().deleteChannel(sn, interestedModel)
    }

    private fun cancelDeleteAction() {
        // NOP
    }

    override fun finish() {
        // Stores the last known limits before the activity closes, so channelNum reflects the
        // latest list emission.
        AddDeviceContext.instance.saveChannelState(maxChannelCount, channelNum)
        super.finish()
    }

    /**
     * The popup items route to the three callbacks. The status bar is recoloured and popupMask is
     * shown while the popup is open, and both are undone on dismiss.
     */
    @SuppressLint("InflateParams")
    private fun showPopupMenu(
        anchorView: View,
        showAutoConfig: Boolean,
        editable: Boolean,
        directLinked: Boolean,
        editCallback: () -> Unit,
        editChannelCallback: () -> Unit,
        deleteCallback: () -> Unit
    ) {
        // 1. 加载自定义布局
        val inflater = LayoutInflater.from(this)
        // Inflated with a null parent because the PopupWindow hosts it, so layout params come from
        // the PopupWindow size.
        val popupView = inflater.inflate(LayoutIds.channelMorePopup, null)

        // 使用PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        // 保存原始状态栏颜色
        val currentWindow = window
        // Captured before showPopupAboveOrBelow changes the colour, so the dismiss listener can
        // put it back.
        val originalStatusBarColor = currentWindow.statusBarColor

        // 设置PopupWindow属性
        popupWindow.apply {
            isOutsideTouchable = true
            // A background drawable lets an outside touch dismiss the popup.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 2. 获取并设置布局中的视图
        val ip = popupView.findViewById<TextView>(ViewIds.modifyIpItem)
        // In editable mode the modify item is relabelled and given the edit icon; otherwise it
        // keeps its layout text.
        if (editable) {
            ip.setText(StringRes2.editChannelItemText)
            ip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@SmbNvrChannelListActivity, DrawableRes2.editChannelIcon), null, null, null)
        }
        popupView.findViewById<View>(ViewIds.autoConfigItem).setVisible(showAutoConfig)
        popupView.findViewById<View>(ViewIds.directLinkItem).setVisible(directLinked)

        // 绑定点击事件
        popupView.findViewById<View>(ViewIds.editNameItem).setOnClickListener {
            onEditNameClicked(editCallback, popupWindow, it)
        }

        ip.setOnClickListener {
            onModifyIpClicked(editChannelCallback, popupWindow, it)
        }

        popupView.findViewById<View>(ViewIds.deleteItem).setOnClickListener {
            onDeleteClicked(deleteCallback, popupWindow, it)
        }

        // 4. 监听弹窗关闭事件
        popupWindow.setOnDismissListener {
            restoreStatusBar(currentWindow, originalStatusBarColor)
        }

        // Posted so the anchor has finished layout and its size and screen position are valid when
        // measured.
        anchorView.post {
            showPopupAboveOrBelow(popupWindow, anchorView, currentWindow, popupView)
        }
    }

    /**
     * The popup's right edge is aligned with the anchor's right edge and clamped horizontally.
     * Example: anchorLeft 900, anchor width 100, popup width 400 and allowed x range 0..1080 give
     * x 600 and xOffset -300.
     */
    private fun showPopupAboveOrBelow(
        popupWindow: PopupWindow,
        anchorView: View,
        currentWindow: Window,
        popupView: View,
    ) {
        // 获取PopupWindow的实际尺寸
        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Measured UNSPECIFIED so the natural content size is known before the popup is shown.
        val popupHeight = popupWindow.contentView.measuredHeight
        val popupWidth = popupWindow.contentView.measuredWidth
        val anchorWidth = anchorView.width
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val anchorLeft = anchorLocation[0]
        val anchorTop = anchorLocation[1]
        val anchorBottom = anchorTop + anchorView.height

        // The usable area is the visible frame minus the system-bar insets on the left, right and
        // bottom. The top uses the visible frame only.
        val visibleFrame = Rect().also { currentWindow.decorView.getWindowVisibleDisplayFrame(it) }
        val systemInsets = ViewCompat.getRootWindowInsets(currentWindow.decorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
        val safeLeft = (systemInsets?.left ?: 0)
        val safeRight = (systemInsets?.right ?: 0)
        val safeBottom = (systemInsets?.bottom ?: 0)
        val minX = visibleFrame.left + safeLeft
        val maxX = visibleFrame.right - safeRight
        val minY = visibleFrame.top
        val maxY = visibleFrame.bottom - safeBottom
        val clampedX = (anchorLeft + anchorWidth - popupWidth)
            .coerceIn(minX, (maxX - popupWidth).coerceAtLeast(minX))
        val xOffset = clampedX - anchorLeft
        val spaceBelow = maxY - anchorBottom
        val spaceAbove = anchorTop - minY
        currentWindow.statusBarColor = ContextCompat.getColor(this, ColorRes2.popupStatusBarColor)
        actViewBinding.popupMask.setVisible(true)
        // showAsDropDown offsets are measured from the anchor's bottom-left corner. 0 puts the
        // popup just below the anchor, and -height-popupHeight puts its bottom on the anchor's
        // top.
        val yOffset = when {
            spaceBelow >= popupHeight -> 0
            spaceAbove >= popupHeight -> -anchorView.height - popupHeight
            else -> {
                // When neither side fits, the popup is clamped on the larger side. Example: minY
                // 0, maxY 2000, anchor 900..1000, popup 1200: space is 900 above and 1000 below,
                // so y = 2200 capped to 2000, minus 1200, gives 800 and yOffset -200.
                val clampedY = if (spaceAbove >= spaceBelow) {
                    (anchorTop - popupHeight).coerceAtLeast(minY)
                } else {
                    (anchorBottom + popupHeight).coerceAtMost(maxY) - popupHeight
                }
                clampedY - anchorBottom
            }
        }
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset)
        // Fades and scales the content from 80% to full size over 200 ms after it is shown.
        popupView.apply {
            alpha = 0f
            scaleX = 0.8f
            scaleY = 0.8f
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    // 点击方法
    private fun onEditNameClicked(editCallback: () -> Unit, popupWindow: PopupWindow, v: View) {
        // Each item runs its action first, then closes the popup, which triggers the status-bar
        // restore.
        editCallback()
        popupWindow.dismiss()
    }

    private fun onModifyIpClicked(
        editChannelCallback: () -> Unit,
        popupWindow: PopupWindow,
        v: View
    ) {
        editChannelCallback()
        popupWindow.dismiss()
    }

    private fun onDeleteClicked(deleteCallback: () -> Unit, popupWindow: PopupWindow, v: View) {
        deleteCallback()
        popupWindow.dismiss()
    }

    // 恢复原始状态栏颜色
    private fun restoreStatusBar(window: Window, originalColor: Int) {
        window.statusBarColor = originalColor
        // Hides the mask shown in showPopupAboveOrBelow, so both overlays end together on any
        // dismiss.
        actViewBinding.popupMask.setVisible(false)
    }

    companion object ChannelListLauncher {
        fun start(
            context: Context,
            sn: String,
            deviceName: String,
            channelNum: Int,
            nvrUserName: String,
            nvrPwd: String,
            linkedChanelEntities: String,
            maxChannelCount: Int,
            wifiNvr: Boolean,
            supportAutoInit: Boolean,
            supportDeviceDiscovery: Boolean,
        ) {
            // A non-activity Application context needs FLAG_ACTIVITY_NEW_TASK to start an
            // activity. Activity contexts launch into their own task.
            val intent = Intent(context, SmbNvrChannelListActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // These extra keys must match those read in initData; wifiNvr is stored under
                // "isWifiNvr".
                putExtra("sn", sn)
                putExtra("deviceName", deviceName)
                putExtra("channelNum", channelNum)
                putExtra("nvrUserName", nvrUserName)
                putExtra("nvrPwd", nvrPwd)
                putExtra("maxChannelCount", maxChannelCount)
                putExtra("isWifiNvr", wifiNvr)
                putExtra("supportAutoInit", supportAutoInit)
                putExtra("supportDeviceDiscovery", supportDeviceDiscovery)
                putExtra("linkedChanelEntities", linkedChanelEntities)
            }
            context.startActivity(intent)
        }
    }
}
