/*
 * Shows a device's live preview in one or two play windows and switches between loading, playing
 * and error layers as the preview state changes. The host calls init first to set the channel
 * index, stream type and lifecycle. It then calls bindData or bindAndStartPreview to load the
 * item, and afterwards startPreview and stopPreview. State reports from
 * BoundaryRemoteDevicePreviewModel go through the itemState setter, which notifies
 * onItemStateChanged and posts the matching visibility changes to the view's UI queue. A listener
 * on the primary window forwards positive resolution changes to onResolutionChanged, and recycle
 * resets the model.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow
import com.talberel.jaltenia.widgets.DefaultButtonLoading

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryRemoteDevicePreviewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto

import res.Backgrounds
import res.Dimens
import res.Drawables
import res.Ids
import res.Layouts
import res.Strings
import res.Styleables

/**
 * @ClassName DevicePreviewView
 * @Description 设备预览 View，封装单通道/双通道预览、状态切换与预览生命周期。
 */
class DevicePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), DevicePreviewHost {

    companion object

    /**
     * The hashCode suffix tells several instances in one list apart in the log; the same hashCode
     * is handed to the preview model in init.
     */
    private val logTag = "Boundary.DevicePreviewView_${hashCode()}"

    /**
     * 布局类型，由自定义属性读取。
     */
    enum class LayoutType(val value: Int) {
        SINGLE(0), // 单通道预览
        DOUBLE(1);  // 双通道预览

        companion object {
            /**
             * Any value without a matching entry falls back to SINGLE, so an attribute value of 5
             * gives SINGLE rather than an error.
             */
            fun fromValue(value: Int): LayoutType = values().find { it.value == value } ?: SINGLE
        }
    }

    /**
     * 根布局容器。
     */
    private val contentContainer: ViewGroup
    /**
     * 播放层。
     */
    private val playLayout: LinearLayout
    /**
     * 通道 0 播放窗口。
     */
    private val primaryWindow: SinglePlayWindow
    /**
     * 通道 1 播放窗口（双通道模式才显示）。
     */
    private val secondaryWindow: SinglePlayWindow
    /**
     * 双通道容器。
     */
    private val dualChannelLayout: FrameLayout
    /**
     * 错误状态层。
     */
    private val errorLayout: LinearLayout
    /**
     * 加载状态层。
     */
    private val loadingLayout: RelativeLayout
    /**
     * Loading 小菊花。
     */
    private val loadingButton: DefaultButtonLoading
    /**
     * 错误/离线图标。
     */
    private val statusIcon: ImageView
    /**
     * 错误状态文案。
     */
    private val statusText: TextView

    /**
     * 预览器数据模型。
     */
    private val previewModel: BoundaryRemoteDevicePreviewModel
    /**
     * 当前设备登录句柄，启动预览时使用。
     */
    private var deviceId: Long? = null
    /**
     * 通道数，用于启动预览时传参与 stop 操作。
     */
    private var channelCount = 1
    /**
     * 当前用于预览的通道索引（-1 表示双通道）。
     */
    private var channelIndex = 0
    /**
     * 预览码流类型。
     */
    private var streamType = 0
    /**
     * item 状态变更回调（对外）。
     */
    var onItemStateChanged: ((BoundaryItemState) -> Unit)? = null
    /**
     * 分辨率变更回调（对外）。
     */
    var onResolutionChanged: ((width: Int, height: Int) -> Unit)? = null
    /**
     * 播放器监听，其用于获取异步预览时返回的“分辨率变更”。
     */
    private val playListener = object : IMediaPlayListener() {
        // Status changes are only logged here; the visible state comes from the model's callback,
        // not from this listener.
        override fun onPlayStatusCallback(winIndex: Int, subWinIndex: Int, type: PlayStatusType?) {
            super.onPlayStatusCallback(winIndex, subWinIndex, type)
            Log.i(logTag, "onPlayStatusCallback: winIndex=${winIndex}, subWinIndex=${subWinIndex}, type=${type}")
        }
        override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
            super.onResolutionChanged(winIndex, width, height)
            Log.i(logTag, "onResolutionChanged: winIndex=${winIndex}, width=${width}, height=${height}")
            // A report of 0x0 or a negative size is dropped, so onResolutionChanged only ever sees
            // usable dimensions such as 1920x1080.
            if (width > 0 && height > 0) {
                onResolutionChanged?.invoke(width, height)
            }
        }
    }

    /**
     * 当前 item 状态。
     */
    private var itemState = BoundaryItemState.LOADING
        set(value) {
            // The lock is the view itself. Setting the same state again does nothing, so neither
            // the callback nor the UI fires. The external callback runs at once on the caller's
            // thread, while the layer changes are posted to run later on the UI queue, so calls
            // from the model's worker thread are safe for the views.
            synchronized(this) {
            if (field != value) {
                Log.i(logTag, "itemState: cur=$field, new=$value")
                field = value
                onItemStateChanged?.invoke(value)
                contentContainer.post {
                    when (value) {
                        BoundaryItemState.LOADING -> {
                            loadingLayout.visibility = VISIBLE
                            errorLayout.visibility = GONE
                            playLayout.visibility = GONE
                        }

                        BoundaryItemState.SUCCEED -> {
                            playLayout.visibility = VISIBLE
                            errorLayout.visibility = GONE
                            loadingLayout.visibility = GONE
                        }

                        BoundaryItemState.FAILED_UNKNOWN -> {
                            playLayout.visibility = GONE
                            loadingLayout.visibility = GONE
                            errorLayout.visibility = VISIBLE
                            errorLayout.setBackgroundResource(Backgrounds.bg_preview_error)

                            statusIcon.visibility = VISIBLE
                            statusIcon.setImageResource(Drawables.ic_preview_unknown_error)

                            statusText.visibility = VISIBLE
                            statusText.setText(Strings.preview_unknown_error)
                        }

                        // Unlike the other error branches, playLayout is hidden last here; the
                        // resulting visibility is the same.
                        BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR -> {
                            loadingLayout.visibility = GONE
                            errorLayout.visibility = VISIBLE
                            errorLayout.setBackgroundResource(Backgrounds.bg_preview_error)

                            statusIcon.visibility = VISIBLE
                            statusIcon.setImageResource(Drawables.ic_preview_password_error)

                            statusText.visibility = VISIBLE
                            statusText.setText(Strings.preview_password_error)

                            playLayout.visibility = GONE
                        }

                        BoundaryItemState.FAILED_IP_ERROR -> {
                            playLayout.visibility = GONE
                            loadingLayout.visibility = GONE
                            errorLayout.visibility = VISIBLE
                            errorLayout.setBackgroundResource(Backgrounds.bg_preview_error)

                            statusIcon.visibility = VISIBLE
                            statusIcon.setImageResource(Drawables.ic_preview_ip_error)

                            statusText.visibility = VISIBLE
                            statusText.setText(Strings.preview_ip_error)
                        }

                        BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> {
                            loadingLayout.visibility = GONE
                            errorLayout.visibility = VISIBLE
                            errorLayout.setBackgroundResource(Backgrounds.bg_preview_error)

                            statusIcon.visibility = VISIBLE
                            statusIcon.setImageResource(Drawables.ic_preview_device_locked)

                            statusText.visibility = VISIBLE
                            statusText.setText(Strings.preview_device_locked)

                            playLayout.visibility = GONE
                        }

                        // Offline shows only the offline background, with both the icon and the
                        // text hidden.
                        BoundaryItemState.DEVICE_OFFLINE -> {
                            playLayout.visibility = GONE
                            loadingLayout.visibility = GONE
                            errorLayout.visibility = VISIBLE
                            errorLayout.setBackgroundResource(Backgrounds.bg_preview_offline)

                            statusIcon.visibility = GONE
                            statusText.visibility = GONE
                        }

                        else -> return@post
                    }
                }
            }
            }
        }

    init {
        // Passing this as the root attaches the inflated layout to this view, so every
        // findViewById below searches this view's own children.
        val rootView = LayoutInflater.from(context).inflate(Layouts.view_device_preview, this)
        contentContainer = rootView.findViewById(Ids.content_container)
        playLayout = rootView.findViewById(Ids.play_layout)
        primaryWindow = rootView.findViewById(Ids.primary_window)
        secondaryWindow = rootView.findViewById(Ids.secondary_window)
        dualChannelLayout = rootView.findViewById(Ids.dual_channel_layout)
        errorLayout = rootView.findViewById(Ids.error_layout)
        loadingLayout = rootView.findViewById(Ids.loading_layout)
        loadingButton = rootView.findViewById(Ids.loading_button)
        statusIcon = rootView.findViewById(Ids.status_icon)
        statusText = rootView.findViewById(Ids.status_text)

        // The model reports each preview state through this lambda, and assigning to itemState
        // drives both the external callback and the layer switch.
        previewModel = BoundaryRemoteDevicePreviewModel(hashCode()) {
            Log.i(logTag, "onPreviewStateListener: invoke callback=$it, cur=$itemState")
            itemState = it
        }

        // Attributes exist only when the view is inflated from XML. A view built in code keeps the
        // single-channel icon size and text size.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, Styleables.DevicePreviewView).run {
                try {
                    // If the attribute is missing, it defaults to SINGLE, which leaves the layout
                    // from the XML file untouched.
                    val layoutType = LayoutType.fromValue(getInt(Styleables.DevicePreviewView_layoutType, LayoutType.SINGLE.value))
                    Log.i(logTag, "constructor: $layoutType")
                    // 双通道布局时，图标尺寸与底部边距由 dimen 配置，文字字号设为 12sp
                    if (layoutType == LayoutType.DOUBLE) {
                        // The dimension is converted to pixels and truncated by toInt, so 40.7px
                        // becomes 40.
                        val size = resources.getDimension(Dimens.preview_status_icon_size_double).toInt()
                        statusIcon.layoutParams = LinearLayout.LayoutParams(size, size).apply {
                            bottomMargin = resources.getDimension(Dimens.preview_status_icon_margin_bottom_double).toInt()
                        }
                        statusText.textSize = 12f
                    }
                } finally {
                    // Inside run the receiver is the TypedArray, so this releases the attribute
                    // array; it does not call the view's own recycle.
                    recycle()
                }
            }
        }
        Log.i(logTag, "constructor: ---.")
    }

    /**
     * 初始化播放窗口，并指定当前要预览的通道。
     *
     * @param channelIndex 要预览的通道索引
     * @param owner 当前生命周期
     * @param streamType 码流类型
     */
    override fun init(channelIndex: Int, owner: LifecycleOwner, streamType: Int) {
        // bindData reads channelIndex to decide the dual layout, so init must run before bindData.
        // Until then channelIndex stays 0, which means single-channel.
        this.channelIndex = channelIndex
        this.streamType = streamType
        Log.i(logTag, "init: channelIndex=$channelIndex，streamType=$streamType, $owner")
        previewModel.initPlayWindows(
            context,
            primaryWindow,
            secondaryWindow,
            owner
        )
        // startPreview removes and then re-adds this same listener, so a second start does not
        // leave two registrations.
        primaryWindow.addOnMediaPlayListener(playListener)
    }

    /**
     * 绑定数据并配置点击回调。
     *
     * @param itemData 预览项数据
     * @param onItemClick 单窗口点击回调（通道索引）
     * @param onStateClick 错误层点击回调（重试）
     */
    override fun bindData(
        position: Int,
        itemData: DevicePreviewItemDto,
        onItemClick: ((Int, windowIndex: Int) -> Unit)?,
        onStateClick: ((Int) -> Unit)?,
    ) {
        // The login handle is kept for startPreview, and channelCount is kept for both start and
        // stop.
        deviceId = itemData.loginHandle
        channelCount = itemData.deviceChannelCount
        val isMultiChannels = itemData.deviceChannelCount > 1
        val isAuto = channelIndex != -1
        val isDouble = isMultiChannels && isAuto
        // The state is applied before the model receives the item, so the correct layer is
        // scheduled even if no preview is started.
        itemState = itemData.itemState
        previewModel.initData(itemData)

        // The dual container is visible only when the device has exactly 2 channels and
        // channelIndex is -1. For example, count 2 with index -1 gives VISIBLE; count 2 with index
        // 0 gives GONE, because isDouble is true; count 3 with index -1 gives GONE.
        dualChannelLayout.visibility = if (isDouble || itemData.deviceChannelCount != 2) GONE else VISIBLE
        if (dualChannelLayout.visibility == VISIBLE) {
            secondaryWindow.visibility = VISIBLE
        }

        Log.i(logTag, "bindData: $position, ${itemData.deviceName}, $deviceId, channelCount=${channelCount},  $itemState, onItemClick=${onItemClick != null}")

        // 播放窗口点击回调，回传列表位置与通道索引
        onItemClick?.let { listener ->
            primaryWindow.setOnClickListener {
                Log.i(logTag, "bindData: surfaceView onClick channelIndex=0")
                listener(position, 0)
            }
            secondaryWindow.setOnClickListener {
                Log.i(logTag, "bindData: surfaceView onClick channelIndex=1")
                listener(position, 1)
            }
        }

        // 错误层点击：未知错误时重试预览，否则回调
        onStateClick?.let { listener ->
            errorLayout.setOnClickListener {
                // An unknown error is retried in place without telling the host. Every other error
                // state, whose preview startPreview refuses anyway, is passed to the host.
                if (itemState == BoundaryItemState.FAILED_UNKNOWN) {
                    startPreview()
                } else {
                    listener(position)
                }
            }
        }
    }

    /**
     * 绑定数据并立即启动预览。
     *
     * @param itemData 预览项数据
     */
    fun bindAndStartPreview(
        position: Int,
        itemData: DevicePreviewItemDto,
    ) {
        // No click callbacks are passed, so this path sets no window or error-layer listeners.
        bindData(position, itemData, null, null)
        startPreview()
    }

    /**
     * 启动预览（IP 错误、密码错误、设备锁定、离线状态下不会启动）。
     */
    fun startPreview() {
        Log.i(logTag, "startPreview: +++. $itemState, ${previewModel.hashCode()} visibility ${primaryWindow.visibility}")
        // In these four states the call does nothing. LOADING, SUCCEED, FAILED_UNKNOWN and any
        // other state go on to start the preview.
        if (itemState == BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK
            || itemState == BoundaryItemState.FAILED_IP_ERROR
            || itemState == BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR
            || itemState == BoundaryItemState.DEVICE_OFFLINE) {
        } else {
            primaryWindow.removeOnMediaPlayListener(playListener)
            primaryWindow.addOnMediaPlayListener(playListener)
            previewModel.startPreviewAsync(
                context,
                deviceId,
                channelCount,
                channelIndex,
                streamType
            )
        }
    }

    /**
     * 停止预览。
     */
    fun stopPreview() {
        Log.i(logTag, "stopPreview: +++. ${previewModel.hashCode()}")
        // The listener is removed before stopping, so no resolution reports arrive during the
        // stop. init and startPreview add it back.
        primaryWindow.removeOnMediaPlayListener(playListener)
        // The stop uses the channel count from the latest bindData, which should match what the
        // start was given.
        previewModel.stopPreviewAsync(channelCount)
    }

    /**
     * 回收资源。
     */
    override fun recycle() {
        // Only the model is reset; the window listeners and click listeners set earlier are left
        // as they are.
        previewModel.reset()
    }
}
