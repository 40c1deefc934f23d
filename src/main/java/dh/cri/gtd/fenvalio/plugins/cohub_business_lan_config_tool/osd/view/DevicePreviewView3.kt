/*
 * A custom view that shows one device channel's video preview. It inflates a play window with
 * loading and failure overlays over it, and hands the actual playback to
 * RemoteDevicePreviewModelV3. The model reports progress through its constructor callback into
 * itemState. The itemState setter tells the optional listener and posts the overlay changes to the
 * main thread. Callers first use bindData to store the login handle, channel count and state, then
 * initPreview to set the channel index and stream type and to register for login-state events;
 * after that they use startPreview or stopPreview, and recycle to unregister.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import callbacks.BiCallback
import app.json.OsdLog

import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow
import com.company.NetSDK.CB_fDisConnect
import com.mm.android.mobilecommon.login.ILoginStateChangeListener
import com.mm.android.mobilecommon.login.LoginModule

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.model.RemoteDevicePreviewModelV3

import resources2.DimenRes2
import resources2.DrawableIds
import resources2.LayoutIds
import resources2.StringIds
import resources2.StyleableIds
import resources2.ViewIds

class DevicePreviewView3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Recyclable, CB_fDisConnect,
    ILoginStateChangeListener {

    /**
     * 这里自定义一个属性，用于控制显示样式，实现复用
     */
    enum class LayoutType(val value: Int) {
        SINGLE(0),

        DOUBLE(1);

        companion object {
            /**
             * Any code that matches no entry falls back to SINGLE, so 0 gives SINGLE, 1 gives
             * DOUBLE and 5 gives SINGLE.
             */
            fun fromValue(value: Int): LayoutType {
                return LayoutType.values()
                    .firstOrNull { it.value == value } ?: SINGLE
            }
        }
    }

    /**
     * Gets a call only when itemState really changes. The call runs on whatever thread set the
     * state, and it runs before the posted overlay update.
     */
    interface PreviewStateListener {
        fun onItemStateChanged(state: OsdItemState)
    }

    /**
     * This is the item's loginHandle. It stays null until bindData runs, and it is passed to the
     * model as the channel identifier when a preview starts.
     */
    private var channelId: Long? = null
    /**
     * Set by initPreview. It is read again when startPreview, stopPreview or the click runs, so
     * the latest value is the one used.
     */
    private var channelIndex: Int = 0
    private var streamType: Int = 0
    private var previewStateListener: PreviewStateListener? = null
    /**
     * The hashCode suffix keeps the log lines of separate instances apart.
     */
    private val logTag = "DevicePreviewView3_${this.hashCode()}"
    private var channelCount: Int = 1
    /**
     * Setting the same value again is ignored: the listener is not called and the overlays are not
     * redrawn. Each real change does both.
     */
    private var itemState: OsdItemState = OsdItemState.LOADING
        set(value) {
            if (field != value) {
                OsdLog.debug(logTag, "itemState: cur=${field}, new=${value}")
                field = value
                previewStateListener?.onItemStateChanged(value)
                // The state may be set from the model callback or from onDisconnect. post puts the
                // view changes on the main thread's queue, so they happen after the setter
                // returns.
                previewContainer.post {
                    when (value) {
                        // Each of the four failure branches hides the loading overlay and shows
                        // the failure overlay, with an icon and text for that failure.
                        OsdItemState.FAILED_IP_ERROR -> {
                            loadingLayout.visibility = View.GONE
                            failedLayout.visibility = View.VISIBLE
                            statusImage.setImageResource(DrawableIds.icIpError)
                            statusText.setText(StringIds.id_ip_error)
                        }
                        OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR -> {
                            loadingLayout.visibility = View.GONE
                            failedLayout.visibility = View.VISIBLE
                            statusImage.setImageResource(DrawableIds.icPasswordError)
                            statusText.setText(StringIds.id_login_username_or_password_error)
                        }
                        OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> {
                            loadingLayout.visibility = View.GONE
                            failedLayout.visibility = View.VISIBLE
                            statusImage.setImageResource(DrawableIds.icDeviceLocked)
                            statusText.setText(StringIds.id_command_user_locked)
                        }
                        OsdItemState.FAILED_UNKNOWN -> {
                            loadingLayout.visibility = View.GONE
                            failedLayout.visibility = View.VISIBLE
                            statusImage.setImageResource(DrawableIds.icUnknownError)
                            statusText.setText(StringIds.id_unknown_error)
                        }
                        OsdItemState.LOADING -> {
                            loadingLayout.visibility = View.VISIBLE
                            failedLayout.visibility = View.GONE
                        }
                        OsdItemState.SUCCEED -> {
                            failedLayout.visibility = View.GONE
                            loadingLayout.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }
        }
    private val previewContainer: ViewGroup
    private val playWindow: SinglePlayWindow
    private val failedLayout: LinearLayout
    private val loadingLayout: LinearLayout
    private val statusImage: ImageView
    private val statusText: TextView
    private var previewModel: RemoteDevicePreviewModelV3

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.devicePreviewView3, this)
        previewContainer = view.findViewById<ViewGroup>(ViewIds.previewContainer)
        playWindow = view.findViewById<SinglePlayWindow>(ViewIds.playWindow)
        failedLayout = view.findViewById<LinearLayout>(ViewIds.failedLayout)
        loadingLayout = view.findViewById<LinearLayout>(ViewIds.loadingLayout)
        statusImage = view.findViewById<ImageView>(ViewIds.statusImage)
        statusText = view.findViewById<TextView>(ViewIds.statusText)
        // Every state the model reports goes through the itemState setter, so the listener and the
        // overlays follow the model.
        previewModel = RemoteDevicePreviewModelV3 { state ->
            OsdLog.debug(logTag, "onPreviewStateListener: invoke ${state}")
            this@DevicePreviewView3.itemState = state
        }
        // When the view is built in code with no attributes, the SINGLE look from the layout
        // stays.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.DevicePreviewView3)
            try {
                // If the attribute is missing it reads 0, which gives SINGLE.
                val value = typedArray.getInt(StyleableIds.DevicePreviewView3_layoutType, 0)
                val layoutType = LayoutType.fromValue(value)
                OsdLog.debug(logTag, "constructor: " + layoutType)
                // DOUBLE shrinks the status icon, resets its bottom margin and lowers the text
                // size. It replaces the icon's layout params completely.
                if (layoutType == LayoutType.DOUBLE) {
                    val imageSize = typedArray.resources.getDimension(DimenRes2.statusImageSizeDouble).toInt()
                    val layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
                    val marginBottom =
                        typedArray.resources.getDimension(DimenRes2.statusImageMarginBottomDouble).toInt()
                    layoutParams.bottomMargin = marginBottom
                    statusImage.layoutParams = layoutParams
                    OsdLog.debug(
                        logTag,
                        "constructor: getDimension=${typedArray.resources.getDimension(DimenRes2.doubleLayoutDimension)}"
                    )
                    // With no unit given, setTextSize reads 12 as scaled pixels (sp).
                    statusText.setTextSize(12f)
                }
            } finally {
                // The finally block recycles the TypedArray even when a dimension lookup throws.
                typedArray.recycle()
            }
        }
        OsdLog.debug(logTag, "constructor: ---. ${playWindow.isLogEnable()}")
    }

    /**
     * Setting itemState here can fire the listener and update the overlays right away. A click
     * handler is only set up when its argument is not null.
     */
    fun bindData(
        position: Int,
        item: DevicePreviewItemDto,
        onClick: BiCallback<in Int, in Int, Unit>?,
        onStatusClick: Function1<in Int, Unit>?,
    ) {
        channelId = item.loginHandle
        channelCount = item.deviceChannelCount
        itemState = item.itemState
        previewModel.initData(item)
        OsdLog.debug(
            logTag,
            "bindData: $position, ${item.deviceName}, $channelId, channelCount=${channelCount}, channelIndex=${channelIndex}, $itemState, $onClick"
        )
        if (onClick != null) {
            // The handler reads channelIndex when it is clicked, so it reports the index from the
            // latest initPreview, not the one at bind time.
            playWindow.setOnClickListener { v: View? ->
                OsdLog.debug(logTag, "bindData: surfaceView onClick channelIndex=${channelIndex}")
                onClick.invoke(position, channelIndex)
            }
        }
        if (onStatusClick != null) {
            // When the state is FAILED_UNKNOWN, a tap on the failure overlay retries the preview
            // in place. The IP, password and lock failures are passed to onStatusClick with the
            // item position.
            failedLayout.setOnClickListener { v: View? ->
                if (itemState == OsdItemState.FAILED_UNKNOWN) {
                    startPreview()
                } else {
                    onStatusClick.invoke(position)
                }
            }
        }
    }

    /**
     * Call this before startPreview so the model has the play window and gets the right index and
     * stream type. The login listener it registers is removed only by recycle.
     */
    fun initPreview(channelIndex: Int, owner: LifecycleOwner?, streamType: Int) {
        this.channelIndex = channelIndex
        this.streamType = streamType
        OsdLog.debug(
            logTag,
            "init: channelIndex=$channelIndex，streamType=$streamType, $owner"
        )
        previewModel.initPlayWindow(context, playWindow, owner)
        LoginModule.instance().attachLoginStateChangeListener(this)
    }

    /**
     * Binds the item with no click handlers, then starts the preview at once.
     */
    fun bindDataAndStartPreview(position: Int, item: DevicePreviewItemDto) {
        bindData(position, item, null, null)
        startPreview()
    }

    fun startPreview() {
        OsdLog.debug(
            logTag,
            "startPreview: +++. $itemState, ${previewModel.hashCode()}"
        )

        // No preview is started in the IP-error, password-error or device-locked states. LOADING,
        // SUCCEED and FAILED_UNKNOWN all go on to start it.
        if (itemState != OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK &&
            itemState != OsdItemState.FAILED_IP_ERROR &&
            itemState != OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR
        ) {
            // The start runs asynchronously. Its outcome comes back as itemState through the model
            // callback, not as a return value.
            previewModel.startPreviewAsync(
                context,
                channelId,
                channelCount,
                channelIndex,
                streamType
            )
        }
    }

    /**
     * Besides storing the listener, this starts a preview under the same guard as startPreview. So
     * data and channel should already be set up through bindData and initPreview.
     */
    fun setPreviewStateListener(preivewStateInterface: PreviewStateListener) {
        this.previewStateListener = preivewStateInterface;
        OsdLog.debug(
            logTag,
            "startPreview: +++. $itemState, ${previewModel.hashCode()}"
        )

        if (itemState != OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK &&
            itemState != OsdItemState.FAILED_IP_ERROR &&
            itemState != OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR
        ) {
            previewModel.startPreviewAsync(
                context,
                channelId,
                channelCount,
                channelIndex,
                streamType
            )
        }
    }

    fun stopPreview() {
        OsdLog.debug(logTag, "stopPreview: +++. ${previewModel.hashCode()}")
        // The stop uses the same channelCount and channelIndex that the start request used.
        previewModel.stopPreviewAsync(channelCount, channelIndex)
    }

    override fun onBeforeLogout(deviceKey: String?) {
    }

    /**
     * Any disconnect reported to this view sets FAILED_UNKNOWN. That state still lets startPreview
     * run, and it makes a tap on the failure overlay retry.
     */
    override fun onDisconnect(devIp: String?, port: Int, deviceId: String?) {
        OsdLog.debug(
            logTag, "onDisconnect devIp:" + devIp + " , deviceId:" + deviceId
        );
        itemState = OsdItemState.FAILED_UNKNOWN;
    }

    /**
     * This is empty, so this callback does not change the view's state.
     */
    override fun invoke(id: Long, ip: String?, index: Int) {
    }

    /**
     * This undoes the registration made in initPreview. It does not stop a running preview;
     * stopPreview does that.
     */
    override fun recycle() {
        LoginModule.instance().detachLoginStateChangeListener(this)
        OsdLog.debug(logTag, "recycle detachLoginStateChangeListener")
    }
}
