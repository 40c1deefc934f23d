/*
 * Shows one device's live preview in up to two play windows, switching between a loading, an error
 * and a success layout. bindData takes the item's handle, channel count and state, hands the item
 * to the preview model and wires the click listeners. initialize attaches the windows and
 * lifecycle owner to the model. startPreview and stopPreview pass their work to the model, and
 * recycle releases it. The model reports each state back through its callback into setItemState,
 * which posts the visibility change onto contentContainer. startPreview reads channelId from
 * bindData and streamType from initialize, so before those calls it passes null and 0.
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

import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow
import com.talberel.jaltenia.widgets.DefaultButtonLoading

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.model.RemoteDevicePreviewModelV4

import resources2.DimenRes2
import resources2.DrawableIds
import resources2.LayoutIds
import resources2.StringIds
import resources2.StyleableIds
import resources2.ViewIds

import app.json.OsdLog

/**
 * 设备预览界面控件
 */
class DevicePreviewView4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr), Recyclable {
    /**
     * Includes hashCode so log lines from several instances in one list can be told apart.
     */
    private val tag = "DevicePreviewView4_${hashCode()}"

    private val contentContainer : ViewGroup
    private val successLayout: LinearLayout
    private val primaryWindow : SinglePlayWindow
    private val secondaryWindow : SinglePlayWindow
    private val errorLayout: LinearLayout
    private val loadingLayout: RelativeLayout
    private val loadingIndicator: DefaultButtonLoading
    private val errorIcon: ImageView
    private val errorText: TextView

    private val previewModel: RemoteDevicePreviewModelV4

    /**
     * Holds the item's loginHandle from bindData; it stays null until then and is passed to
     * startPreviewAsync as it is.
     */
    private var channelId: Long? = null
    /**
     * Only a value of 2 shows the secondary window; any other value hides it. The same count goes
     * to both start and stop.
     */
    private var channelCount: Int = 1
    private var streamType: Int = 0
    /**
     * Starts as LOADING, and setItemState ignores unchanged values, so binding a LOADING item
     * first posts nothing and the inflated layout keeps its own visibilities.
     */
    private var itemState = OsdItemState.LOADING

    /**
     * The field changes at once, so startPreview and the retry click see the new state right away.
     * The views only change later, when the posted block runs, and a repeated value does nothing.
     */
    private fun setItemState(value: OsdItemState) {
        val cur = itemState
        if (cur != value) {
            OsdLog.info(tag, "itemState: cur=${cur}, new=${value}")
            itemState = value
            contentContainer.post {
                // Each branch shows exactly one of the three layouts, and the error branches also
                // pick an icon and text. Any other state leaves the views as they are.
                when(value) {
                    OsdItemState.SUCCEED -> {
                        errorLayout.visibility = View.GONE
                        loadingLayout.visibility = View.GONE
                        successLayout.visibility = View.VISIBLE
                    }
                    OsdItemState.LOADING -> {
                        loadingLayout.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                        successLayout.visibility = View.GONE
                    }
                    OsdItemState.FAILED_IP_ERROR -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                        errorIcon.setImageResource(DrawableIds.ip_error_icon)
                        errorText.setText(StringIds.ip_error_tip)
                    }
                    OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                        errorIcon.setImageResource(DrawableIds.password_error_icon)
                        errorText.setText(StringIds.password_error_tip)
                    }
                    OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                        errorIcon.setImageResource(DrawableIds.device_lock_icon)
                        errorText.setText(StringIds.device_lock_tip)
                    }
                    OsdItemState.FAILED_UNKNOWN -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                        errorIcon.setImageResource(DrawableIds.unknown_error_icon)
                        errorText.setText(StringIds.unknown_error_tip)
                    }
                    else -> {}
                }
            }
        }
    }

    init {
        // Inflates with this view as the root, so the lookups below find the views attached under
        // this RelativeLayout.
        val literalLayout = LayoutInflater.from(context).inflate(LayoutIds.device_preview_view4, this)
        contentContainer = literalLayout.findViewById(ViewIds.content_container)
        successLayout = literalLayout.findViewById(ViewIds.success_layout)
        primaryWindow = literalLayout.findViewById(ViewIds.primary_window)
        secondaryWindow = literalLayout.findViewById(ViewIds.secondary_window)
        errorLayout = literalLayout.findViewById(ViewIds.error_layout)
        loadingLayout = literalLayout.findViewById(ViewIds.loading_layout)
        loadingIndicator = literalLayout.findViewById(ViewIds.loading_indicator)
        errorIcon = literalLayout.findViewById(ViewIds.error_icon)
        errorText = literalLayout.findViewById(ViewIds.error_text)

        // The model is keyed by this view's hashCode, and every state it reports is routed through
        // setItemState.
        previewModel = RemoteDevicePreviewModelV4(hashCode()) {
            OsdLog.info(tag, "onPreviewStateListener: invoke callback=${it}, cur=${itemState}")
            setItemState(it)
        }

        // attrs is only present when the view comes from XML. A missing or unknown layout_type
        // falls back to SINGLE, and only DOUBLE changes anything: it gives the error icon a square
        // size from error_icon_size with a bottom margin and sets the error text to 12sp.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.DevicePreviewView)
            try {
                val layoutType = LayoutType.fromValue(a.getInt(StyleableIds.DevicePreviewView_layout_type, 0))
                OsdLog.info(tag, "constructor: ${layoutType}")
                if (layoutType == LayoutType.DOUBLE) {
                    val dimension = a.resources.getDimension(DimenRes2.error_icon_size).toInt()
                    val layoutParams = LinearLayout.LayoutParams(dimension, dimension)
                    val b = a.resources.getDimension(DimenRes2.error_icon_bottom_margin).toInt()
                    layoutParams.bottomMargin = b

                    errorIcon.layoutParams = layoutParams
                    OsdLog.info(tag, "constructor: getDimension=${a.resources.getDimension(DimenRes2.double_layout_dimension)}")
                    errorText.textSize = 12f
                }
            } finally {
                // Runs in finally, so the TypedArray is given back even if a lookup above throws.
                a.recycle()
            }
        }
        OsdLog.info(tag, "constructor: ---.")
    }

    /**
     * Listeners are only set when non-null, so a null listener keeps whatever an earlier bind of
     * this reused view set. For example, with index 3, a tap on the secondary window calls
     * channelClickListener(3, 1).
     */
    fun bindData(
        index: Int,
        itemData: DevicePreviewItemDto,
        channelClickListener: ((Int, Int) -> Unit)?,
        retryClickListener: ((Int) -> Unit)?
    ) {
        channelId = itemData.loginHandle
        channelCount = itemData.deviceChannelCount
        setItemState(itemData.itemState)

        previewModel.initData(itemData)

        secondaryWindow.visibility = if (channelCount == 2) View.VISIBLE else View.GONE
        OsdLog.info(tag, "bindData: ${index}, ${itemData.deviceName}, ${channelId}, channelCount=${channelCount},  ${itemState}, $channelClickListener")
        if (channelClickListener != null) {
            primaryWindow.setOnClickListener {
                OsdLog.info(tag, "bindData: surfaceView onClick channelIndex=0")
                channelClickListener.invoke(index, 0)
            }
            secondaryWindow.setOnClickListener {
                OsdLog.info(tag, "bindData: surfaceView onClick channelIndex=1")
                channelClickListener.invoke(index, 1)
            }
        }

        if (retryClickListener != null) {
            errorLayout.setOnClickListener {
                // FAILED_UNKNOWN retries here by calling startPreview. Every other state hands the
                // item index to retryClickListener.
                if (itemState == OsdItemState.FAILED_UNKNOWN) {
                    startPreview()
                } else {
                    retryClickListener.invoke(index)
                }
            }
        }
    }

    fun initialize(
        index: Int,
        lifecycleOwner: LifecycleOwner,
        streamType: Int,
    ) {
        this.streamType = streamType
        OsdLog.info(tag, "init: channelIndex=$index，streamType=$streamType, $lifecycleOwner")
        previewModel.initialize(context, primaryWindow, secondaryWindow, lifecycleOwner)
    }

    fun startPreview() {
        OsdLog.info(tag, "startPreview: +++. ${itemState}, ${previewModel.hashCode()}")
        // The IP, password and lock failures return without touching the model, so retrying them
        // goes through the retry listener set in bindData. LOADING, SUCCEED and FAILED_UNKNOWN go
        // on to start.
        if (itemState == OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK || itemState == OsdItemState.FAILED_IP_ERROR || itemState == OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR) {
            return
        }
        previewModel.startPreviewAsync(context, channelId, channelCount, streamType)
    }

    fun stopPreview() {
        OsdLog.info(tag, "stopPreview: +++. ${previewModel.hashCode()}")
        previewModel.stopPreviewAsync(channelCount)
    }

    /**
     * Frees the model's resources through the Recyclable hook, which the owner calls when it
     * discards the view.
     */
    override fun recycle() {
        previewModel.release()
    }

    enum class LayoutType(val value: Int) {
        SINGLE(0), DOUBLE(1);
        companion object {
            /**
             * Matches on the stored int, and any unmatched value falls back to SINGLE; for
             * example, 5 gives SINGLE.
             */
            fun fromValue(value: Int): LayoutType {
                return LayoutType.entries.firstOrNull {
                    it.value == value
                } ?: SINGLE
            }
        }
    }
    companion object {}
}
