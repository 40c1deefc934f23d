/*
 * Runs the multi-window live preview screen. It hosts the play window, a tab row of device groups
 * and a bottom toolbar, and hands most user actions to MultiWindowPreviewViewModel, whose flows
 * initObserver collects through collector objects that each receive this activity. Toolbar taps go
 * through a dispatcher that opens the resolution, split-screen or channel popups itself, checks
 * runtime permissions before talk and before snapshot or record, and sends the remaining keys to
 * onBottomMenuItemClick. Manual toggles and system auto-rotation share control of orientation:
 * toggleOrientation forces an orientation, the orientation detector reports when the device
 * matches it, and orientationHandler then returns rotation to the system. Each configuration
 * change rebuilds the landscape or portrait layout in applyOrientationLayout and asks the view
 * model to re-layout the selected window's stream.
 */
package com.ralrevel.play.ui.activity

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.FlowEventBus
import com.fendarel.RouterProviders
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.ProtocolCodes
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.databinding.LayoutPlayMultiWindowPreviewBinding
import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import com.ralrevel.play.ui.viewmodel.MultiWindowPreviewViewModel
import com.ralrevel.play.util.AppEventReporter
import com.ralrevel.play.util.SMBPlayLogHelper
import com.ralrevel.play.view.MultiWindowBottomToolbar
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.ralrevel.play.view.PlayerSelectSplitScreenModePopupView
import com.ralrevel.play.view.VideoResolutionSelectDelegate
import com.ralrevel.play.view.channelSelect.PlayChannelSelectDelegate
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.SimplePopupListener
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.AppUtils2
import ui.appbar.FullScreenController
import app.router.bridge.getAppBridge
import app.router.bridge.getProjectConfig
import permission.PermissionGroups
import flags.BuildFlags
import insets.PopupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadingProgressController
import logger2.NorveBexLogger
import permission.PermissionHelper
import rotation.OrientationListener
import rotation.SettingsObserver

/**
 * ARouter opens this screen under this path. The class also acts as the PTZ fragment's action
 * listener, the rotation-setting observer's listener and the orientation detector's callback, so
 * those components call back into the overrides below.
 */
@Route(path = "/play/multiWindowPreview")
class MultiWindowPreviewActivity :
    BaseActivity<LayoutPlayMultiWindowPreviewBinding>(LayoutPlayMultiWindowPreviewBinding::inflate),
    MultiWindowPTZFragment.PTZActionListener,
    SettingsObserver.Listener,
    OrientationListener.RotationCallback {

    companion object

    internal var ptzFragment: MultiWindowPTZFragment? = null
    /**
     * Created on the first showChannelSelectDialog call and kept for the activity's life, so the
     * group list and selection state persist between openings of the channel popup.
     */
    private var channelSelectDelegate: PlayChannelSelectDelegate? = null
    /**
     * Built from the first favorite list that reaches updateFavoriteChannelPopup. Later lists are
     * pushed into it with setGroups rather than building a new delegate.
     */
    private var favoriteChannelSelectDelegate: PlayChannelSelectDelegate? = null
    /**
     * Set when showChannelSelectDialog builds the channel popup and reset to null in that popup's
     * onHide. As a result, applyOrientationLayout adjusts it only while it is shown, and the next
     * opening wraps the same delegate in a new popup view.
     */
    private var autoOrientationPopup: PlayerAutoOrientationPopupView? = null
    /**
     * Holds the most recently built resolution popup so applyOrientationLayout can adjust it on
     * rotation. Each opening replaces it, and nothing resets it to null.
     */
    private var resolutionPopup: PlayerAutoOrientationPopupView? = null
    /**
     * Reused across split-screen openings with refreshed items. The portrait branch of
     * applyOrientationLayout dismisses it and drops it, so the next opening builds a fresh one.
     */
    private var splitScreenPopup: PlayerSelectSplitScreenModePopupView? = null
    /**
     * Created once together with the favorites delegate and never reset, because its onHide does
     * nothing. Later openings reuse it with an updated landscape flag.
     */
    private var favoritePopup: PlayerAutoOrientationPopupView? = null
    /**
     * Guard for attachTouchListeners, so touch listeners are added to the tab views at most once.
     */
    private var touchListenersAttached = false
    /**
     * Set by ACTION_DOWN on any tab view and cleared by onTabSelected. The tab-change analytics
     * event therefore fires only when a touch started the selection, and not when code selects a
     * tab.
     */
    private var touched = false
    /**
     * True when the intent carries the selected_channel_bundle extra. Such launches skip both
     * page-visible calls to the play service.
     */
    private var selectedChannelLaunch = false
    /**
     * Set only by the rotate button. toggleOrientation uses it to report the horizontal-switch
     * event for that button and not for back presses, which also call toggleOrientation.
     */
    private var switchHorizontallyPending = false
    // The network the page played on last: 1 Wi-Fi, 2 another (NetworkStatusCollector).
    internal var currentIndex = 0
    /**
     * Activity-scoped and kept across configuration changes by the androidx viewModels delegate.
     * It is internal so other classes in the module that are handed this activity can reach it.
     */
    internal val viewModel: MultiWindowPreviewViewModel by viewModels()

    /**
     * Resolved lazily through ARouter by interface type on first use. If navigation returns null,
     * showLoadingDialog and hideLoading5 do nothing.
     */
    private val loadingProgressController: LoadingProgressController? by lazy {
        ARouter.getInstance().navigation(LoadingProgressController::class.java)
    }

    /**
     * Main-looper handler that is passed to the settings observer, runs the delayed detector
     * enables from scheduleAutoRotation and receives the restore message from onRotationChanged;
     * onDestroy empties its queue.
     */
    private val orientationHandler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Message 100 is the only message handled. onRotationChanged queues it and
                // toggleOrientation removes it; handling it releases the forced orientation to the
                // system and switches the detector off until scheduleAutoRotation enables it
                // again.
                if (msg.what == 100) {
                    // 旋转恢复默认方向
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    screenOrientationDetector.disable()
                }
            }
        }

    /**
     * Created with orientationHandler and the content resolver. Its listener is set in
     * initViewSMB, it is registered in initObserver and unregistered in onDestroy, and its
     * callback arrives in onRotationSettingChanged.
     */
    private val screenRotationSettingObserver: SettingsObserver by lazy {
        SettingsObserver(
            orientationHandler,
            contentResolver
        )
    }

    /**
     * Reports through onRotationChanged at the normal sensor rate. Only the delayed runnable in
     * scheduleAutoRotation enables it; it is disabled when auto-rotation is off, when message 100
     * is handled and in onDestroy.
     */
    private val screenOrientationDetector: OrientationListener by lazy {
        OrientationListener(
            this,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    private val loadingPopupView: LoadingPopupView by lazy {
        PopupHelper.PopupBuilder(this).asLoading().setStyle(LoadingPopupView.Style.ProgressBar)
            .W(resources.getDrawable(R.drawable.play_loading_progress))
    }

    /**
     * Reads the system ACCELEROMETER_ROTATION setting. A value of 1 means on; any other value, or
     * a missing setting, counts as off.
     */
    private fun isAutoRotationEnabled(): Boolean {
        return try {
            Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            ) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    /**
     * Stops at the first permission reported as denied. An empty array yields true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * Builds a tab whose custom view is a TextView inflated without a parent and styled up front
     * for its selected or unselected state; the selection listener in initViewSMB restyles tabs
     * with its own colors later. The tab tag holds the group id, which onTabSelected casts back to
     * String for changeDeviceGroup, so the id must be a String.
     */
    internal fun createGroupTab(group: GroupEntity, isSelected: Boolean): TabLayout.Tab {
        val tabTextView =
            LayoutInflater.from(this)
                .inflate(R.layout.layout_tab_item_style, null) as TextView?

        tabTextView?.isSelected = isSelected

        if (isSelected) {
            tabTextView?.setTextColor(ContextCompat.getColor(this, R.color.white))
            tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            tabTextView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            tabTextView?.setTextColor(ContextCompat.getColor(this, R.color.text_gray_light))
            tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            tabTextView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

        }
        // Long group names are cut off with an ellipsis at the end instead of wrapping.
        tabTextView?.ellipsize = TextUtils.TruncateAt.END

        return actViewBinding.tabLayout.newTab().setText(group.groupName)
            .setTag(group.groupId).setCustomView(tabTextView)
    }

    /**
     * Forwards to the shared loading controller. Nothing happens when the controller could not be
     * resolved.
     */
    internal fun hideLoading5() {
        loadingProgressController?.hideLoading()
    }

    /**
     * Adds a non-consuming touch listener to each tab view present at call time, reading the tab
     * views from the TabLayout's first child. Tabs added after the first successful call get no
     * listener, because the guard flag stays set.
     */
    internal fun attachTouchListeners() {
        if (touchListenersAttached) return
        // If the first child is not a ViewGroup, the method returns before setting the flag, so a
        // later call can try again.
        val tabStrip = actViewBinding.tabLayout.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            if (tabView != null) {
                tabView.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) touched = true
                    // Returning false leaves the event unconsumed, so TabLayout still performs the
                    // tab click.
                    false
                }
            }
        }
        touchListenersAttached = true
    }

    override fun onDirectionSelected(direction: Int?) {
    }

    /**
     * Both the PTZ fragment's close action and onPause arrive here, and both forward to the view
     * model's openPtzControl.
     */
    override fun onClose() {
        viewModel.openPtzControl()
    }

    /**
     * Status bar text is dark in day mode and light in night mode, over the play toolbar
     * background color.
     */
    override val appBarConfig: AppBarConfig get() = AppBarConfig(
        statusBarColor = R.color.play_toolbar_bg,
        statusBarDarkFont = !getAppBridge().isNightMode(this)
    )

    /**
     * A change to the system rotation setting re-runs scheduleAutoRotation, which switches the
     * detector on or off to match.
     */
    override fun onRotationSettingChanged() {
        scheduleAutoRotation()
    }

    override fun initDataSMB() {
        viewModel.init(this, intent)
    }

    /**
     * Each view model flow is collected in its own coroutine in lifecycleScope, which is cancelled
     * when the activity is destroyed; every collector object receives this activity.
     */
    override fun initObserver() {
        super.initObserver()
        // A launch that carries a pre-selected channel bundle does not announce the page as
        // visible to the play service.
        selectedChannelLaunch = intent.getBundleExtra("selected_channel_bundle") != null
        if (!selectedChannelLaunch) {
            RouterProviders.getPlayService().playPageVisibleAction(true)
        }
        lifecycleScope.launch {
            viewModel.getAudioSwitchFlow().collect(ToolbarVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.bottomMenuItemsFlow.collect(LeftMenuCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.bottomMenuFlow.collect(LeftMenuItemInsertCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.bottomMenuSelection.collect(LeftMenuItemUpdateCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.playWindowMode.collect(PlayModeIconCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.getMessageFlow().collect(ToastCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.localFileSources.collect(SnapshotCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.getPreviewEnabledFlow().collect(PtzVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.getPreviewEnabled().collect(PtzEnabledCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.getLoadingConfigFlow().collect(LoadingProgressCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.groupsFlow.collect(GroupTabsCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.getGuideVisibleFlow().collect(TabGroupVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.selectedCounts.collect(PlayModeCollector(this@MultiWindowPreviewActivity))
        }

        lifecycleScope.launch {
            viewModel.selectedDeviceIds.collect(PtzIndexCollector(this@MultiWindowPreviewActivity))
        }

        lifecycleScope.launch {
            viewModel.networkStateFlow.collect(NetworkStatusCollector(this@MultiWindowPreviewActivity))
        }

        lifecycleScope.launch {
            viewModel.getAudioSwitchEnabled().collect(ForegroundRefreshCollector(this@MultiWindowPreviewActivity))
        }

        lifecycleScope.launch {
            viewModel.getWindowSwitchEnabled().collect(PlayAddVisibilityCollector(this@MultiWindowPreviewActivity))
        }

        lifecycleScope.launch {
            viewModel.getPlayingState().collect(ViewModelBindCollector(this@MultiWindowPreviewActivity, this@MultiWindowPreviewActivity))
        }

        // Starts the settings observer, which stays registered until onDestroy.
        screenRotationSettingObserver.register()
    }

    /**
     * Sets up the views: tab and toolbar listeners, the play window binding to the view model, the
     * header and footer click handlers, the initial orientation layout and the rotation detector
     * state.
     */
    override fun initViewSMB() {
        // The display stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Both rotation components report back through this activity's overrides.
        screenRotationSettingObserver.setListener(this)
        screenOrientationDetector.setCallback(this)

        actViewBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView as TextView?
                customView?.let {
                    it.setTextColor(
                        ContextCompat.getColor(
                            this@MultiWindowPreviewActivity,
                            R.color.text_black
                        )
                    )
                    it.isSelected = true
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                    it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    it.invalidate()
                }
                // Only a selection that followed an ACTION_DOWN on a tab is reported, and the flag
                // is cleared first so the next code-driven selection stays silent. Position 0
                // reports "0"; any other position reports "1".
                if (touched) {
                    touched = false
                    AppEventReporter.reportAppEvent3(
                        "multiplay_change_play_tab", mapOf(
                            "current_play_tab" to if (tab?.position == 0) "0" else "1"
                        )
                    )
                }
                // Switches the view model to the group whose id createGroupTab stored as the tab
                // tag.
                viewModel.changeDeviceGroup(tab?.tag as String)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView as TextView?
                customView?.let {
                    it.setTextColor(
                        ContextCompat.getColor(
                            this@MultiWindowPreviewActivity,
                            R.color.text_gray
                        )
                    )
                    it.isSelected = false
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    it.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    it.invalidate()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 点击已经选中的按钮会触发此方法
            }
        })

        // Dispatches toolbar taps. Branches that end in return handle the item completely. AUDIO
        // without the settings check, SNAPSHOT and RECORD outside multi-window builds, and every
        // other key fall through to the view model's generic onBottomMenuItemClick.
        actViewBinding.bottomToolbar.setup(object : MultiWindowBottomToolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, item: MultiWindowBottomMenuItem) {
                when (item.key) {
                    MultiWindowBottomBarItemKey.AUDIO -> {
                        // When the play service requires it, the audio toggle goes through
                        // checkOpenAudioSwitch instead of the generic path.
                        if (RouterProviders.getPlayService().needCheckSettingSwitchWhenOpenAudio()) {
                            viewModel.checkOpenAudioSwitch(this@MultiWindowPreviewActivity, position, item)
                            return
                        }
                    }

                    MultiWindowBottomBarItemKey.RESOLUTION -> {
                        showResolutionSelectDialog()
                        return
                    }

                    MultiWindowBottomBarItemKey.TALK -> {
                        requestTalk(position, item)
                        return
                    }

                    MultiWindowBottomBarItemKey.SNAPSHOT, MultiWindowBottomBarItemKey.RECORD -> {
                        // The storage permission check before snapshot and record applies only in
                        // multi-window builds.
                        if (BuildFlags.isMultiWindow()) {
                            requestSnapshotOrRecord(position, item)
                            return
                        }
                    }

                    MultiWindowBottomBarItemKey.SELECT_CHANNELS -> {
                        showChannelSelectDialog(true)
                        return
                    }

                    MultiWindowBottomBarItemKey.SPLIT_SCREEN -> {
                        showSplitScreenSelectDialog()
                        return
                    }

                    MultiWindowBottomBarItemKey.OPEN_DOOR -> {
                        // The second argument is true when the play window mode is 3, the same
                        // test this class uses as its landscape flag for popups.
                        viewModel.openDevice(
                            this@MultiWindowPreviewActivity, (viewModel.playWindowMode.value as PlayWindowMode).mode == 3
                        )
                        return
                    }

                    MultiWindowBottomBarItemKey.PLAYBACK -> {
                        // Passes whether the screen is landscape right now, read from the live
                        // configuration.
                        viewModel.goPlaybackPage(
                            this@MultiWindowPreviewActivity, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                        return
                    }

                    else -> {}
                }
                viewModel.onBottomMenuItemClick(this@MultiWindowPreviewActivity, position, item)
            }
        })

        // Attaches the play window to the view model with the activity lifecycle and the
        // orientation at setup time. Later rotations reach the view model through
        // switchWindowOrientation.
        viewModel.setupPlayWindow(this, actViewBinding.playWindow, lifecycle, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

        // These views only forward to the handlers below. Both back buttons share onBackPressed,
        // so a back tap in landscape returns to portrait first.
        actViewBinding.imageFive.setOnClickListener { onRefreshClick() }
        actViewBinding.imageSix.setOnClickListener { onSwitchHorizontallyClick() }
        actViewBinding.ivBackFullscreen.setOnClickListener { onBackFullscreenClick() }
        actViewBinding.imageOne.setOnClickListener { onBackButtonClick() }
        actViewBinding.imageThree.setOnClickListener { onPreviewButtonClick() }
        actViewBinding.footView.setOnClickListener { onStartPlayClick() }

        // At start, only a landscape configuration applies the orientation layout here; a portrait
        // start keeps the inflated layout as it is.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientationLayout(resources.configuration)
        }
        // Brings the detector in line with the system auto-rotation setting at start.
        scheduleAutoRotation()

        // 事件总线（FlowEventBus）监听事件
        lifecycleScope.launch(Dispatchers.Main) { ResolutionChangeObserver(this@MultiWindowPreviewActivity).observe() }
    }

    /**
     * Runs the snapshot or record action when storage permission is already held. Otherwise a
     * dialog that cannot be dismissed explains the need. Cancel does nothing. Confirm requests
     * permissions: a full grant re-enters onBottomMenuItemClick with the same position and item,
     * anything less shows a denial toast, and the forward-to-settings step shows
     * showForwardToSettingsDialog with the settings and cancel labels.
     */
    private fun requestSnapshotOrRecord(position: Int, item: MultiWindowBottomMenuItem) {
        if (hasPermissions(PermissionGroups.storagePermissions())) {
            viewModel.onBottomMenuItemClick(this, position, item)
        } else {
            showConfirmPopup(
                getString(R.string.play_permission_title),
                getString(R.string.play_storage_permission_content),
                negativeHandler = {},
                positiveHandler = {
                    val permissions = if (Build.VERSION.SDK_INT >= 33) {
                        // API 33 and later request the media read permissions; older versions
                        // request external storage read and write. The up-front check uses
                        // PermissionGroups.storagePermissions instead, so the two must cover the
                        // same permissions for a grant to skip this dialog on the next tap.
                        arrayListOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                    } else {
                        arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                    PermissionHelper.init(this)
                        .permissions(permissions)
                        .onExplainRequestReason { _, _, _ -> }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "\u6743\u9650\u7533\u8bf7\u5931\u8d25\uff0c\u8bf7\u60a8\u524d\u5f80\u8bbe\u7f6e\u9875\u9762\u624b\u52a8\u6388\u6743\uff0c\u5426\u5219\u5bf9\u8bb2\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528",
                                getString(R.string.play_btn_to_settings),
                                getString(R.string.play_btn_cancel)
                            )
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                // After a full grant, the original tap continues through the
                                // generic view model path.
                                viewModel.onBottomMenuItemClick(this, position, item)
                            } else {
                                toast(getString(R.string.play_storage_permission_denied))
                            }
                        }
                }
            )
        }
    }

    /**
     * Same flow as requestSnapshotOrRecord, applied to the microphone, with two differences: the
     * message includes the app name, and Cancel reports onMenuActionCancelled for TALK to the view
     * model.
     */
    private fun requestTalk(position: Int, item: MultiWindowBottomMenuItem) {
        if (hasPermissions(PermissionGroups.audioPermissions())) {
            viewModel.onBottomMenuItemClick(this, position, item)
        } else {
            // The permission text is a format string whose placeholder receives the app name.
            val message = String.format(getString(R.string.play_talk_permission_content), AppUtils2.getAppName(packageName))
            val title = getString(R.string.play_permission_title)
            showConfirmPopup(
                title,
                message,
                negativeHandler = {
                    viewModel.onMenuActionCancelled(MultiWindowBottomBarItemKey.TALK)
                },
                positiveHandler = {
                    PermissionHelper.init(this)
                        .permission("android.permission.RECORD_AUDIO")
                        .onExplainRequestReason { _, _, _ -> }
                        .onForwardToSettings { scope, deniedList ->
                            val deniedMessage = getString(R.string.play_talk_permission_denied)
                            val settingsText = getString(R.string.play_btn_to_settings)
                            scope.showForwardToSettingsDialog(deniedList, deniedMessage, settingsText, getString(R.string.play_btn_cancel))
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                viewModel.onBottomMenuItemClick(this, position, item)
                            } else {
                                toast(getString(R.string.play_talk_permission_denied))
                            }
                        }
                }
            )
        }
    }

    /**
     * Offers a jump to the audio setting switch through openAudioSettingSwitch. The dialog is
     * cancelable, and its cancel button has an empty handler.
     */
    internal fun showRecordConfirmDialog() {
        CommonDialog2.Builder2(this)
            .setTitle(R.string.play_pop_audio_title)
            .setCancelable(true)
            .setMessage(R.string.play_pop_audio_content)
            .setNegativeButton(R.string.play_btn_cancel) { _, _ -> }
            .setPositiveButton(R.string.play_btn_go_setting) { _, _ ->
                viewModel.openAudioSettingSwitch()
            }
            .show(true)
    }

    /**
     * Shows a DialogPopup that neither a back press nor an outside touch can dismiss, so the user
     * must pick one of the two buttons; each handler runs from its own button. Both labels default
     * to the shared cancel and confirm strings.
     */
    private fun showConfirmPopup(
        title: String,
        message: String,
        negativeText: String = getString(R.string.play_btn_cancel),
        positiveText: String = getString(R.string.play_btn_confirm),
        negativeHandler: () -> Unit,
        positiveHandler: () -> Unit
    ) {
        PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .isRequestFocus(false)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(DialogPopup(this, title, message, negativeText, positiveText, null, R.color.play_dialog_confirm, false, {
                negativeHandler()
            }, {
                positiveHandler()
            }))
            .I()
    }

    private fun onRefreshClick() {
        viewModel.refreshCurrentEntity()
    }

    /**
     * Marks the toggle as coming from the rotate button before toggling, so toggleOrientation can
     * report it.
     */
    private fun onSwitchHorizontallyClick() {
        switchHorizontallyPending = true
        toggleOrientation()
    }

    /**
     * The back arrow and the landscape back icon both go through onBackPressed, which leaves
     * landscape before closing.
     */
    private fun onBackButtonClick() {
        onBackPressed()
    }

    private fun onBackFullscreenClick() {
        onBackPressed()
    }

    private fun onPreviewButtonClick() {
        AppEventReporter.reportAppEvent3("multiplay_click_preview_button")
        showChannelSelectDialog(true)
    }

    private fun onStartPlayClick() {
        viewModel.startPlay(this)
    }

    /**
     * Exit confirmation with its title hidden. Only the close button has a listener, which calls
     * confirmExit on the view model; the cancel button has no handler here.
     */
    internal fun showExitConfirmDialog() {
        PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .isRequestFocus(false)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(DialogPopup(this, getString(R.string.play_pop_exit_title), getString(R.string.play_pop_exit_content), getString(R.string.play_btn_cancel),
                getString(R.string.play_btn_pop_close), null,
                R.color.play_dialog_confirm, false,
                confirmListener = OnConfirmListener {
                    onExitConfirmed()
                }).apply { setTitleVisible(false) })
            .I()
    }

    private fun onExitConfirmed() {
        viewModel.confirmExit()
    }

    /**
     * Shows loading through the shared controller and passes initPro through unchanged; nothing
     * appears if the controller is null.
     */
    internal fun showLoadingDialog(message: String, initPro: Boolean) {
        loadingProgressController?.showLoading(this, message, initPro)
    }

    /**
     * With system auto-rotation on, the detector is reset and enabled 500 ms later through
     * orientationHandler; with it off, the detector is switched off at once. Each call made while
     * auto-rotation is on queues another delayed enable, and removeMessages(100) does not remove
     * these runnables.
     */
    private fun scheduleAutoRotation() {
        if (isAutoRotationEnabled()) {
            orientationHandler.postDelayed(
                {
                    screenOrientationDetector.resetRotation()
                    screenOrientationDetector.enable()
                },
                500
            )
        } else {
            screenOrientationDetector.disable()
        }
    }

    /**
     * Forces the opposite of the current orientation: landscape becomes PORTRAIT, and anything
     * else becomes LANDSCAPE. The forced value holds until orientationHandler handles message 100,
     * which onRotationChanged sends once auto-rotation is on and the device itself is in the
     * configured orientation. The analytics event fires only for a rotate-button press made in
     * portrait.
     */
    private fun toggleOrientation() {
        if (switchHorizontallyPending && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            AppEventReporter.reportAppEvent3("multiplay_switch_horizontally")
        }
        switchHorizontallyPending = false
        // A restore still queued from an earlier rotation would otherwise reset the newly forced
        // orientation to unspecified within 500 ms.
        orientationHandler.removeMessages(100)
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        scheduleAutoRotation()
    }

    /**
     * Called by the detector. The value is compared directly with Configuration.orientation, so
     * the detector must report in those constants. Example: after a forced switch to landscape,
     * the configuration becomes landscape; once the device also reports landscape, message 100
     * follows 500 ms later and rotation returns to the system. Repeated reports can queue several
     * messages, and each repeats the same reset.
     */
    override fun onRotationChanged(orientation: Int) {
        if (isAutoRotationEnabled() && resources.configuration.orientation == orientation) {
            // 设备方向与当前界面方向一致时，延迟500毫秒后恢复自动旋转
            orientationHandler.sendEmptyMessageDelayed(100, 500)
        }
    }

    /**
     * In landscape, back only switches to portrait; the activity finishes only on a back press
     * made in portrait.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleOrientation()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Opens the channel picker, reusing the delegate and rebuilding the popup after each hide.
     * With initPro true, the groups are loaded on the IO dispatcher and pushed into the delegate;
     * with false, as when the favorites popup asks to return, only the current selection is
     * refreshed.
     */
    internal fun showChannelSelectDialog(initPro: Boolean) {
        val mode = viewModel.playWindowMode.value as PlayWindowMode
        val isLandscapeMode = mode.mode == 3
        // Multi-window builds use the MULTI_WINDOW selection type; other builds use PREVIEW.
        val selectType = if (BuildFlags.isMultiWindow()) PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW else PlayChannelSelectDelegate.ChannelSelectType.PREVIEW
        if (channelSelectDelegate == null) {
            channelSelectDelegate = PlayChannelSelectDelegate(this, ArrayList(), object : PlayChannelSelectDelegate.PlayChannelSelectCallback {
                override fun onConfirm(selectItems: List<ChannelSelectItem>) {
                    viewModel.selectChannelItems(this@MultiWindowPreviewActivity, selectItems)
                }

                override fun onDismissRequest(popupView: BasePopupView) {
                }

                override fun onSingleItemSelected(item: ChannelSelectItem) {
                }

                override fun onFavoriteListChanged(popupView: BasePopupView, favoriteItems: List<ChannelSelectGroup>) {
                    updateFavoriteChannelPopup(popupView, favoriteItems)
                }
            }, selectType = selectType, showSearchView = getProjectConfig().isMultiWindowShowSearchView())
        }

        if (autoOrientationPopup == null) {
            autoOrientationPopup = PlayerAutoOrientationPopupView(this, channelSelectDelegate, isLandscapeMode)
        } else {
            autoOrientationPopup?.setLandscapeMode(isLandscapeMode)
        }
        // In mode 3 the popup is anchored at the right edge with no navigation bar; other modes
        // anchor it at the bottom. The navigation bar color follows the same flag.
        val popupPosition = if (isLandscapeMode) PopupPosition.Right else PopupPosition.Bottom
        autoOrientationPopup?.let {
            PopupHelper.PopupBuilder(this).shadowBgColor(Color.parseColor("#67000000"))
                .popupPosition(popupPosition).hasStatusBarShadow(false)
                .enableDrag(false).hasNavigationBar(!isLandscapeMode).isDestroyOnDismiss(true).navigationBarColor(
                    ContextCompat.getColor(
                        this,
                        if (isLandscapeMode) R.color.play_channel_popup_background_landscape else R.color.play_channel_popup_background,
                    )
                ).statusBarBgColor(
                    ContextCompat.getColor(
                        this,
                        R.color.popup_window_background,
                    ),
                ).setPopupCallback(object : SimplePopupListener() {
                    // Dropping the reference here makes the next call build a new popup and keeps
                    // rotation updates away from a hidden one.
                    override fun onHide(popupView: BasePopupView) {
                        autoOrientationPopup = null
                    }
                }).asCustom(it).I()
        }
        if (initPro) {
            lifecycleScope.launch {
                val groups = withContext(Dispatchers.IO) {
                    viewModel.loadChannelGroups()
                }
                channelSelectDelegate?.setGroups(groups)
            }
        } else {
            channelSelectDelegate?.refreshSelection()
        }
    }

    /**
     * Prepares and shows the favorites picker, keeping expanded only the first group that has a
     * checked item and collapsing every other group. Example: with group A having no checks and
     * groups B and C each having a checked item, findGroups becomes 1, A and C collapse, and B is
     * expanded. With no checked item anywhere, all groups collapse. The list is changed in place.
     */
    private fun updateFavoriteChannelPopup(popupView: BasePopupView, favoriteItems: List<ChannelSelectGroup>) {
        // 是否收起所有，只展开当前正在播放的设备分组
        var findGroups = -1
        for (i in favoriteItems.indices) {
            if (findGroups > -1 || !favoriteItems[i].data.any { it.isChecked }) {
                favoriteItems[i].isExpand = false
            } else {
                findGroups = i
            }
        }
        if (findGroups > -1 && favoriteItems.size > findGroups) {
            favoriteItems[findGroups].isExpand = true
        }

        val mode = viewModel.playWindowMode.value as PlayWindowMode
        val isLandscapeMode = mode.mode == 3

        // The popup and its delegate are created once; later calls only update the landscape flag
        // and push the new groups. In the favorites callback only onDismissRequest acts, and it
        // leads back to the channel picker without reloading groups.
        if (favoritePopup == null) {
            val favoriteData = favoriteItems as MutableList<ChannelSelectGroup>
            val callback = object : PlayChannelSelectDelegate.PlayChannelSelectCallback {
                override fun onConfirm(selectItems: List<ChannelSelectItem>) {
                }

                override fun onDismissRequest(popupView: BasePopupView) {
                    popupView.o { this@MultiWindowPreviewActivity.showChannelSelectDialog(false) }
                }

                override fun onSingleItemSelected(item: ChannelSelectItem) {
                }

                override fun onFavoriteListChanged(popupView: BasePopupView, favoriteItems: List<ChannelSelectGroup>) {
                }
            }
            favoriteChannelSelectDelegate = PlayChannelSelectDelegate(this, favoriteData, callback, selectType = PlayChannelSelectDelegate.ChannelSelectType.FAVORITE,
                showSearchView = getProjectConfig().isMultiWindowShowSearchView())
            favoritePopup = PlayerAutoOrientationPopupView(this, favoriteChannelSelectDelegate, isLandscapeMode)
        } else {
            favoritePopup?.setLandscapeMode(isLandscapeMode)
            favoriteChannelSelectDelegate?.setGroups(favoriteItems)
        }
        popupView.o {
            showFavoritePopup(isLandscapeMode)
        }
    }

    /**
     * Uses the same placement rule as the channel picker: right edge in mode 3, bottom otherwise.
     * Unlike the channel picker, its onHide keeps favoritePopup set.
     */
    private fun showFavoritePopup(isLandscapeMode: Boolean) {
        val popupPosition = if (isLandscapeMode) PopupPosition.Right else PopupPosition.Bottom
        favoritePopup?.let {
            PopupHelper.PopupBuilder(this).shadowBgColor(Color.parseColor("#67000000"))
                .popupPosition(popupPosition).hasStatusBarShadow(false)
                .hasNavigationBar(!isLandscapeMode).isDestroyOnDismiss(true).navigationBarColor(
                    ContextCompat.getColor(
                        this,
                        if (isLandscapeMode) R.color.play_player_popup_background_landscape_mode else R.color.popup_window_background,
                    )
                ).statusBarBgColor(
                    ContextCompat.getColor(
                        this,
                        R.color.popup_window_background,
                    ),
                ).enableDrag(false)
                .setPopupCallback(object : SimplePopupListener() {
                    override fun onHide(popupView: BasePopupView) {
                    }
                })
                .asCustom(it).I()
        }
    }

    /**
     * Opens the stream or resolution picker for the selected device. Nothing opens when there is
     * no selected entity or when buildResolutionItems yields no items. A new popup and delegate
     * are built each time, and picking an item calls applyResolution.
     */
    private fun showResolutionSelectDialog() {
        val deviceEntity = viewModel.getSelectedEntity() ?: return
        val items = buildResolutionItems(deviceEntity)
        if (items.isEmpty()) return
        val mode = viewModel.playWindowMode.value as PlayWindowMode
        val isLandscapeMode = mode.mode == 3

        // The first item decides the header: an imageSize other than -1 selects the stream-option
        // title, and -1 selects the resolution title.
        val headerText = getString(
            if (items.isNotEmpty() && items[0].imageSize != -1)
                R.string.play_splits_stream_option
            else
                R.string.play_splits_stream_resolution
        )
        val popup = PlayerAutoOrientationPopupView(
            this,
            VideoResolutionSelectDelegate(
                items.toMutableList(),
                { item, _ -> viewModel.applyResolution(item) },
                isLandscapeMode,
                headerText
            ),
            isLandscapeMode
        )
        resolutionPopup = popup
        val popupPosition = if (isLandscapeMode) PopupPosition.Right else PopupPosition.Bottom
        PopupHelper.PopupBuilder(this)
            .popupPosition(popupPosition).hasStatusBarShadow(false)
            .hasNavigationBar(!isLandscapeMode).isDestroyOnDismiss(true).navigationBarColor(
                ContextCompat.getColor(this, if (isLandscapeMode) R.color.play_player_popup_background_landscape_mode else R.color.popup_window_background)
            ).statusBarBgColor(ContextCompat.getColor(this, R.color.popup_window_background))
            .asCustom(popup).I()
    }

    /**
     * Builds picker rows from the current channel's resolutions and marks the active one. The
     * first branch runs only when the device counts as NVR by any of three tests, the play service
     * enables NVR HD/SD mode and the channel ability has VQS; otherwise the second branch runs.
     */
    private fun buildResolutionItems(deviceEntity: DevicePlayEntity): List<ResolutionItem> {
        val isNvr = deviceEntity.deviceEntity.isNVRDevice() ||
            deviceEntity.deviceEntity.devSubType in ProtocolCodes.multiCodes ||
            deviceEntity.deviceEntity.deviceType == DeviceType.NVR

        return if (isNvr && RouterProviders.getPlayService().isEnableNvrHdSdMode() &&
            AbilityUtils.hasVqs(deviceEntity.currentChannel.channelAbility)
        ) {
            // The chosen resolution is written back to the entity before mapping, so the row whose
            // streamType matches it is checked and the entity agrees with the picker.
            val selectedChannel = viewModel.chooseResolutionWithDefault(deviceEntity)
            deviceEntity.currentResolution = selectedChannel
            deviceEntity.currentChannel.resolutions.map { resolution ->
                ResolutionItem(
                    streamType = resolution.streamType,
                    name = resolution.name.orEmpty(),
                    imageSize = resolution.imageSize,
                    mode = resolution.mode,
                    isChecked = resolution.streamType == selectedChannel.streamType
                )
            }
        } else {
            // A null default resolution ends the method with no items, so the picker stays closed;
            // a non-null result is not used further.
            viewModel.getDefaultResolution(deviceEntity) ?: return emptyList()
            // Example: with resolutions HD and SD and no current resolution, HD, the first, is
            // marked. Matching is by name, so resolutions that share a name would all be checked.
            val selectedId = deviceEntity.currentResolution ?: deviceEntity.currentChannel.resolutions.firstOrNull()
            deviceEntity.currentChannel.resolutions.map { resolution ->
                ResolutionItem(
                    streamType = resolution.streamType,
                    name = resolution.name.orEmpty(),
                    imageSize = resolution.imageSize,
                    mode = resolution.mode,
                    isChecked = selectedId?.name == resolution.name
                )
            }
        }
    }

    /**
     * Creates the split-screen popup on first use, with the view model's items and
     * applySplitScreen as the choice handler; later openings refresh the items.
     */
    private fun showSplitScreenSelectDialog() {
        if (splitScreenPopup == null) {
            splitScreenPopup = PlayerSelectSplitScreenModePopupView(
                this,
                viewModel.splitScreenItems
            ) { viewModel.applySplitScreen(it) }
        } else {
            splitScreenPopup?.setSplitScreenItems(viewModel.splitScreenItems)
        }
        val mode = viewModel.playWindowMode.value as PlayWindowMode
        val isLandscapeMode = mode.mode == 3
        // Unlike the other pickers, this one always slides in from the right; mode 3 changes only
        // the navigation bar handling and color.
        PopupHelper.PopupBuilder(this).popupPosition(PopupPosition.Right).hasStatusBarShadow(false)
            .hasNavigationBar(!isLandscapeMode).isDestroyOnDismiss(true).navigationBarColor(
                ContextCompat.getColor(
                    this,
                    if (isLandscapeMode) R.color.play_player_popup_background_landscape_mode else R.color.popup_window_background,
                )
            ).statusBarBgColor(
                ContextCompat.getColor(
                    this,
                    R.color.popup_window_background,
                ),
            ).asCustom(splitScreenPopup).I()
    }

    /**
     * Leaving the foreground runs the same path as the PTZ close action.
     */
    override fun onPause() {
        super.onPause()
        onClose()
    }

    /**
     * On return to the foreground, the current entity is refreshed and the play service is told
     * that playback has resumed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshCurrentEntity()
        RouterProviders.getPlayService().playResumeAction()
    }

    /**
     * Switches between the full-screen landscape layout and the titled portrait layout by changing
     * visibility, padding and the play window's constraints. It then passes the new configuration
     * to the open channel or resolution popup and, through a post, asks the view model to
     * re-layout the selected window's stream.
     */
    @RequiresApi(30)
    private fun applyOrientationLayout(configuration: Configuration) {
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 进入全屏
                enterFullScreen()
                actViewBinding.ivBackFullscreen.setVisibility(View.VISIBLE)
                actViewBinding.clTitle.setVisibility(View.GONE)
                actViewBinding.playWindow.setBackgroundColor(Color.BLACK)
                // Landscape pads only the left side by 48 dp, drops the play window's start
                // constraint and pins its end to the parent end with a 24 dp margin.
                actViewBinding.playWindow.setPadding(48.dpIntToPx(), 0, 0, 0)
                val constraintSet = ConstraintSet()
                constraintSet.clone(actViewBinding.rootLayout)
                constraintSet.clear(R.id.play_window, ConstraintSet.START)
                constraintSet.connect(R.id.play_window, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 24.dpIntToPx())
                constraintSet.applyTo(actViewBinding.rootLayout)
                autoOrientationPopup?.checkOrientation(configuration)
                resolutionPopup?.checkOrientation(configuration)
                // Posted to the play window, so the stream switch runs after the current layout
                // change has been handled rather than inside it.
                actViewBinding.playWindow.post {
                    refreshStreamLandscape()
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // 关闭全屏
                splitScreenPopup?.dismissPopup()
                splitScreenPopup = null
                exitFullScreen()
                actViewBinding.ivBackFullscreen.setVisibility(View.GONE)
                actViewBinding.playWindow.setBackgroundColor(Color.TRANSPARENT)
                actViewBinding.playWindow.setPadding(16.dpIntToPx(), 0, 16.dpIntToPx(), 0)
                actViewBinding.clTitle.setVisibility(View.VISIBLE)
                val constraintSet = ConstraintSet()
                constraintSet.clone(actViewBinding.rootLayout)
                // Portrait restores 16 dp padding on both sides and reattaches the start edge to
                // the parent with no margin.
                constraintSet.connect(R.id.play_window, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constraintSet.applyTo(actViewBinding.rootLayout)
                autoOrientationPopup?.checkOrientation(configuration)
                resolutionPopup?.checkOrientation(configuration)
                actViewBinding.playWindow.post {
                    refreshStreamPortrait()
                }
            }
        }
    }

    /**
     * Both refresh helpers pass the selected window index together with a landscape flag of true
     * or false.
     */
    private fun refreshStreamLandscape() {
        viewModel.switchWindowOrientation(true, viewModel.getSelectedWinIndex())
    }

    private fun refreshStreamPortrait() {
        viewModel.switchWindowOrientation(false, viewModel.getSelectedWinIndex())
    }

    /**
     * Every configuration change is logged and re-applies the orientation layout; values other
     * than landscape and portrait fall through the when without effect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NorveBexLogger.debug("SMBPlay", "MultiWindowPreviewActivity onConfigurationChanged newConfig=${newConfig.orientation}")
        applyOrientationLayout(newConfig)
    }

    /**
     * Listeners are detached before unregistering and disabling, so no callback reaches this
     * activity afterwards. Pending messages and delayed detector enables are removed. The
     * page-visible false call is keyed on the same flag as the true call in initObserver.
     */
    override fun onDestroy() {
        super.onDestroy()
        SMBPlayLogHelper.clearRequestId()
        // 取消注册观察者
        screenRotationSettingObserver.setListener(null)
        screenOrientationDetector.setCallback(null)
        screenRotationSettingObserver.unregister()
        screenOrientationDetector.disable()
        orientationHandler.removeCallbacksAndMessages(null)
        if (!selectedChannelLaunch) {
            RouterProviders.getPlayService().playPageVisibleAction(false)
        }
    }
}
