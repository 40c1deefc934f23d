/*
 * Binds one device preview item to a RecyclerView row: the name, optional IP, serial and type
 * lines, a DevicePreviewView for live video, up to two tripwire overlays and an offline label.
 * bind refreshes everything in a fixed sequence, while bindPayloads refreshes only the parts each
 * payload names and never rebinds the preview view. The bound DTO is stored in itemView.tag so
 * getItemData can return it later. The preview view reports state changes through
 * onItemStateChanged, which drives the offline label until releaseSurface clears that callback and
 * recycles the view.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview

import android.graphics.PointF
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto as DevicePreviewItemDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.DevicePreviewView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireModeEnum
import resources2.StringIds
import resources2.ViewIds

/**
 * isDetail is a constructor val, so a holder's detail mode cannot change after it is created;
 * rebinding only swaps the data.
 */
class BoundaryVideoViewHolder(
    parentTag: String,
    itemView: View,
    private val isDetail: Boolean,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(itemView) {

    /**
     * hashCode is part of the tag so log lines from different holders under the same parent can be
     * told apart.
     */
    private val TAG: String = "$parentTag.BoundaryVideoViewHolder_${hashCode()}"

    private val tvName: TextView = itemView.findViewById(ViewIds.tv_name)
    private val tvError: TextView = itemView.findViewById(ViewIds.tv_error)

    private val tvDetail1: TextView = itemView.findViewById(ViewIds.tv_detail_1)
    private val tvDetail2: TextView = itemView.findViewById(ViewIds.tv_detail_2)
    private val tvDetail3: TextView = itemView.findViewById(ViewIds.tv_detail_3)

    private val tvOffline: TextView = itemView.findViewById(ViewIds.tv_device_offline)
    private val placeHolder: View = itemView.findViewById(ViewIds.placeHolder)
    private val previewView: DevicePreviewView = itemView.findViewById(ViewIds.previewView)

    private val tripWireContainer: LinearLayout = itemView.findViewById(ViewIds.tripwire_layout_container)
    private val tripWireViewFirstChannel: TripwireConfigView = itemView.findViewById(ViewIds.tripwire_view_first)
    private val tripWireViewSecondChannel: TripwireConfigView = itemView.findViewById(ViewIds.tripwire_view_second)

    /**
     * Set by both bind paths, but it reaches previewView only through bindData in a full bind.
     */
    private var position = 0

    init {
        Log.i(TAG, "constructor: isDetail=" + isDetail)
        // The preview view is initialized once per holder; later binds only hand it new data
        // through bindData.
        previewView.init(-1, lifecycleOwner, 1)
    }

    /**
     * Reads back the tag written by setItemTag; the cast throws if the tag is not a
     * DevicePreviewItemDTO, for example while it is still null before the first bind.
     */
    fun getItemData(): DevicePreviewItemDTO = itemView.tag as DevicePreviewItemDTO
    /**
     * The offline label is applied last from itemData.itemState, so after bind it follows the data
     * until the preview view reports a new state.
     */
    fun bind(position: Int, itemData: DevicePreviewItemDTO, onItemClick: (Int, Int) -> Unit, onErrorItemClick: (Int) -> Unit) {
        this.position = position
        tvName.text = itemData.deviceName
        setItemTag(itemData)
        updateDetailText(itemData)
        initSurfaceView(itemData)
        bindDataToSurfaceView(itemData, onItemClick, onErrorItemClick)
        updateTripwire(itemData)
        updateOfflineVisibility(itemData)
    }

    private fun setItemTag(itemData: DevicePreviewItemDTO) {
        itemView.tag = itemData
    }

    /**
     * In non-detail mode the old texts are left in place and only hidden.
     */
    private fun updateDetailText(itemData: DevicePreviewItemDTO) {
        if (isDetail) {
            tvDetail1.text = itemData.deviceIp
            tvDetail2.text = itemData.deviceSn
            tvDetail3.text = itemData.deviceDetailType
            tvDetail1.visibility = View.VISIBLE
            tvDetail2.visibility = View.VISIBLE
            tvDetail3.visibility = View.VISIBLE
        } else {
            tvDetail1.visibility = View.GONE
            tvDetail2.visibility = View.GONE
            tvDetail3.visibility = View.GONE
        }
    }

    private fun initSurfaceView(itemData: DevicePreviewItemDTO) {
        Log.i(TAG, "initSurfaceView: 1, deviceChannelCount=${itemData.deviceChannelCount}")
    }

    private fun bindDataToSurfaceView(itemData: DevicePreviewItemDTO, onItemClick: (Int, Int) -> Unit, onErrorItemClick: (Int) -> Unit) {
        // The lambda replaces the one set by any earlier bind, so a recycled holder keeps a single
        // listener on its preview view.
        previewView.bindData(position, itemData, onItemClick, onErrorItemClick)
        previewView.onItemStateChanged = { newState ->
            updateOfflineVisibility(newState)
        }
    }

    private fun updateOfflineVisibility(state: BoundaryItemState) {
        tvOffline.visibility = if (state == BoundaryItemState.DEVICE_OFFLINE) View.VISIBLE else View.GONE
    }

    private fun updateOfflineVisibility(itemData: DevicePreviewItemDTO) {
        tvOffline.visibility = if (itemData.itemState == BoundaryItemState.DEVICE_OFFLINE) View.VISIBLE else View.GONE
    }

    /**
     * A missing, disabled or point-less tripwire clears the overlay. Otherwise the view is put in
     * NORMAL mode, and drawing is deferred with post when the view has no size yet, because
     * scaling the points needs the measured width and height.
     */
    private fun TripwireConfigView.bind(tripwire: TripwireItemDto?) {
        if (tripwire == null || !tripwire.isEnabled || tripwire.detectionPoints.isEmpty()) {
            setInitialPoints(ArrayList())
            return
        }
        mode = TripwireModeEnum.NORMAL
        // 关键：延迟设置点，确保布局已完成
        if (width <= 0 || height <= 0) {
            post {
                setTripwirePoints(this, tripwire)
            }
        } else {
            setTripwirePoints(this, tripwire)
        }
    }

    private fun setTripwirePoints(tripwireView: TripwireConfigView, tripwire: TripwireItemDto) {
        // If the view is still unmeasured when the posted runnable runs, the points are dropped
        // and nothing retries.
        if (tripwireView.width <= 0 || tripwireView.height <= 0) {
            return
        }

        // Device coordinates range over 0..8191; scale them to the view size
        val points: List<PointF> = tripwire.detectionPoints.map { point ->
            val canvasX = point.x / 8191f * tripwireView.width
            // Example: on a 1080 x 608 view, device point (4096, 8191) becomes about (540.1,
            // 608.0).
            val canvasY = point.y / 8191f * tripwireView.height
            PointF(canvasX, canvasY)
        }
        tripwireView.setInitialPoints(ArrayList(points))
        tripwireView.setDirection(tripwire.direction)
    }

    private fun updateTripwire(itemData: DevicePreviewItemDTO) {
        // This state returns before touching the error text or overlays, so they keep whatever a
        // previous bind on this holder set.
        if (itemData.itemState == BoundaryItemState.FAILED_IP_ERROR) {
            return
        }
        val tripwires = itemData.tripwireConfigByChannel.values
        // The tip shows when any channel is enabled, even one with no points, so it does not
        // depend on the drawable check below.
        val hasActived = tripwires.any { it.isEnabled }
        if (hasActived) {
            tvError.text = itemView.context.getString(StringIds.boundary_binary_error_tip)
            tvError.visibility = View.VISIBLE
        } else {
            tvError.visibility = View.GONE
        }
        if (itemData.tripwireConfigByChannel.isEmpty()) {
            tripWireContainer.visibility = View.GONE
            return
        }
        // Only channel keys 0 and 1 are drawn; other keys in the map affect only the error tip. A
        // channel counts as drawable only when it is present, enabled and has points.
        val tripwireFirst = itemData.tripwireConfigByChannel[0]
        val tripwireSecond = itemData.tripwireConfigByChannel[1]
        val tripwireFirstEnabled = tripwireFirst != null && tripwireFirst.isEnabled && tripwireFirst.detectionPoints.isNotEmpty()
        val tripwireSecondEnabled = tripwireSecond != null && tripwireSecond.isEnabled && tripwireSecond.detectionPoints.isNotEmpty()
        if (!tripwireFirstEnabled && !tripwireSecondEnabled) {
            tripWireContainer.visibility = View.GONE
            return
        }
        tripWireContainer.visibility = View.VISIBLE
        // With two or more channels, both overlays stay visible and an undrawable channel gets an
        // empty one. Otherwise only channel 0 can draw. For example, one channel with only key 1
        // drawable leaves the container visible while both overlays are GONE.
        if (itemData.deviceChannelCount >= 2) {
            tripWireViewFirstChannel.visibility = View.VISIBLE

            if (tripwireFirstEnabled) {
                tripWireViewFirstChannel.bind(tripwireFirst)
            } else {
                tripWireViewFirstChannel.setInitialPoints(ArrayList())
            }
            tripWireViewSecondChannel.visibility = View.VISIBLE
            if (tripwireSecondEnabled) {
                tripWireViewSecondChannel.bind(tripwireSecond)
            } else {
                tripWireViewSecondChannel.setInitialPoints(ArrayList())
            }
        } else {
            if (tripwireFirstEnabled) {
                tripWireViewFirstChannel.visibility = View.VISIBLE
                tripWireViewFirstChannel.bind(tripwireFirst)
            } else {
                tripWireViewFirstChannel.setInitialPoints(ArrayList())
                tripWireViewFirstChannel.visibility = View.GONE
            }
            tripWireViewSecondChannel.setInitialPoints(ArrayList())
            tripWireViewSecondChannel.visibility = View.GONE
        }
    }

    fun releaseSurface() {
        // The callback is cleared before recycle, so a late state report cannot change this
        // holder's label after release.
        previewView.onItemStateChanged = null
        previewView.recycle()
    }

    fun hidePreview() {
        placeHolder.visibility = View.GONE
        previewView.startPreview()
    }

    fun resumePreview() {
        previewView.stopPreview()
    }

    /**
     * Each string payload refreshes one part, and a DevicePreviewItemDTO payload refreshes name,
     * tripwires and offline label from itemData rather than from the payload object. Other
     * payloads are ignored. The preview view keeps the position and click callbacks from the last
     * full bind.
     */
    fun bindPayloads(position: Int, itemData: DevicePreviewItemDTO, payloads: List<Any>) {
        this.position = position
        setItemTag(itemData)
        for (payload in payloads) {
            when (payload) {
                "payload_tripwire_update" -> updateTripwire(itemData)
                "payload_offline_update" -> updateOfflineVisibility(itemData)
                "payload_name_update" -> tvName.text = itemData.deviceName
                is DevicePreviewItemDTO -> {
                    tvName.text = itemData.deviceName
                    updateTripwire(itemData)
                    updateOfflineVisibility(itemData)
                }
            }
        }
    }
}
