/*
 * Drives the boundary (tripwire) configuration page for one device preview, including a fullscreen
 * landscape preview mode. init binds the layout and shared view model; the channel's tripwire
 * capabilities, config and names are read through NetSdkApiModule and TripwireConfigModel in
 * launchWithIO blocks and applied to the views in launchWithMain blocks. boundaryConfig is the
 * editable state that the switch, dialog and schedule callbacks change in place, while
 * originalBoundaryConfig and originalDeviceName are the baselines for unsaved-change checks.
 * Switching channels snapshots the current config and name into per-channel caches, then restores
 * from them or reloads from the device; saveAllChannelConfigs writes every cached channel back.
 * forceRefreshData and both save methods do nothing while configBusy is set by another load,
 * switch or save, and after destroy the binding, view model and context getters throw
 * IllegalStateException.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import android.view.View
import app.device.model.TimeSection2
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryConfig
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.mm.android.mobilecommon.utils.ToastUtil
import com.galtedex.core.utils.findSupportFragmentManager
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.AlarmLightModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.AudioLinkModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DetectionType
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.SensitivityEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireConfigModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.VideoLinkModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.DevicePreviewHost
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.CommonMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryPageQuickBoundaryConfigBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireDirectionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.main.PerimeterDialogFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.plan.TimeSectionFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.stream.PerimeterFullScreenStreamFragment
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.LoadingDialogHolder
import app.ext.toIntSafe
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireItemDto

/**
 * 单个设备的边界线（绊线）配置页面。
 */
class PageQuickBoundaryConfigOfSingle(
    private var activity: FragmentActivity?,
    private val singleDevice: DevicePreviewItemDto,
    private val deviceIndex: Int,
    private val totalDeviceCount: Int,
    /** 预览由外部统一管理时为 true，初始化时本页不自行启动预览 */
    private val isPreviewManagedExternally: Boolean
) {

    // ── 控件引用 ───────────────────────────────────────

    /** 预览出错项的点击回调 */
    private var itemClickCallback: ((Int) -> Unit)? = null

    /** 内嵌预览控件 */
    private var previewSurface: DevicePreviewHost? = null

    /** 设备名称输入框 */
    var deviceNameEditText: EditText? = null
        /**
         * Assigned only in initDeviceName, to the name field of the binding. Caching, saving,
         * commitDeviceName and the unsaved-change check read the current name from it, so those
         * calls see null (or an empty cached name) until init has run.
         */
        private set

    /**
     * Assigned in init and cleared in destroy. binding() throws IllegalStateException while this
     * is null, so any UI step after destroy fails fast unless it checks this field directly, as
     * applyConfigToUi does.
     */
    @Volatile
    internal var binding: BoundaryPageQuickBoundaryConfigBinding? = null

    /** 共享 ViewModel（数据中枢） */
    @Volatile
    private var viewModel: BoundarySharedViewModel? = null

    // ── 状态 ───────────────────────────────────────────

    /** 是否正在执行配置操作（加载/切换通道/保存时为 true，防止并发操作覆盖 boundaryConfig） */
    @Volatile
    private var configBusy = false

    /** 当前 UI 展示的边界配置（从设备读取，本页独立） */
    internal var boundaryConfig: BoundaryConfig? = null

    /** 初始化时设备原始配置（深拷贝），用于判断是否需要写回设备 */
    private var originalBoundaryConfig: BoundaryConfig? = null
    /**
     * Baseline name used by hasUnsavedChanges. It is set from a channel name read from the device
     * (multi-channel devices only) or after a full save. While it is null, name edits never count
     * as unsaved.
     */
    internal var originalDeviceName: String? = null
    /**
     * Picks the branch in toggleFullscreen and is flipped only at the end of that method.
     */
    private var isFullscreen = false
    /**
     * Height of the preview container captured when entering fullscreen, so that exiting restores
     * the portrait height.
     */
    private var savedLayoutHeight = 0
    /**
     * Top padding of root_layout saved when entering fullscreen; it stays 0 if that view is not
     * found, and exiting then restores 0.
     */
    private var savedPaddingTop = 0

    /**
     * Source of context, fragment manager and strings; destroy nulls only this field, while the
     * constructor activity stays set and still gates showLoading and hideLoading.
     */
    @Volatile
    private var currentActivity: FragmentActivity? = activity

    // ── 内存缓存（按通道索引隔离） ─────────────────────

    private val tripwireConfigCache = mutableMapOf<Int, BoundaryConfig>()
    /**
     * Together with tripwireConfigCache above, holds per-channel snapshots keyed by channel index.
     * Entries are written by cacheCurrentConfig, consumed (removed) by switchToChannel, filled for
     * missing channels by initCache, and cleared only after saveAllChannelConfigs reports every
     * channel as successful.
     */
    private val nameCache = mutableMapOf<Int, String>()

    /** 各通道是否支持绊线配置 */
    private val channelSupportMap = mutableMapOf<Int, Boolean>()
    /** 当前通道是否支持绊线配置 */
    private var configFetchSucceeded: Boolean = true

    /** 保存预览容器宽高比（默认 16:9，onResolutionChanged 时更新） */
    private var previewAspectRatio: Float = 16f / 9f

    /** Loading 对话框工具 */
    private val loadingHelper = LoadingDialogHolder()
    /**
     * Resolved lazily on the first toggleFullscreen, so init must have set the binding by then.
     * The list keeps the views of that first binding for the life of this object.
     */
    private val portraitViews: List<ViewGroup> by lazy {
        listOf<ViewGroup>(binding().boundaryConfigTitleBar, binding().scrollView)
    }

    /**
     * 记录全屏前整个配置项的可见性状态。
     * 进入全屏时保存，退出全屏时恢复。
     */
    private var configAllVisibility: Int = View.GONE
    /**
     * Fullscreen control bar, shown only while in fullscreen; resolved lazily like portraitViews.
     */
    private val fullscreenViews: List<LinearLayout> by lazy { listOf(binding().llFullscreenCtl) }

    /** 用设备信息和配置初始化页面数据 */
    private fun initDeviceData(device: DevicePreviewItemDto, config: BoundaryConfig) {
        // Writes the channel into the current boundaryConfig field rather than into the config
        // parameter. forceRefreshData passes boundaryConfig itself, so both name the same object
        // there.
        boundaryConfig?.let {
            Log.i(TAG, "initDeviceData: $it")
            // 将 device.channel 填充到配置的 channel，后续写回设备时会用到
            it.channel = device.channel
        }
        // For multi-channel devices the channel name is fetched asynchronously. It can land after
        // applyConfigToUi below, and it also becomes the originalDeviceName baseline, overwriting
        // any machine name that initDeviceName wrote into the field.
        if (device.deviceChannelCount > 1) {
            // 通道总数>1，获取通道名称并显示到设备名称框
            device.loginHandle?.let { loginHandle ->
                getViewModel().launchWithIO {
                // The try sits inside the IO block, so a failed SDK call is only logged and leaves
                // the name field and baseline unchanged.
                try {
                    val titleResponseDTO = NetSdkApiModule.getChannelName(
                        loginHandle,
                        device.channel
                    )
                    Log.i(TAG, "initDeviceData: getChannelTitle channel=${device.channel}, success=${titleResponseDTO.success}")
                    if (titleResponseDTO.success && titleResponseDTO.data != null) {
                        // szName 是 ByteArray，需要转换为字符串。去掉末尾的 \u0000 终止符
                        val szNameBytes = titleResponseDTO.data!!.szName
                        // The name comes back in a fixed-size byte buffer, so trailing NUL padding
                        // and surrounding spaces are removed before the text is shown or compared.
                        val channelName = String(szNameBytes).trimEnd('\u0000').trim()
                        Log.i(TAG, "initDeviceData: channelName=$channelName")
                        // View updates and the baseline change are posted back through
                        // launchWithMain, keeping field text and originalDeviceName consistent
                        // when read on the main thread.
                        getViewModel().launchWithMain {
                            binding().tvDeviceNameValue.setText(channelName)
                            originalDeviceName = channelName
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "initDeviceData: getChannelTitle error: ${e.message}", e)
                }
                }
            }
        }
        // The UI is filled from the config that was passed in, while the line drawing inside
        // applyConfigToUi reads the boundaryConfig field.
        applyConfigToUi(config)
        // The baseline must be a separate copy: dialog results, the enable switch and the schedule
        // page all mutate boundaryConfig in place, so a shared object would make current and
        // original always equal.
        originalBoundaryConfig = config.deepCopy()
        Log.i(TAG, "initDeviceData: originalConfig=$originalBoundaryConfig")
    }

    // ── 初始化设备名称 ────────────────────────────────────────

    private fun initDeviceName() {
        // Keeps a reference to the name field for the rest of the page (cache, save, commit).
        deviceNameEditText = binding().tvDeviceNameValue
        // For multi-channel devices the machine name is also requested here. The channel name
        // request from initDeviceData or loadChannelName writes the same field, and whichever
        // main-thread update runs last wins.
        if (singleDevice.deviceChannelCount > 1) {
            singleDevice.loginHandle?.let { loginHandle ->
                try {
                    getViewModel().launchWithIO {
                        val machineNameResp = NetSdkApiModule.getMachineName(loginHandle)
                        getViewModel().launchWithMain {
                            // Only a response flagged success == true changes the field; a null
                            // response or failure leaves it as is.
                            if (machineNameResp?.success == true) {
                                binding().tvDeviceNameValue.setText(machineNameResp.data)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "initDeviceName: getChannelTitle error: ${e.message}", e)
                }
            }
        } else {
            getViewModel().launchWithIO {
                // Without a login handle the IO block ends before any request is made.
                val machineNameResp = NetSdkApiModule.getMachineName(singleDevice.loginHandle ?: return@launchWithIO)
                getViewModel().launchWithMain {
                    // Unlike the multi-channel branch, this one checks only that data is non-null,
                    // not the success flag.
                    machineNameResp.data?.let {
                        binding().tvDeviceNameValue.setText(it)
                    }
                }
            }
        }
    }

    /**
     * 初始化视频预览区域（DevicePreviewView）。
     */
    private fun initOverlayViewContainer(owner: LifecycleOwner) {
        // Only preview slot index 0 of the layout is used, since this page shows a single device.
        Log.i(TAG, "initOverlayViewContainer: $singleDevice")
        // Resolution changes update previewAspectRatio. For example, 1920x1080 gives about 1.778,
        // which is then used when entering fullscreen and when opening the detect-area stream
        // fragment.
        val surface = binding().remotePreviewSurface0
        // 1) 绑定生命周期 owner
        surface.init(singleDevice.channel, owner, 0)
        // 2) 监听分辨率变化，记录预览宽高比
        surface.onResolutionChanged = { w, h ->
            val ratio = w.toFloat() / h
            Log.i(TAG, "onResolutionChanged: ${w}x$h, ratio=$ratio, isFullScreen=$isFullscreen")
            previewAspectRatio = ratio
        }
        // The label above the name field depends on channel count, because multi-channel devices
        // edit a channel name and single-channel devices edit the device name.
        if (singleDevice.deviceChannelCount > 1) {
            binding().tvDeviceNameTitle.setText(getContext().getString(R.string.res_aiAnalyseBoundaryLine_str_input_channel_name))
        } else {
            binding().tvDeviceNameTitle.setText(getContext().getString(R.string.res_aiAnalyseBoundaryLine_str_input_device_name))
        }
        // Stored in a field so that switchToChannel can rebind the same handler after changing
        // channel.
        itemClickCallback = { onErrorItemClick ->
            Log.i(TAG, "initSurfaceView: onErrorItemClick +++ with itemState=${singleDevice.itemState}")
            if (singleDevice.itemState == BoundaryItemState.FAILED_UNKNOWN) {
                // 未知错误时重新绑定并启动预览
                surface.bindAndStartPreview(0, singleDevice)
            } else {
                // Every other error state is routed to handleDeviceItemState, which opens a
                // password or IP page or shows a toast.
                handleDeviceItemState(singleDevice)
            }
        }
        // 3) 初始绑定数据和可见性
        surface.bindData(0, singleDevice, null, itemClickCallback!!)
        // Forces the slot visible, whatever visibility the layout declares.
        surface.visibility = View.VISIBLE
        // Kept so that switchToChannel can re-init and rebind it, and destroy can recycle it.
        previewSurface = surface
        // When the host manages previews, it starts this one itself; starting here as well would
        // double-start it.
        if (!isPreviewManagedExternally) {
            surface.startPreview()
        }
    }

    // ── 切换通道 ────────────────────────────────────────

    /**
     * 切换到指定通道。
     *
     * 缓存当前通道配置并切换预览，再从缓存或设备恢复目标通道的配置。
     */
    private fun switchToChannel(channel: Int, onComplete: (() -> Unit)?) {
        // Must run before singleDevice.channel changes, because cacheCurrentConfig keys the
        // snapshot by the current channel; forced switches therefore keep unsaved edits in the
        // cache rather than losing them.
        cacheCurrentConfig()
        // The old channel's stream is stopped before the preview is re-initialised for the new
        // channel.
        stopPreview()
        // 切换内嵌预览到对应通道
        singleDevice.channel = channel
        (currentActivity as? FragmentActivity)?.let { previewSurface?.init(channel, it, 0) }
        previewSurface?.bindData(0, singleDevice, null, itemClickCallback ?: return)
        startPreview()

        // Cache entries are consumed here, so a cached snapshot is used at most once. Leaving the
        // channel again stores a fresh snapshot.
        val cachedConfig = tripwireConfigCache.remove(channel)
        val cachedName = nameCache.remove(channel)
        if (cachedConfig != null) {
            Log.i(TAG, "switchToChannel: using cached config for channel=$channel")
            // singleDevice.channel already equals channel at this point. A channel that was never
            // probed, such as one filled only by initCache, has no entry here and is treated as
            // supported.
            val supported = channelSupportMap[singleDevice.channel]
            configFetchSucceeded = supported ?: true
            // The unsupported path shows the tip, hides the enable row and config content, and
            // clears the drawn line without touching boundaryConfig.
            if (supported != null && !supported) {
                // 通道不支持绊线配置：显示提示，不显示配置 UI，不加载配置
                if (cachedName != null) {
                    binding().tvDeviceNameValue.setText(cachedName)
                    originalDeviceName = cachedName
                } else {
                    loadChannelName(channel)
                }

                // Reset here even though this cache path never set configBusy.
                configBusy = false
                binding().noSupportedTip.visibility = View.VISIBLE
                binding().layoutBoundaryEnable.visibility = View.GONE
                setConfigContentVisible(false)
                // An empty point list removes any line drawn for the previous channel.
                binding().tripwireConfigView.setInitialPoints(ArrayList())
                onComplete?.invoke()
                return
            }
            // 通道支持：正常显示
            binding().noSupportedTip.visibility = View.GONE
            binding().layoutBoundaryEnable.visibility = View.VISIBLE
            boundaryConfig = cachedConfig
            // The cached copy becomes both the current config and the new baseline. Edits made
            // before leaving the channel therefore no longer count as unsaved after switching
            // back, although they remain in boundaryConfig.
            getViewModel().launchWithMain {
                boundaryConfig?.let {
                    applyConfigToUi(it)
                    originalBoundaryConfig = it.deepCopy()
                }
                if (cachedName != null) {
                    binding().tvDeviceNameValue.setText(cachedName)
                    originalDeviceName = cachedName
                } else {
                    loadChannelName(channel)
                }

                onComplete?.invoke()
            }
            // The cache hit finishes here, with no device request and no loading dialog.
            return
        }

        // 按设备的通道编号从设备加载相应通道的配置
        showLoading()
        configBusy = true
        getViewModel().launchWithIO {
            try {
                // The capability probe runs first, and its result is remembered per channel;
                // saveAllChannelConfigs only writes configs for channels recorded as true.
                configFetchSucceeded = TripwireConfigModel.fetchTripwireCaps(singleDevice.loginHandle!!, singleDevice.channel)
                channelSupportMap[singleDevice.channel] = configFetchSucceeded
                if (!configFetchSucceeded) {
                    getViewModel().launchWithMain {
                        hideLoading()
                        configBusy = false
                        binding().noSupportedTip.visibility = View.VISIBLE
                        binding().layoutBoundaryEnable.visibility = View.GONE
                        setConfigContentVisible(false)
                    }
                    // onComplete is called inside the IO block right after queuing the main-thread
                    // UI update, without waiting for it.
                    onComplete?.invoke()
                    return@launchWithIO
                }
                // Fetched by the target channel, which equals singleDevice.channel here.
                boundaryConfig = TripwireConfigModel.fetchConfig(singleDevice.loginHandle!!, channel)
                if (boundaryConfig != null)
                    // Publishes enabled flag, points and direction to the shared view model, keyed
                    // by device serial and channel, only when a config came back.
                    getViewModel().setChannelTripwireData(
                        singleDevice.deviceSn,
                        singleDevice.channel,
                        TripwireItemDto(boundaryConfig!!.enabled, boundaryConfig!!.detectionPoints, boundaryConfig!!.direction)
                    )
                getViewModel().launchWithMain {
                    boundaryConfig?.let {
                        applyConfigToUi(it)
                        originalBoundaryConfig = it.deepCopy()
                    }
                    // On this path the channel name is always re-read from the device, and it also
                    // resets originalDeviceName.
                    loadChannelName(channel)
                    hideLoading()
                    configBusy = false
                    onComplete?.invoke()
                }
            } catch (e: Exception) {
                // On failure both config and baseline are cleared, so ensureDataLoaded will
                // trigger a fresh load later and hasUnsavedChanges falls back to the name check.
                Log.e(TAG, "switchToChannel: fetchConfig failed for channel=$channel", e)
                getViewModel().launchWithMain {
                    hideLoading()
                    configBusy = false
                    boundaryConfig = null
                    originalBoundaryConfig = null
                    setConfigContentVisible(false)
                    onComplete?.invoke()
                }
            }
        }
    }

    /**
     * 进入全屏/退出全屏切换。
     */
    internal fun toggleFullscreen() {
        // Exiting and entering mirror each other: the exit branch restores what the enter branch
        // saved (config-all visibility, container height, root padding), so the two must stay in
        // step.
        Log.i(TAG, "toggleFullscreen: isFullscreen=$isFullscreen")
        // Throws after destroy, since getContext requires currentActivity.
        val activity = getContext() as Activity
        // root_layout may be absent in the host layout; padding and fitsSystemWindows changes are
        // then skipped.
        val rootLayout = activity.findViewById<View>(R.id.root_layout)
        // Exit branch: restores the portrait views, constraints, padding and orientation.
        if (isFullscreen) {
            for (item in portraitViews) {
                item.visibility = View.VISIBLE
            }
            for (item in fullscreenViews) {
                item.visibility = View.GONE
            }
            binding().tvMultiTopTips.visibility = View.GONE
            // 恢复全屏前的配置项可见性（不强制 VISIBLE，尊重实际通道支持状态）
            binding().buttonConfigAll.visibility = configAllVisibility
            // Posted values let the host re-enable its back-press interception and show its title
            // bar again.
            getViewModel().interceptOnBackPressedOfConfigPage.postValue(true)
            getViewModel().titleBarVisible.postValue(View.VISIBLE)
            // 恢复竖屏时的预览容器高度
            val layoutParams0 =
                binding().layoutBoundaryContainer.layoutParams as ConstraintLayout.LayoutParams
            // Restores the height saved on entry; if toggleFullscreen has never entered
            // fullscreen, this is 0.
            layoutParams0.height = savedLayoutHeight
            // Re-anchors the container below the tips text and drops the parent top and bottom
            // anchors used in fullscreen.
            layoutParams0.topToBottom = binding().tvMultiTopTips.id
            layoutParams0.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams0.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams0.endToStart = binding().llFullscreenCtl.id
            binding().layoutBoundaryContainer.layoutParams = layoutParams0
            // 恢复预览容器宽高比
            binding().layoutBoundaryContainer.aspectRatio = 16f / 9f
            // 控制条顶部约束回到提示文本下方
            val llParams = binding().llFullscreenCtl.layoutParams as ConstraintLayout.LayoutParams
            llParams.topToBottom = binding().tvMultiTopTips.id
            llParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            llParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding().llFullscreenCtl.layoutParams = llParams
            // Root padding and system-window fitting are restored from the values saved on entry.
            rootLayout?.fitsSystemWindows = true
            rootLayout?.setPadding(0, savedPaddingTop, 0, 0)
            // Orientation is requested back to portrait; the activity may be recreated by the
            // system unless it handles the configuration change.
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            binding().tripwireConfigView.visibility = View.VISIBLE
            exitImmersiveMode()
            // Tells observers of the shared view model that this page has left fullscreen.
            getViewModel().isConfigItemFullScreen.postValue(false)
        } else {
            // 记录当前配置项可见性，以便退出全屏时恢复（尊重实际通道支持状态）
            configAllVisibility = binding().buttonConfigAll.visibility
            // Enter branch: hides portrait views and the config-all button, shows the fullscreen
            // control bar, and stretches the preview.
            for (item in portraitViews) {
                item.visibility = View.GONE
            }
            binding().buttonConfigAll.visibility = View.GONE
            for (item in fullscreenViews) {
                item.visibility = View.VISIBLE
            }
            binding().tvMultiTopTips.visibility = View.GONE
            getViewModel().interceptOnBackPressedOfConfigPage.postValue(false)
            // 保存当前预览容器高度，铺满整个屏幕
            savedLayoutHeight = binding().layoutBoundaryContainer.layoutParams.height
            getViewModel().titleBarVisible.postValue(View.GONE)
            val layoutParams1 =
                binding().layoutBoundaryContainer.layoutParams as ConstraintLayout.LayoutParams
            // Height 0 with top and bottom tied to the parent makes the container fill the full
            // height, with width following the aspect ratio set below.
            layoutParams1.height = 0
            layoutParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams1.endToStart = binding().llFullscreenCtl.id
            binding().layoutBoundaryContainer.layoutParams = layoutParams1
            // 控制条上下贴合父布局
            val llParams = binding().llFullscreenCtl.layoutParams as ConstraintLayout.LayoutParams
            llParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding().llFullscreenCtl.layoutParams = llParams
            // Padding is saved and cleared only when root_layout exists, matching the null-safe
            // restore on exit.
            if (rootLayout != null) {
                savedPaddingTop = rootLayout.paddingTop
                rootLayout.fitsSystemWindows = false
                rootLayout.setPadding(0, 0, 0, 0)
            }
            // Switches to landscape and then hides the system bars.
            activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            enterImmersiveMode()
            // 全屏时使用实际预览分辨率比例
            binding().layoutBoundaryContainer.aspectRatio = previewAspectRatio
            // The tripwire drawing overlay is hidden while the preview is fullscreen.
            binding().tripwireConfigView.visibility = View.GONE
            getViewModel().isConfigItemFullScreen.postValue(true)
        }
        // The flag flips only after every step has run; an exception part way through leaves it
        // unchanged.
        isFullscreen = !isFullscreen
    }

    /**
     * Combines the legacy system UI flags to hide the status and navigation bars, with sticky
     * immersive behaviour, while content lays out as if the bars were absent.
     */
    private fun enterImmersiveMode() {
        val activity = getContext() as Activity
        activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                )
    }

    /**
     * Keeps the layout flags so the content position does not jump, but drops the hide flags so
     * the bars reappear.
     */
    private fun exitImmersiveMode() {
        val activity = getContext() as Activity
        activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
    }

    /** 根据边界启用状态显示/隐藏配置项 */
    internal fun setConfigContentVisible(visible: Boolean) {
        // Shows the config rows only when the boundary is enabled; the enable switch row itself
        // stays visible.
        binding().layoutBoundaryConfigContent.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 根据配置数据更新 UI 文本和开关 + 渲染绊线预览 */
    private fun applyConfigToUi(config: BoundaryConfig) {

        // 页面可能已销毁，安全跳过 UI 更新
        if (binding == null) return
        // Text and switch values come from the passed config, so this part works even before the
        // drawing view has been laid out.
        binding().switchEnable.isChecked = config.enabled
        binding().tvDirectionValue.setText(config.direction.des)
        binding().tvDetectTypeValue.setText(buildDetectTypeText(config.detectType))
        binding().tvSensitivityValue.setText(buildSensitivityText(config.sensitivity))
        binding().tvRecordLinkageValue.setText(buildRecordLinkText(config.recordLinkage))
        binding().tvAudioLinkageValue.setText(buildAudioLinkText(config.audioLinkage))
        binding().tvAlarmLightValue.setText(buildAlarmLightText(config.alarmLight))
        // The alarm light row is shown only when the config reports alarm light support.
        binding().layoutBoundaryAlarmLight.visibility =
            if (config.isSupportAlarmLight()) View.VISIBLE else View.GONE
        // Keeps config-row visibility in step with the enabled flag on every refresh, including
        // after channel switches and dialog results.
        setConfigContentVisible(config.enabled)

        // 渲染绊线预览（坐标从设备的 0~8191 映射到 View 尺寸）
        val currentConfig = boundaryConfig ?: return

        // Width and height are 0 until the drawing view has been laid out, for example when this
        // runs right after a fast cache hit.
        val viewW = binding().tripwireConfigView.width
        val viewH = binding().tripwireConfigView.height
        Log.d(TAG, "applyConfigToUI: points=${currentConfig.detectionPoints}, viewSize=${viewW}x${viewH}")
        // Without a size, the device coordinates cannot be scaled, so drawing is skipped for this
        // call.
        if (viewW <= 0 || viewH <= 0) {
            // 尚未布局，无法获取尺寸
            Log.w(TAG, "applyConfigToUI: tripwireConfigView not laid out yet, skip setInitialPoints")
            return
        }
        // A disabled boundary is drawn with an empty point list, which clears the line.
        if (!currentConfig.enabled) {
            binding().tripwireConfigView.setInitialPoints(ArrayList())
        } else {
            // Device coordinates span 0..8191 on both axes and are scaled to the view. For
            // example, (4096, 2048) on a 1080x608 view maps to about (540.1, 152.0).
            val mappedPoints = currentConfig.detectionPoints.map { pt ->
                PointF(
                    pt.x / 8191f * viewW,
                    pt.y / 8191f * viewH
                )
            }

            // A new ArrayList is passed, so the view does not hold the mapped list object.
            binding().tripwireConfigView.setInitialPoints(ArrayList(mappedPoints))
            binding().tripwireConfigView.setDirection(currentConfig.direction)
            // 重新布局后重新设置 initialPoints（新 View 尺寸）
            binding().tripwireConfigView.setOnSizeChangedListener(object : TripwireConfigView.SizeChangedListener {
                override fun onViewSizeChanged(width: Int, height: Int) {
                    applyConfigToUi(currentConfig)
                }
            })
        }
    }

    // ── 内存缓存 ────────────────────────────────────────

    /** 切换前：缓存当前通道的配置和名称到内存（不写回设备） */
    private fun cacheCurrentConfig() {
        // Keys by the current channel, so callers must invoke this before changing
        // singleDevice.channel.
        val deviceChannel = singleDevice.channel
        // With no name field bound, an empty string is cached; saveAllChannelConfigs skips empty
        // names.
        val name = deviceNameEditText?.text?.toString() ?: ""
        nameCache[deviceChannel] = name
        // 缓存 boundaryConfig
        boundaryConfig?.let { tripwireConfigCache[deviceChannel] = it.deepCopy() }
        Log.i(TAG, "cacheCurrentConfig: cached channel=$deviceChannel, tripwireSize=${tripwireConfigCache.size}, nameCacheSize=${nameCache.size}")
    }

    /** 暂停/停止 PreviewView 预览 */
    fun stopPreview() {
        Log.i(TAG, "stopPreview: deviceIndex=$deviceIndex")
        // binding() throws after destroy; the exception is caught and only logged.
        try {
            binding().remotePreviewSurface0.stopPreview()
        } catch (e: Exception) {
            Log.w(TAG, "stopPreview: pageBinding not available")
        }
    }

    /**
     * Unlike stopPreview, this calls binding() unguarded, so it must run after init and only once.
     */
    fun destroy() {
        Log.i(TAG, "destroy")
        binding().remotePreviewSurface0.stopPreview()

        hideLoading()
        // Click listeners are detached, so lambdas that capture this page do not stay attached to
        // the views.
        binding().ivFsctlCancel.setOnClickListener(null)
        binding().ivFsctlRefresh.setOnClickListener(null)
        binding().ivFsctlEnsure.setOnClickListener(null)
        binding().buttonChangeScreen.setOnClickListener(null)
        binding().buttonConfigAll.setOnClickListener(null)

        // Releases the preview widget before the references are dropped.
        previewSurface?.recycle()
        previewSurface = null
        // After these three assignments, binding(), getViewModel() and getContext() all throw
        // IllegalStateException.
        binding = null
        viewModel = null
        currentActivity = null
    }

    /** 隐藏 Loading */
    internal fun hideLoading() {
        // Depends on the constructor activity, which destroy does not clear, so loading can still
        // be dismissed after destroy.
        if (activity != null) loadingHelper.dismiss()
    }

    /** 显示 Loading */
    internal fun showLoading() {
        activity?.let { loadingHelper.show(it) }
    }

    /** 显示周界配置弹窗 */
    private fun showPerimeterDialog(dialogType: String, dialogData: String) {
        // A no-op after destroy, since currentActivity is then null.
        val activity = currentActivity ?: return
        val fm = activity.supportFragmentManager ?: return

        // A dialog already present under this tag blocks a second one, so repeated taps do not
        // stack dialogs.
        if (fm.findFragmentByTag(PerimeterDialogFragment::class.java.simpleName) != null) {
            return
        }

        // Current values travel as a string under dataKey: a number as text or a Gson JSON object,
        // depending on dialogType.
        val dialogBundle = Bundle()
        dialogBundle.putString(PerimeterDialogFragment.dataKey, dialogData)
        val fragment = PerimeterDialogFragment.newInstance(dialogType, dialogBundle)
        // The dialog type is captured, so the result is routed to the matching branch of
        // onPerimeterDialogResult.
        fragment.setCallback { selected ->
            onPerimeterDialogResult(dialogType, selected)
        }

        val transaction = fm.beginTransaction()

        // commitNow makes the transaction synchronous, so the fragment is attached before its
        // container is made visible.
        transaction.replace(R.id.fl_container, fragment, PerimeterDialogFragment::class.java.simpleName).commitNow()
        // fl_container is shown here; this page never hides it again.
        val flContainer = currentActivity?.findViewById<View>(R.id.fl_container)
        flContainer?.visibility = View.VISIBLE
    }

    /** 处理周界配置弹窗的结果回调 */
    private fun onPerimeterDialogResult(dialogType: String, selected: Any) {
        // Every branch mutates boundaryConfig in place and does nothing when it is null; the UI is
        // refreshed once at the end.
        Log.i(TAG, "onPerimeterDialogResult: type=$dialogType, selected=$selected")
        when (dialogType) {
            PerimeterDialogFragment.directionKey -> {
                this.boundaryConfig?.let {
                    // selected must convert to an Int through toIntSafe; the result is then mapped
                    // to a direction enum.
                    it.direction = TripwireDirectionEnum.fromValue(selected.toIntSafe()!!)
                }
            }
            PerimeterDialogFragment.detectionTypeKey -> {
                @Suppress("UNCHECKED_CAST")
                val map = selected as Map<String, Boolean>
                // 清空旧的检测类型列表但保留容器
                this.boundaryConfig?.detectType?.clear()
                // 加入用户选中的项
                for (key in map.keys) {
                    // Only checked entries are kept. For example, {"A": true, "B": false} leaves
                    // detectType as ["A"], and an empty selection leaves it empty, which displays
                    // the no-selection text.
                    if (map[key] as Boolean) {
                        this.boundaryConfig?.detectType?.add(key)
                    }
                }
            }
            PerimeterDialogFragment.sensitivityKey -> {
                this.boundaryConfig?.let {
                    it.sensitivity = SensitivityEnum.fromValue(selected.toIntSafe()!!)
                }
            }
            PerimeterDialogFragment.recordLinkKey -> {
                @Suppress("UNCHECKED_CAST")
                val map = selected as Map<String, Any>
                this.boundaryConfig?.recordLinkage?.let {
                    // Each field is read from the dialog's map by a fixed key and cast; a missing
                    // key or another value type throws here.
                    it.recordEnable = map["recordEnable"] as Boolean
                }
                this.boundaryConfig?.recordLinkage?.let {
                    it.recordLatch = map["recordLatch"] as Int
                }
            }
            PerimeterDialogFragment.audioLinkKey -> {
                @Suppress("UNCHECKED_CAST")
                val map = selected as Map<String, Any>
                this.boundaryConfig?.audioLinkage?.let {
                    it.voiceEnable = map["voiceEnable"] as Boolean
                }
                this.boundaryConfig?.audioLinkage?.let {
                    it.audioPlayTimes = map["audioPlayTimes"] as Int
                }
                this.boundaryConfig?.audioLinkage?.let {
                    it.audioFileName = map["audioFileName"] as String
                }
            }
            PerimeterDialogFragment.alarmLightKey -> {
                @Suppress("UNCHECKED_CAST")
                val map = selected as Map<String, Any>
                this.boundaryConfig?.alarmLight?.let {
                    it.alarmLightEnable = map["alarmLightEnable"] as Boolean
                }
                this.boundaryConfig?.alarmLight?.let {
                    it.alarmLightMode = map["alarmLightMode"] as String
                }
                this.boundaryConfig?.alarmLight?.let {
                    // The frequency label from the dialog is matched against the low and middle
                    // labels; anything else, including a missing value, maps to the high frequency
                    // value.
                    it.alarmLightFm = when {
                        map["alarmLightFm"] == AlarmLightModel.getFmLow() -> AlarmLightModel.getFmLowInt()
                        map["alarmLightFm"] == AlarmLightModel.getFmMiddle() -> AlarmLightModel.getFmMiddleInt()
                        else -> AlarmLightModel.getFmHighInt()
                    }
                }
                this.boundaryConfig?.alarmLight?.let {
                    it.alarmLightPeriodMode = map["alarmLightPeriodMode"] as String
                }
                this.boundaryConfig?.alarmLight?.let {
                    it.alarmLightPeriod = map["alarmLightPeriod"] as Int
                }
            }
        }
        // 刷新 UI 预览
        boundaryConfig?.let { applyConfigToUi(it) }
    }

    /**
     * Loads each channel's tripwire config of the device that the cache doesn't hold yet, so that
     * a channel switch restores it from the cache.
     */
    suspend fun initCache(device: DevicePreviewItemDto) {
        // Suspending; it runs in the caller's coroutine, and does nothing without a login handle.
        val loginHandle = device.loginHandle ?: return
        // Covers channels 0 through deviceChannelCount - 1; a count of 0 or less loads nothing.
        for (channel in 0 until device.deviceChannelCount) {
            // Existing entries are kept, so unsaved snapshots from earlier switches are not
            // overwritten by device data.
            if (!tripwireConfigCache.containsKey(channel)) {
                // Filled entries carry no capability probe result, so switchToChannel treats them
                // as supported, and saveAllChannelConfigs writes their config only after a probe
                // has recorded true.
                tripwireConfigCache[channel] = TripwireConfigModel.fetchConfig(loginHandle, channel)
            }
        }
    }

    /**
     * 尚未加载配置时加载当前通道数据。
     */
    fun ensureDataLoaded() {
        // A non-null config, whether loaded, cached or defaulted, means no reload happens.
        if (this.boundaryConfig != null) return
        // Also skipped when another load or save holds configBusy.
        forceRefreshData()
    }

    /**
     * 判断当前通道配置是否有未保存的改动。
     */
    fun hasUnsavedChanges(): Boolean {
        // Local copies let the null checks smart-cast the fields.
        val originalBoundaryConfig = this.originalBoundaryConfig
        val boundaryConfig = this.boundaryConfig
        if (originalBoundaryConfig != null &&
            boundaryConfig != null &&
            TripwireConfigModel.isConfigEqual(boundaryConfig, originalBoundaryConfig)
        ) {
            return true
        }
        // The name counts as changed when the field text differs from the baseline; with no
        // baseline, name edits are ignored.
        val currentName = deviceNameEditText?.text?.toString()
        if (originalDeviceName != null && currentName != originalDeviceName) {
            return true
        }
        return false
    }

    /**
     * 切换到指定通道；有未保存的改动时只回调 onComplete，由调用者处理。
     */
    fun onChannelSwitched(targetChannel: Int, onComplete: (() -> Unit)?,
                          onSwitchChannel: (() -> Unit)?) {
        Log.i(TAG, "onChannelSwitched: current=${singleDevice.channel}, target=$targetChannel")
        // Switching to the current channel invokes neither callback.
        if (targetChannel == singleDevice.channel) return
        // On unsaved changes onComplete means the switch was held back; the caller is expected to
        // confirm and then call forceSwitchChannel.
        if (hasUnsavedChanges()) {
            // 由调用者弹出确认对话框
            onComplete?.invoke()
            return
        }
        // onSwitchChannel becomes the completion callback of the actual switch.
        switchToChannel(targetChannel, onSwitchChannel)
    }

    /**
     * 强制切换通道：无论是否有未保存的改动，都直接切换。
     */
    fun forceSwitchChannel(targetChannel: Int, onComplete: (() -> Unit)?) {
        Log.i(TAG, "forceSwitchChannel: target=$targetChannel")
        // Same-channel requests are ignored without calling onComplete.
        if (targetChannel == singleDevice.channel) return
        // Skips the unsaved-change check; the current edits are still snapshotted into the cache
        // by switchToChannel.
        switchToChannel(targetChannel, onComplete)
    }

    /**
     * 强制刷新当前通道数据。
     */
    fun forceRefreshData() {
        // Ignored outright while another operation runs, with no retry.
        if (configBusy) return

        Log.i(TAG, "initData: ch=${singleDevice.channel}, loginHandle=${singleDevice.loginHandle}")
        // Loading is shown and configBusy set before the IO work, and both are undone on every
        // exit path below through launchWithMain.
        showLoading()
        configBusy = true
        getViewModel().launchWithIO {
            try {
                // Without a login handle no config can be read. initDeviceName still binds the
                // name field, but its own requests also need the handle and are skipped.
                if (singleDevice.loginHandle == null) {
                    Log.e(TAG, "initData: loginHandle is null, cannot fetchConfig, ch=${singleDevice.channel}")
                    initDeviceName()
                    getViewModel().launchWithMain {
                        hideLoading()
                        configBusy = false
                    }
                    return@launchWithIO
                }
                // Probes capability before reading config; the result also feeds
                // saveBoundaryConfig, which treats an unsupported channel as saved.
                configFetchSucceeded = TripwireConfigModel.fetchTripwireCaps(singleDevice.loginHandle!!, singleDevice.channel)
                channelSupportMap[singleDevice.channel] = configFetchSucceeded
                if (!configFetchSucceeded) {
                    getViewModel().launchWithMain {
                        hideLoading()
                        configBusy = false
                        binding().noSupportedTip.visibility = View.VISIBLE
                        binding().layoutBoundaryEnable.visibility = View.GONE
                        setConfigContentVisible(false)
                    }
                    return@launchWithIO
                }
                // A null result is replaced by a default BoundaryConfig, so the page always has an
                // editable object after a successful probe.
                boundaryConfig = TripwireConfigModel.fetchConfig(singleDevice.loginHandle!!, singleDevice.channel)
                if (boundaryConfig == null)
                    boundaryConfig = BoundaryConfig()
                // Publishes the loaded state to the shared view model for this device serial and
                // channel.
                getViewModel().setChannelTripwireData(
                        singleDevice.deviceSn,
                        singleDevice.channel,
                        TripwireItemDto(boundaryConfig!!.enabled, boundaryConfig!!.detectionPoints, boundaryConfig!!.direction)
                )
                Log.i(TAG, "initData: ch=${singleDevice.channel}, config=${boundaryConfig}")
                boundaryConfig?.let {
                    Log.i(TAG, "initData: enabled=${it.enabled}, " +
                            "direction=${it.direction}, points=${it.detectionPoints}, " +
                            "detectType=${it.detectType}")
                } ?: Log.e(TAG, "initData: fetchConfig returned null for ch=${singleDevice.channel}")
                getViewModel().launchWithMain {
                    // initDeviceData applies the UI, loads the channel name and records the
                    // baseline, all on the main thread.
                    boundaryConfig?.let { initDeviceData(singleDevice, it) }
                    hideLoading()
                    configBusy = false
                }
            } catch (e: Exception) {
                // On failure only the loading state is undone; boundaryConfig keeps whatever value
                // it had before, which may be null.
                Log.e(TAG, "initData: fetchConfig failed, ch=${singleDevice.channel}", e)
                getViewModel().launchWithMain {
                    hideLoading()
                    configBusy = false
                }
            }
        }
    }

    /**
     * 保存配置到设备。
     *
     * 异步保存边界线配置、通道名称到设备。
     * 保存成功后回调 onSuccess；失败回调 onFailure（调用者自行处理恢复逻辑）。
     *
     * @param onSuccess 保存成功回调
     * @param onFailure 保存失败回调，参数为异常原因
     */
    fun saveConfigToDevice(onSuccess: (() -> Unit)? = null, onFailure: ((Exception) -> Unit)? = null) {
        // Validation runs before the busy check: an enabled boundary with no points shows a toast
        // and returns without calling either callback.
        val tripwireConfig = boundaryConfig
        if (tripwireConfig != null && tripwireConfig.detectionPoints.isEmpty() && tripwireConfig.enabled) {
            ToastUtil.show(getContext(), getContext().resources.getString(R.string.res_aiAnalyseBoundaryLine_str_insufficient_number_rules))
            return
        }

        // A save while busy is dropped silently; neither callback runs.
        if (configBusy) {
            Log.w(TAG, "saveConfigToDevice: skipped, another config operation is in progress")
            return
        }
        showLoading()
        configBusy = true
        getViewModel().launchWithIO {
            Log.i(TAG, "saveConfigToDevice: +++")
            var saveError: Exception? = null
            try {
                // A false result is turned into a plain Exception, so onFailure receives an
                // exception with no message.
                val isSaveSuc = saveBoundaryConfig()
                if (!isSaveSuc) {
                    saveError = Exception()
                } else {
                    getViewModel().launchWithMain {
                        // On success the baseline is refreshed on the main thread, so
                        // hasUnsavedChanges stops reporting the saved edits.
                        originalBoundaryConfig = boundaryConfig?.deepCopy()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "saveConfigToDevice: saveBoundaryConfig failed", e)
                saveError = e
            }
            try {
                // The name step runs even when the config step failed, so both writes are always
                // attempted.
                val name = deviceNameEditText?.text?.toString() ?: ""
                if (name.isNotEmpty()) {
                    saveDeviceAndChannelName(name, singleDevice.channel)
                }
            } catch (e: Exception) {
                Log.e(TAG, "saveConfigToDevice: saveDeviceAndChannelName failed", e)
                saveError = e
            }
            // If both steps throw, the name error replaces the config error passed to onFailure.
            getViewModel().launchWithMain {
                hideLoading()
                configBusy = false
                if (saveError == null) {
                    onSuccess?.invoke()
                } else {
                    onFailure?.invoke(saveError!!)
                }
            }
        }
    }

    /**
     * 保存所有通道的配置 — 遍历 tripwireConfigCache 和 nameCache。
     *
     * 将每个通道的边界线配置和名称依次保存到设备。
     * 当前通道的最新 UI 状态也会同步保存。
     */
    fun saveAllChannelConfigs(onAllComplete: (List<ChannelSaveResult>) -> Unit) {

        // Dropped while busy; onAllComplete is not called.
        if (configBusy) {
            Log.w(TAG, "saveAllChannelConfigs: skipped, another config operation is in progress")
            return
        }
        // 先将当前通道的 UI 状态缓存
        cacheCurrentConfig()

        // The current channel was snapshotted just before, so its latest UI state is saved with
        // the cached channels.
        showLoading()
        configBusy = true

        getViewModel().launchWithIO {
            val tripwireChannels = tripwireConfigCache.keys
            val nameChannels = nameCache.keys
            Log.i(TAG, "saveAllChannelConfigs: tripwireChannels=$tripwireChannels, nameChannels=$nameChannels")
            val itemDtos = ArrayList<ChannelSaveResult>()

            // The union of both caches, sorted. For example, configs for {0, 2} and names for {1,
            // 2} give [0, 1, 2].
            val channels = (tripwireConfigCache.keys + nameCache.keys).sorted()

            // 支持绊线的通道若已启用但没有绘制规则点，则不保存
            for (channel in channels) {
                // A validation pass over all channels runs before any write, so nothing is written
                // when any supported, enabled channel has no points; the toast is shown and
                // onAllComplete is not called.
                val cachedConfig = tripwireConfigCache[channel]
                if (channelSupportMap[channel] == true && cachedConfig != null
                    && cachedConfig.detectionPoints.size == 0 && cachedConfig.enabled) {
                    getViewModel().launchWithMain {
                        hideLoading()
                        configBusy = false
                        ToastUtil.show(getContext(), getContext().resources.getString(R.string.res_aiAnalyseBoundaryLine_str_insufficient_number_rules))
                    }
                    // Leaves the IO block after posting the toast, and the caches remain intact.
                    return@launchWithIO
                }
            }

            for (channel in channels) {
                Log.i(TAG, "saveAllChannelConfigs: saving channel=$channel")
                val cachedConfig = tripwireConfigCache[channel]
                var success = true
                var error: String? = null

                // Configs are written only for channels probed as supported; all other channels
                // keep success = true for the config part.
                if (channelSupportMap[channel] == true && cachedConfig != null) {
                    try {
                        success = TripwireConfigModel.setConfig(cachedConfig, singleDevice.loginHandle!!)
                        // The error text stays as given, in Chinese, and is joined with any name
                        // errors below.
                        if (!success) error = "绊线规则设置失败"
                    } catch (e: Exception) {
                        Log.e(TAG, "saveAllChannelConfigs: setConfig failed channel=$channel", e)
                        error = e.message
                        success = false
                    }
                }
                var chSuccess = true
                var deviceNameSuccess: Boolean? = null
                // 保存通道名称
                val name = nameCache[channel]
                // Empty or missing names skip the name writes, leaving chSuccess true and
                // deviceNameSuccess null.
                if (name != null && name.isNotEmpty()) {
                    val (channelNameSuccess, deviceNameSuc) = saveDeviceAndChannelName(name, channel)
                    chSuccess = channelNameSuccess
                    deviceNameSuccess = deviceNameSuc
                    // Errors accumulate with "; ", so one result can report both tripwire and name
                    // failures.
                    if (!chSuccess) error = error?.let { "$it; 通道名称设置失败" } ?: "通道名称设置失败"
                    if (deviceNameSuccess == false) error = error?.let { "$it; 设备名称设置失败" } ?: "设备名称设置失败"
                }

                itemDtos.add(ChannelSaveResult(channel, success, chSuccess, deviceNameSuccess, error))
            }

            // ChannelSaveResult decides per channel what counts as success.
            val allSuccess = itemDtos.all { it.isSuccess }
            if (allSuccess) {
                // Caches are cleared only when every channel succeeded; otherwise they remain, so
                // a retry writes the same snapshots again.
                tripwireConfigCache.clear()
                nameCache.clear()
                val name = deviceNameEditText?.text?.toString()
                // For a single-channel device the new name is pushed into the device list, the
                // temp DTO and the title. For example, name "Gate" with deviceIndex 0 of 3 gives
                // "Gate (1/3)".
                if (name != null && name.length != 0 && singleDevice.deviceChannelCount == 1) {
                    singleDevice.deviceName = name
                    updateDeviceListItem(singleDevice)
                    getViewModel().tempDeviceItemDTO.postValue(singleDevice)
                    val deviceNameStr = "${name} (${deviceIndex + 1}/${totalDeviceCount})"
                    getViewModel().title.postValue(deviceNameStr)
                }
                // The baseline is copied before boundaryConfig is cleared; the null config then
                // makes ensureDataLoaded reload from the device.
                originalBoundaryConfig = boundaryConfig?.deepCopy()
                originalDeviceName = deviceNameEditText?.text?.toString()
                boundaryConfig = null
            }
            // Captured in the IO block, so the main-thread block below can write back the saved
            // name.
            val savedName = if (allSuccess) deviceNameEditText?.text?.toString() else null

            getViewModel().launchWithMain {
                hideLoading()
                configBusy = false
                savedName?.let { binding().tvDeviceNameValue.setText(it) }
                // Called on both full and partial success, with one result per saved channel in
                // sorted order.
                onAllComplete(itemDtos)
            }
        }
    }

    /**
     * 更新 deviceList 中对应设备条目的名称
     */
    fun updateDeviceListItem(device: DevicePreviewItemDto) {
        // With no list value set, nothing is updated.
        val deviceList = getViewModel().boundaryDeviceDtoList.value ?: return
        for (index in deviceList.indices) {
            // Matches by IP and updates only the first match, in place and without posting a new
            // list value.
            if (deviceList[index].deviceIp == device.deviceIp) {
                deviceList[index].deviceName = device.deviceName
                return
            }
        }
    }

    /** 提交设备名称修改（仅单通道设备） */
    fun commitDeviceName() {
        // Only updates app-side state; the device itself is renamed by the save methods.
        val name = deviceNameEditText?.text?.toString()
        if (!name.isNullOrEmpty() && singleDevice.deviceChannelCount == 1) {
            this.singleDevice.deviceName = name
            updateDeviceListItem(singleDevice)
            getViewModel().tempDeviceItemDTO.postValue(singleDevice)
            // Also broadcasts the new name through CommonMessageChannel, which
            // saveAllChannelConfigs does not do.
            CommonMessageChannel.sendMessage(name)
            val deviceNameStr = "${name} (${deviceIndex + 1}/${totalDeviceCount})"
            getViewModel().title.postValue(deviceNameStr)
        }
    }

    /**
     * 获取当前通道号。
     */
    fun getCurrentChannel(): Int = singleDevice.channel

    /**
     * 绑定页面控件和共享 ViewModel，并初始化预览、监听器和设备名称。
     */
    fun init(
        pageQuickConfigBinding: BoundaryPageQuickBoundaryConfigBinding,
        viewModel: BoundarySharedViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // Must be called before any other method, since every getter throws until binding and view
        // model are set.
        binding = pageQuickConfigBinding
        this.viewModel = viewModel
        Log.i(TAG, "init: channel=${singleDevice.channel}")
        // Only the first two channel buttons are labelled: channels 0 and 1 show as "… 1" and "…
        // 2".
        if (singleDevice.deviceChannelCount > 1) {
            binding().btnChannel0.text = getContext().getString(R.string.res_aiAnalyseBoundaryLine_str_channel) + " 1"
            binding().btnChannel1.text = getContext().getString(R.string.res_aiAnalyseBoundaryLine_str_channel) + " 2"
        }
        // The preview is set up first because it creates itemClickCallback, which switchToChannel
        // needs later.
        initOverlayViewContainer(lifecycleOwner)
        bindConfigListeners()
        bindFullscreenListeners()
        initDeviceName()
    }

    /**
     * 恢复预览。
     */
    fun startPreview() {
        Log.i(TAG, "startPreview: deviceIndex=$deviceIndex")
        // Like stopPreview, a missing binding is caught and only logged.
        try {
            binding().remotePreviewSurface0.startPreview()
        } catch (e: Exception) {
            Log.w(TAG, "startPreview: pageBinding not available")
        }
    }

    /**
     * 执行配置保存，返回是否成功；当前通道不支持绊线配置时视为成功。
     */
    private suspend fun saveBoundaryConfig(): Boolean {
        // Uses the last probe result of the current channel: an unsupported channel reports
        // success without any write.
        if (!configFetchSucceeded) return true
        return when {
            // Both current and baseline must exist; otherwise nothing is written and false makes
            // saveConfigToDevice report failure.
            boundaryConfig != null && originalBoundaryConfig != null -> {
                applyConfigToDevice()
            }
            else -> {
                Log.i(TAG, "saveBoundaryConfig: skipped, boundaryConfigDoOfUI=$boundaryConfig, originalBoundaryConfig=${originalBoundaryConfig}")
                false
            }
        }
    }

    /** 将当前配置写回设备 */
    private suspend fun applyConfigToDevice(): Boolean {
        val config = boundaryConfig ?: return false
        // Needs a login handle; a null handle throws, which saveConfigToDevice catches as a save
        // error.
        return TripwireConfigModel.setConfig(config, singleDevice.loginHandle!!)
    }

    /**
     * 保存通道名称；单通道设备额外保存设备名称。
     * @return (通道名称是否保存成功, 设备名称是否保存成功；多通道设备为 null)
     */
    private suspend fun saveDeviceAndChannelName(name: String, channel: Int): Pair<Boolean, Boolean?> {
        // Failures are returned, not thrown; each SDK call is wrapped separately so one cannot
        // skip the other.
        var channelNameSuccess = false
        var deviceNameSuccess: Boolean? = null

        // 尝试保存通道名称
        try {
            // The channel title is written for every device, single-channel ones included.
            val setResponseDTO = NetSdkApiModule.setChannelTitle(
                singleDevice.loginHandle!!,
                name,
                channel
            )
            channelNameSuccess = setResponseDTO.success
            Log.i(TAG, "saveDeviceAndChannelName: setChannelTitle channel=$channel, " +
                    "title=$name, success=${setResponseDTO.success}")
        } catch (e: Exception) {
            Log.e(TAG, "saveDeviceAndChannelName: setChannelTitle failed channel=$channel", e)
            channelNameSuccess = false
        }

        // 如果是单通道设备，额外保存设备名称
        val deviceChannelCount = singleDevice.deviceChannelCount
        // Only single-channel devices also get the machine name; otherwise deviceNameSuccess stays
        // null. For example, a multi-channel success returns (true, null).
        if (deviceChannelCount == 1) {
            try {
                val modifyResponseDTO = NetSdkApiModule.setMachineName(singleDevice.loginHandle!!, name)
                deviceNameSuccess = modifyResponseDTO.success
                Log.i(TAG, "saveDeviceAndChannelName: modifyDeviceName title=$name, success=${modifyResponseDTO.success}")
            } catch (e: Exception) {
                Log.e(TAG, "saveDeviceAndChannelName: modifyDeviceName failed", e)
                deviceNameSuccess = false
            }
        }

        return Pair(channelNameSuccess, deviceNameSuccess)
    }

    /**
     * 处理设备错误状态 — 由 DevicePreviewView 的出错项点击回调触发。
     *
     * 根据 itemState 不同，执行不同的引导动作：
     * - FAILED_LOGIN_OF_PASSWORD_ERROR → 打开密码验证页
     * - FAILED_LOGIN_OF_DEVICE_LOCK → 打开密码验证页（锁定状态）
     * - FAILED_IP_ERROR → 打开修改IP页
     * - DEVICE_OFFLINE 及其他 → 提示
     */
    private fun handleDeviceItemState(device: DevicePreviewItemDto) {
        // Assumes the page is hosted in BoundaryMainActivity; any other host makes this cast
        // throw.
        val activity = getContext() as BoundaryMainActivity
        // Password and lock errors share the password page, IP errors open the IP page, and
        // offline or other states only show a toast.
        when (device.itemState) {
            BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR,
            BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> {
                activity.openInputPasswordPage(device)
                return
            }
            BoundaryItemState.FAILED_IP_ERROR -> {
                activity.openModifyIpPage(device)
                return
            }
            BoundaryItemState.DEVICE_OFFLINE -> {
                ToastUtil.show(getContext(), getContext().getString(R.string.res_aiAnalyseBoundaryLine_str_login_normal_device))
                return
            }
            else -> ToastUtil.show(getContext(), getContext().getString(R.string.res_aiAnalyseBoundaryLine_str_fail_view_video))
        }
    }

    /** 构建视频联动文本 */
    private fun buildRecordLinkText(recordLinkage: VideoLinkModel): String {
        // Only true shows the "on" text; anything else shows "off", and after destroy the text is
        // empty.
        val enabled = recordLinkage.recordEnable
        return currentActivity?.let {
            if (enabled == true) it.getString(R.string.res_aiAnalyseBoundaryLine_str_alarm_switch_on)
            else it.getString(R.string.res_aiAnalyseBoundaryLine_str_alarm_switch_off)
        } ?: ""
    }

    /** 构建音频联动文本 */
    private fun buildAudioLinkText(audioLink: AudioLinkModel): String {
        val enabled = audioLink.voiceEnable
        return currentActivity?.let {
            if (enabled == true) it.getString(R.string.res_aiAnalyseBoundaryLine_str_alarm_switch_on)
            else it.getString(R.string.res_aiAnalyseBoundaryLine_str_alarm_switch_off)
        } ?: ""
    }

    /** 构建警戒灯联动文本 */
    private fun buildAlarmLightText(recordLinkage: AlarmLightModel): String {
        val enabled = recordLinkage.alarmLightEnable
        return currentActivity?.let {
            if (enabled == true) it.getString(R.string.res_aiAnalyseBoundaryLine_str_alarm_switch_on)
            else it.getString(R.string.res_aiAnalyseBoundaryLine_str_alarm_switch_off)
        } ?: ""
    }

    /** 获取 ViewModel */
    private fun getViewModel(): BoundarySharedViewModel {
        // Throws after destroy or before init, so coroutine work still running after destroy fails
        // at its next view model access.
        return viewModel ?: throw IllegalStateException("PageQuickBoundaryConfigOfSingle boundaryViewModel is null after destroy()")
    }

    /** 获取 context */
    private fun getContext(): Context {
        // Same rule as getViewModel: there is no context before init or after destroy.
        return currentActivity ?: throw IllegalStateException("PageQuickBoundaryConfigOfSingle context is null after destroy()")
    }

    /** 获取 binding */
    private fun binding(): BoundaryPageQuickBoundaryConfigBinding {
        // Shared by all UI code; applyConfigToUi checks the raw field first so that it can skip
        // silently instead of throwing.
        return binding ?: throw IllegalStateException("PageQuickBoundaryConfigOfSingle pageBinding is null after destroy()")
    }

    /** 构建检测类型文本 */
    private fun buildDetectTypeText(detectType: List<String>): String {
        // Blank entries are dropped; if none remain, the no-selection text is shown.
        val optionList = detectType
            .filter { it.isNotEmpty() }
        if (optionList.isEmpty()) {
            return currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_no_select) ?: ""
        }
        // Known types become localised labels joined by ",". An unknown type still adds an empty
        // segment, so [human, X] displays as the human label followed by a trailing comma.
        return optionList.map {
            when (it) {
                BoundaryConfig.getDetectTypeHuman() -> currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_human)
                BoundaryConfig.getDetectTypeVehicle() -> currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_car)
                BoundaryConfig.getDetectTypeAnimal() -> currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_animal)
                else -> ""
            }
        }.joinToString(",")
    }

    /** 构建灵敏度文本 */
    private fun buildSensitivityText(sensitivity: SensitivityEnum): String {
        // The when covers all three levels; the empty string appears only when currentActivity is
        // null.
        return when (sensitivity) {
            SensitivityEnum.HIGH -> currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_sighted)
            SensitivityEnum.MIDDLE -> currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_middle)
            SensitivityEnum.LOW -> currentActivity?.getString(R.string.res_aiAnalyseBoundaryLine_str_short)
        } ?: ""
    }

    // ═══════════════════════════════════════════════
    // 初始化监听器
    // ═══════════════════════════════════════════════

    /**
     * 绑定配置区域的点击
     */
    @SuppressLint("LongLogTag")
    private fun bindConfigListeners() {
        // Toggling changes the config in place; applyConfigToUi then redraws, clearing the line
        // when disabled.
        binding().switchEnable.setOnCheckedChangeListener { _, isChecked ->
            Log.i(TAG, "boundary enable: $isChecked")
            this.boundaryConfig?.enabled = isChecked
            setConfigContentVisible(isChecked)
            this.boundaryConfig?.let { applyConfigToUi(it) }
        }

        // Enters fullscreen first, then replaces fl_container with the full-screen stream
        // fragment, passing the aspect ratio, copies of the points and the direction.
        binding().layoutBoundaryDetectArea.setOnClickListener {
            // 检测区域设置
            Log.i(TAG, "detect area setting clicked")
            toggleFullscreen()
            val activity = currentActivity ?: return@setOnClickListener
            val fm = activity.supportFragmentManager ?: return@setOnClickListener
            val boundaryConfig = this.boundaryConfig ?: return@setOnClickListener
            val fg = PerimeterFullScreenStreamFragment.create(
                previewAspectRatio,
                ArrayList(boundaryConfig.detectionPoints.map { PointF(it) }.toMutableList()),
                boundaryConfig.direction
            )
            fg.setResultCallback { result ->

            }
            // Leaving the stream fragment toggles fullscreen back off.
            fg.setExitCallback {
                this.toggleFullscreen()
            }
            val transaction = fm.beginTransaction()
            // commitNow attaches the fragment before the container is made visible.
            transaction.replace(R.id.fl_container, fg, PerimeterFullScreenStreamFragment::class.java.simpleName).commitNow()
            val flContainer = currentActivity?.findViewById<FrameLayout>(R.id.fl_container)
            flContainer?.visibility = View.VISIBLE
        }

        binding().layoutBoundaryDirection.setOnClickListener {
            Log.i(TAG, "direction clicked")
            // Passes the current direction value as text, or an empty string when there is no
            // config.
            this.showPerimeterDialog(PerimeterDialogFragment.directionKey, this.boundaryConfig?.direction?.value?.toString() ?: "")
        }

        binding().layoutBoundaryDetectType.setOnClickListener {
            Log.i(TAG, "detect type clicked")
            // Requires a config, because the dialog data is built from its detect types and
            // supported object names.
            if (this.boundaryConfig == null) return@setOnClickListener
            this.showPerimeterDialog(
                PerimeterDialogFragment.detectionTypeKey,
                Gson().toJson(DetectionType(this.boundaryConfig?.detectType!!, this.boundaryConfig!!.supportObjectNames))
            )
        }

        binding().layoutBoundarySensitivity.setOnClickListener {
            Log.i(TAG, "sensitivity clicked")
            // Sends 1 as the sensitivity value when there is no config.
            this.showPerimeterDialog(PerimeterDialogFragment.sensitivityKey, (this.boundaryConfig?.sensitivity?.value ?: 1).toString())
        }

        binding().layoutBoundarySchedule.setOnClickListener {
            Log.i(TAG, "schedule clicked")
            // The qualified this reads the page field, not a listener member.
            val boundaryConfig = this@PageQuickBoundaryConfigOfSingle.boundaryConfig ?: return@setOnClickListener
            val fragment = TimeSectionFragment.newInstance(boundaryConfig.timeSection)
            // currentActivity!! throws if the row is tapped after destroy.
            findSupportFragmentManager(currentActivity!!)?.beginTransaction()
                ?.replace(R.id.fl_container, fragment, TimeSectionFragment::class.java.simpleName)
                ?.commitNow()
            // The callback is set after commit and only re-applies the UI from the config; the
            // result argument is not used.
            fragment.resultCallback = { result ->
                applyConfigToUi(boundaryConfig)
            }
            val flContainer = (currentActivity as? FragmentActivity)?.findViewById<View>(R.id.fl_container)
            flContainer?.visibility = View.VISIBLE
        }

        binding().layoutBoundaryRecordLinkage.setOnClickListener {
            Log.i(TAG, "record linkage clicked")
            // Gson serialises the linkage object, giving "null" when no config is loaded.
            this@PageQuickBoundaryConfigOfSingle.showPerimeterDialog(PerimeterDialogFragment.recordLinkKey,
                Gson().toJson(boundaryConfig?.recordLinkage))
        }

        binding().layoutBoundaryAudioLinkage.setOnClickListener {
            Log.i(TAG, "audio linkage clicked")
            this@PageQuickBoundaryConfigOfSingle.showPerimeterDialog(PerimeterDialogFragment.audioLinkKey,
                Gson().toJson(boundaryConfig?.audioLinkage))
        }

        binding().layoutBoundaryAlarmLight.setOnClickListener {
            Log.i(TAG, "alarm light clicked")
            this@PageQuickBoundaryConfigOfSingle.showPerimeterDialog(PerimeterDialogFragment.alarmLightKey,
                Gson().toJson(boundaryConfig?.alarmLight))
        }
    }

    /**
     * 绑定全屏控制条按钮
     */
    private fun bindFullscreenListeners() {
        // Cancel and ensure both just leave fullscreen.
        binding().ivFsctlCancel.setOnClickListener { toggleFullscreen() }
        binding().ivFsctlRefresh.setOnClickListener { }
        binding().ivFsctlEnsure.setOnClickListener { toggleFullscreen() }
        // The change-screen button toggles in either direction.
        binding().buttonChangeScreen.setOnClickListener { toggleFullscreen() }
        // Saves only the current channel, with no success or failure callbacks.
        binding().buttonConfigAll.setOnClickListener { saveConfigToDevice() }
    }

    /** 从设备读取指定通道的名称并填入输入框（仅多通道设备） */
    private fun loadChannelName(channel: Int) {
        // Single-channel devices keep the machine name, so there is nothing to load.
        if (singleDevice.deviceChannelCount <= 1) return

        try {
            getViewModel().launchWithIO {
                // Requires a login handle; the handle is read inside the IO block.
                val titleResponseDTO = NetSdkApiModule.getChannelName(
                    singleDevice.loginHandle!!,
                    channel
                )

                getViewModel().launchWithMain {
                    // Only a successful response with data replaces the field text and the name
                    // baseline.
                    if (titleResponseDTO.success && titleResponseDTO.data != null) {
                        val channelName = String(titleResponseDTO.data!!.szName).trimEnd('\u0000').trim()
                        binding().tvDeviceNameValue.setText(channelName)
                        originalDeviceName = channelName
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "loadChannelName: channel=$channel, error: ${e.message}", e)
        }
    }

    companion object {
        /**
         * Log tag shared by every log call in this page.
         */
        private const val TAG = "Boundary.ConfigOfSingle"
    }
}
