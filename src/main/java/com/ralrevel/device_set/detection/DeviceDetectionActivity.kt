/*
 * Runs a set of detection checks for one device and shows their progress on a dial and their
 * results in a list, switching panels by view-model state. initDataSMB resolves the device from
 * the intent and hands it to the view model; initObserver wires all observers and then calls
 * checkNetwork, whose state decides whether detection starts (loadItems then startDetection) or an
 * error or offline panel shows. Item lists and per-item actions from the view model are applied to
 * the adapter; completion goes through handleResult and then the idle state, which freezes the
 * items. The adapter, canIntercept and pendingItem are shared across these paths: canIntercept
 * blocks list touches while a run is shown, and pendingItem replays a clicked item when the screen
 * resumes.
 */
package com.ralrevel.device_set.detection

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.device_set.databinding.ActivityDeviceDetectionBinding
import com.ralrevel.device_set.detection.Constants.DeviceDetectionType
import com.ralrevel.device_set.detection.viewmodel.DetectionViewModel
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.clickWithTrigger
import app.ext.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logger2.TraceLogger
import org.json.JSONException
import org.json.JSONObject
import resources4.ColorIds
import resources4.DrawableIds
import resources4.StringIds
import unnamed.DetectionAdapter
import unnamed.DetectionItem
import unnamed.DetectionResult

// The screen's views under the names it gives them.
private val ActivityDeviceDetectionBinding.clLoading get() = contentLayout
private val ActivityDeviceDetectionBinding.recyclerViewDetection get() = resultList
private val ActivityDeviceDetectionBinding.layoutError get() = bottomPanel
private val ActivityDeviceDetectionBinding.tvOfflineHelp get() = summaryText

/**
 * ARouter opens this screen under this path; callers pass the device id under "common_device_id",
 * the same key read in initDataSMB.
 */
@Route(path = "/device_set/detection/cloudStorage")
class DeviceDetectionActivity : BaseActivity<ActivityDeviceDetectionBinding>(ActivityDeviceDetectionBinding::inflate),
    DetectionAdapter.ItemEvent, RecyclerView.OnItemTouchListener {

    /**
     * Activity-scoped view model; it holds the device, the items and the detection state for every
     * callback below.
     */
    private val viewModel: DetectionViewModel by viewModels()

    /**
     * Assigned in initViewSMB and replaced in resetDetectionUi; observers and handleAction use
     * whichever instance is current, and any use before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DetectionAdapter
    /**
     * Returned by onInterceptTouchEvent: true from submitItems until resetDetectionUi, so every
     * touch on the list is taken and then dropped by onTouchEvent while detection runs.
     */
    private var canIntercept: Boolean = false

    /**
     * Only the progress drives the dial; currentItem is not read.
     */
    private fun updateProgress(progress: Int, currentItem: DetectionItem?) {
        actViewBinding.detectionDial.setProgress(progress.toFloat())
    }

    /**
     * Reached through RunningState, which resetDetectionUi posts when no resolvable item remains;
     * the status text then becomes the exit button.
     */
    private fun showFinishView() {
        actViewBinding.let {
            it.statusText.visibility = View.VISIBLE
            it.statusText.clickWithTrigger { exitPage() }
            it.progressText.text = StringIds.smb_orgnaization_manage_detection_ok.getString()
        }
    }

    private fun showResultList() {
        actViewBinding.recyclerViewDetection.visibility = View.VISIBLE
    }

    /**
     * true shows the loading panel and list and starts a run; false shows the retry panel, whose
     * title click calls checkNetwork again and so can come back here with a new value.
     */
    private fun setLoadingState(enable: Boolean) {
        actViewBinding.let {
            if (enable) {
                it.clLoading.visibility = View.VISIBLE
                it.recyclerViewDetection.visibility = View.VISIBLE
                it.layoutError.visibility = View.GONE
                // Every ErrorNoneNetwork(true) emission starts a fresh run, so repeated emissions
                // reload the items and restart detection each time.
                loadAndStartDetection()
            } else {
                it.clLoading.visibility = View.GONE
                it.recyclerViewDetection.visibility = View.GONE
                it.layoutError.visibility = View.VISIBLE
                it.statusIcon.setImageResource(DrawableIds.smb_detection_title_icon_warn)
                it.titleText.text = StringIds.smb_organizaition_manage_click_retry.getString()
                it.titleText.setTextColor(resources.getColor(ColorIds.smb_basic_229FF8))
                it.titleText.clickWithTrigger {
                    viewModel.checkNetwork()
                }
            }
        }
    }


    /**
     * Reuses the error panel with the offline icon and text and also shows the help link.
     */
    private fun showOfflineView() {
        actViewBinding.let {
            it.clLoading.visibility = View.GONE
            it.recyclerViewDetection.visibility = View.GONE
            it.layoutError.visibility = View.VISIBLE
            it.statusIcon.setImageResource(DrawableIds.smb_detection_title_icon_down)
            it.titleText.text = StringIds.smb_orgnaization_manage_device_offline.getString()
            it.titleText.setTextColor(resources.getColor(ColorIds.smb_basic_FF5B5B5B))
            // The empty handler replaces the retry handler set by setLoadingState(false), so
            // tapping the offline title no longer calls checkNetwork.
            it.titleText.clickWithTrigger { }
            it.tvOfflineHelp.visibility = View.VISIBLE
            it.tvOfflineHelp.clickWithTrigger { openOfflineHelper() }
        }
    }

    /**
     * Items are loaded before detection starts so the run has its item set.
     */
    private fun loadAndStartDetection() {
        viewModel.loadItems()
        viewModel.startDetection()
    }


    /**
     * alpha is reset to 1 and canIntercept set so the new list is fully visible and blocks touches
     * while the run is shown.
     */
    private fun submitItems(items: List<DetectionItem>) {
        actViewBinding.recyclerViewDetection.run {
            visibility = View.VISIBLE
            alpha = 1f
            canIntercept = true
            this@DeviceDetectionActivity.adapter.submitList(items)
        }
    }

    /**
     * Paired with the 500 ms delay in the items observer: the list is hidden and scrolled to the
     * top before the fresh items are submitted.
     */
    private fun hideAndResetList() {
        actViewBinding.recyclerViewDetection.run {
            visibility = View.INVISIBLE
            stopScroll()
            scrollToPosition(0)
        }
    }

    private fun initTitle() {
        actViewBinding.titleBar.run {
            setTitleLeft(DrawableIds.smb_common_play_local_title_return)
            setTitleCenter(StringIds.smb_orgnaization_manage_cloud_record_verification.getString())
            // Only index 0 of the title bar triggers handleBack; other indices are ignored.
            setOnTitleClickListener { if (it == 0) handleBack() }
        }
    }

    private fun openPlayHome() {
        RouterProviders.getDeviceDetection().openPlayHome()
    }

    /**
     * Navigates only when a device is set, passing its id under the same key this screen reads.
     */
    private fun openOfflineHelper() {
        if (null != viewModel.getDevice()) {
            ARouter.getInstance().build("/deviceOffline/helper")
                .withString("common_device_id", viewModel.getDevice()?.deviceId)
                .navigation()
        }
    }

    /**
     * When canStartDetection is true the user must confirm in a dialog; otherwise the page exits
     * at once.
     */
    private fun handleBack() {
        if (viewModel.canStartDetection()) showExitDialog() else exitPage()
    }

    /**
     * Last clicked item; set in onItemClick before any page is opened and replayed once in
     * onResume.
     */
    private var pendingItem: DetectionItem? = null

    /**
     * Replays the pending item through onItemResolve (a single refresh detection), then clears it
     * so it runs once per click; with nothing pending it does nothing.
     */
    private fun resumePendingItem() {
        pendingItem?.run { onItemResolve(this) }
        pendingItem = null
    }

    override fun getBarColor(): Int {
        return ColorIds.smb_basic_FFFFFFFF
    }

    override fun initViewSMB() {
        window.setBackgroundDrawableResource(DrawableIds.smb_basic_FFFFFFFF)
        initTitle()
        adapter = DetectionAdapter(this)
        actViewBinding.recyclerViewDetection.run {
            addOnItemTouchListener(this@DeviceDetectionActivity)
            layoutManager = LinearLayoutManager(this@DeviceDetectionActivity)
            adapter = this@DeviceDetectionActivity.adapter
            // Every item gets 8 dp below; items of view type 1001 also get 16 dp above.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view with no adapter position (-1) gets no extra offsets.
                    val position = parent.getChildAdapterPosition(view).takeIf { it != -1 }
                        ?: return
                    // adapter here resolves to the RecyclerView's own nullable adapter, so the
                    // decoration follows the instance swapped in by resetDetectionUi.
                    when (adapter?.getItemViewType(position)) {
                        1001 -> outRect.top = 16.dpIntToPx()
                    }
                    outRect.bottom = 8.dpIntToPx()
                }
            })
        }
        // The loading animation file is chosen by the app's night-mode setting.
        val lottieName = if (RouterProviders.factory.appBridge.isNightMode(this))
            "smb_device_detection_loading_night.json"
        else "smb_device_detection_loading.json"

        actViewBinding.loadingAnimation.setAnimation(lottieName)
    }

    override fun initDataSMB() {
        val deviceId = intent.getStringExtra("common_device_id")
        intent.getIntExtra("common_channel_num", -1)
        // 检查是否存在对应的设备
        RouterProviders.getHomeProvider().getAllDevices().find { it.deviceId == deviceId }?.run {
            // The device is stored in the view model for all later calls; if no known device
            // matches the id, including a missing id, the activity finishes.
            viewModel.setDevice(this)
        } ?: run { this@DeviceDetectionActivity.finish() }
    }

    override fun initObserver() {
        super.initObserver()
        setupObservers()
        // Called after the observers are wired so the resulting state drives the first panel
        // shown.
        viewModel.checkNetwork()
    }

    private fun setupObservers() {
        // Each view state maps to one UI step; CompletedState leads to handleResult and IdleState
        // to the frozen result view.
        viewModel.getState().observe(this) { state ->
            when (state) {
                is DetectionViewModel.ViewState.StartingState -> showResultList()
                is DetectionViewModel.ViewState.Detecting -> updateProgress(state.progress, state.currentItem)
                is DetectionViewModel.ViewState.CompletedState -> finishDetection()
                is DetectionViewModel.ViewState.IdleState -> resetDetectionUi()
                is DetectionViewModel.ViewState.ErrorNoneNetwork -> setLoadingState(state.enable)
                is DetectionViewModel.ViewState.StoppedState -> showOfflineView()
                is DetectionViewModel.ViewState.RunningState -> showFinishView()
                // FailedState is matched by equality rather than type, and sends the user to the
                // play home page.
                DetectionViewModel.ViewState.FailedState -> openPlayHome()
            }
        }
        // first is true for a fresh list: the list is hidden and reset, and the items appear 500
        // ms later; false updates the current list in place.
        viewModel.getItemsLiveData().observe(this) { state ->
            if (state.first) {
                hideAndResetList()
                lifecycleScope.launch {
                    delay(500)
                    submitItems(state.second)
                }
            } else adapter.submitList(state.second)

        }
        // Actions are handled one at a time; after a move or insert the collector suspends 300 ms,
        // so the next action is spaced out behind it.
        lifecycleScope.launch {
            viewModel.getActions().collect {
                TraceLogger.debug("479207", "itemStateemit$it")
                handleAction(it)
                if (it is DetectionViewModel.ItemAction.ItemMoveToNormal || it is DetectionViewModel.ItemAction.ItemInsert) delay(
                    300
                )
            }
        }
        // 监听设备状态推送
        lifecycleScope.launch(Dispatchers.Main) {
            // The bus flow is keyed by the push event's simple class name; debounce(0) lets every
            // value through.
            FlowEventBus.getOrCreateFlow(
                RouterEvent.DeviceStatusPush::class.java.simpleName,
                false
            ).debounce(0).collect {
                // The block runs only while the lifecycle is at least CREATED.
                lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                    if (it is RouterEvent.DeviceStatusPush) {
                        val content = it.content ?: ""
                        // Any content that is not a JSON object with string fields extras and
                        // msgType throws JSONException and the push is dropped.
                        val (extrasStr, customMsgType) = try {
                            val pushBodyContentObject = JSONObject(content)
                            pushBodyContentObject.getString("extras") to pushBodyContentObject.getString("msgType")
                        } catch (e: JSONException) {
                            return@whenStateAtLeast
                        }
                        val pushMsgInfo = Gson().fromJson(extrasStr, PushMsgInfo::class.java)
                        val deviceId = pushMsgInfo.deviceId
                        // Only pushes for this screen's device go further.
                        if (deviceId == viewModel.getDevice()?.deviceId) {
                            RouterProviders.factory.run {
                                // The device must also be found in the home devices plus the
                                // second device list before the push is acted on.
                                val deviceList = homeProvider.getAllDevices().toMutableList()
                                deviceList.addAll(homeProvider.getAllHongDunDevices())
                                val device = deviceList.firstOrNull { item -> deviceId == item.deviceId }
                                if (device != null) {
                                    pushMsgInfo.channelId
                                    // The outer msgType overwrites the one parsed from extras.
                                    pushMsgInfo.msgType = customMsgType
                                    TraceLogger.debug(content = "observePushMessage pushMsgInfo:$pushMsgInfo")
                                    // Only msgType "3" carries status: OFFLINE posts the
                                    // no-network state, DELETE asks for the failed state, and
                                    // ONLINE, SLEEP or any other event change nothing.
                                    if (pushMsgInfo.msgType == "3") {
                                        when (pushMsgInfo.event) {
                                            DevicePlayerStatus.OFFLINE.key -> viewModel.postNoNetworkState()
                                            DevicePlayerStatus.ONLINE.key,
                                            DevicePlayerStatus.SLEEP.key -> Unit

                                            DevicePlayerStatus.DELETE.key -> viewModel.postFailedState()
                                            else -> Unit
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Applies one view-model item action to the adapter; items are found by equality through
     * indexOf, which gives -1 when absent.
     */
    private fun handleAction(action: DetectionViewModel.ItemAction) {
        when (action) {
            is DetectionViewModel.ItemAction.ItemUpdated -> {
                val position = adapter.items.indexOf(action.item)
                TraceLogger.debug(
                    "479207",
                    "itemState.observe ItemUpdated-- ${action.item.type}--postion---${position}"
                )
                adapter.notifyItemChanged(position)

            }

            is DetectionViewModel.ItemAction.ItemRetry -> {
                val position = adapter.items.indexOf(action.item)
                TraceLogger.debug(
                    "479207",
                    "itemState.observe ItemRetry-- ${action.item.type}--postion---${position}"
                )
                adapter.notifyItemChanged(position)
            }

            is DetectionViewModel.ItemAction.ItemMoveToNormal -> {
                // A snapshot copy is searched so both lookups see the same order.
                val currentList = adapter.items.toList()
                val currentPosition = currentList.indexOf(action.item)
                TraceLogger.debug(
                    "479207",
                    "itemState.observe ItemMove-- ${action.item.type}--postion---${currentPosition}"
                )
                // The target is the first NormalTitle header; for [ErrorTopTitle, A, B,
                // NormalTitle, C], moving A goes from 1 to 3.
                val goToPosition =
                    currentList.indexOfFirst { it.type == DeviceDetectionType.NormalTitle }
                TraceLogger.debug("479207", "gotoposition -- ${currentPosition}---targetpositon ---${goToPosition}")
                adapter.moveItem(currentPosition, goToPosition)
            }

            is DetectionViewModel.ItemAction.ItemClearAbnormal -> {
                TraceLogger.debug("479207", "itemState.observe ItemReMoveAbnormalTitle-- ")
                // The abnormal header is removed only when it is the first item.
                if (adapter.items[0].type == DeviceDetectionType.ErrorTopTitle) {
                    TraceLogger.debug("479207", "removeposition -- ${0}")
                    adapter.remove(adapter.items[0])
                }
            }

            is DetectionViewModel.ItemAction.ItemReMove -> {
                TraceLogger.debug("479207", "itemState.observe ItemReMove-- ")
                val position = adapter.items.toList().indexOf(action.item)
                TraceLogger.debug("479207", "removeposition -- $position ")
                adapter.remove(adapter.items[position])
            }

            is DetectionViewModel.ItemAction.ItemInsert -> {
                TraceLogger.debug("479207", "itemState.observe ItemInsert-- ")
                TraceLogger.debug("479207", "ItemInsertpsition -- ${action.position} ")
                adapter.addItem(action.item)
            }
        }
    }

    /**
     * Ends a run: dial set to 100, the animation replaced by a static icon and the action text set
     * to re-detect.
     */
    private fun resetDetectionUi() {
        actViewBinding.run {
            detectionDial.setProgress(100.0F)
            loadingAnimation.run {
                cancelAnimation()
                setImageResource(DrawableIds.smb_detection_title_icon_ok)
            }
            actionText.text = StringIds.smb_orgnaization_manage_reDetection.getString()
            // If any item can still be resolved the text shows failure; otherwise it shows success
            // and posts RunningState, which shows the finish view.
            if (viewModel.hasResolvableItem()) progressText.text =
                StringIds.smb_orgnaization_manage_detection_fail.getString() else {
                progressText.text = StringIds.smb_orgnaization_manage_detection_ok.getString()
                viewModel.postRunningState()
            }
            // Touches on the list are allowed again, and every item is marked finished.
            canIntercept = false
            adapter.items.forEach { it.finished = true }
            val items = adapter.items
            // A new adapter is built and given the same items so every row is bound again with its
            // finished flag.
            adapter = DetectionAdapter(this@DeviceDetectionActivity)
            recyclerViewDetection.adapter = adapter
            adapter.submitList(items)
        }
    }

    /**
     * The dial stops at 99 until handleResult leads to the idle state, where resetDetectionUi sets
     * 100.
     */
    private fun finishDetection() {
        actViewBinding.run {
            detectionDial.setProgress(99.0F)
            viewModel.handleResult()
        }
    }

    override fun onItemClick(item: DetectionItem) {
        // Recorded for every type, even ones that open nothing, and kept until the next onResume
        // replays it.
        pendingItem = item
        when (item.type) {
            DeviceDetectionType.DetectionAreaType,
            DeviceDetectionType.TimePeriod,
            DeviceDetectionType.SmartDetectionType -> {
                viewModel.getDevice()?.run {
                    // Area, time period and smart detection items all open the same defence
                    // settings page for the device.
                    RouterProviders.getH5Provider().launchDefenceSetting(
                        this@DeviceDetectionActivity,
                        2,
                        0,
                        this
                    )
                }
            }

            DeviceDetectionType.AlarmMessageType -> {
                (item.result as? DetectionResult.Denied)?.run {
                    viewModel.getDevice()?.run {
                        RouterProviders.getH5Provider().launchAlarmPush(
                            this@DeviceDetectionActivity,
                            0,
                            this,
                            reason
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onItemResolve(item: DetectionItem) {
        viewModel.startSingleRefreshDetection(item)
    }

    override fun onItemAnimateEnd(item: DetectionItem) {
        viewModel.onItemAnimateEnd(item)
    }

    override fun onItemDetect(item: DetectionItem) {
        viewModel.takeSingleResolveDetection(item)
    }

    private fun showRetryAllDialog() {
        // On confirm, every failed item is retried through the view model.
        CommonDialog2.Builder2(this).setTitle(StringIds.smb_organizaition_manage_retry_sucess)
            .setCancelable(false)
            .setCanceledOnTouchOutside(true).setNegativeButton(StringIds.smb_cancel, null)
            .setPositiveButton(StringIds.smb_basic_special_ok) { _, _ ->
                viewModel.retryAllFailed()
            }
            .show()
    }

    override fun onRetryAllClick() {
        showRetryAllDialog()
    }

    private fun showExitDialog() {
        // On confirm, the page exits through exitPage.
        CommonDialog2.Builder2(this).setTitle(StringIds.smb_organizaition_manage_cancle_detection)
            .setCancelable(false)
            .setCanceledOnTouchOutside(true).setNegativeButton(StringIds.smb_cancel, null)
            .setPositiveButton(StringIds.smb_basic_special_ok) { _, _ -> exitPage() }
            .show()
    }

    /**
     * Leaving is delegated to the OSD service's cloud storage finish route, not to finish().
     */
    fun exitPage() {
        RouterProviders.getOsdService().handleCloudStorageFinishRoute(this@DeviceDetectionActivity)
    }

    /**
     * When true, RecyclerView routes the gesture to onTouchEvent, which ignores it, so list rows
     * get no touches.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = canIntercept
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onItemShown(item: DetectionItem) {
        viewModel.markItemShown(item)
    }

    /**
     * The system back press follows the same path as the title bar's back button.
     */
    override fun onBackPressed() = handleBack()

    override fun onResume() {
        super.onResume()
        // After a return from a settings page, the clicked item is refreshed here.
        resumePendingItem()
    }
}
