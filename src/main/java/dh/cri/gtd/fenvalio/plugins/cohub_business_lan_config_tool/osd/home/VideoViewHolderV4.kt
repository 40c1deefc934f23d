/*
 * Holds one device row in the OSD list. It shows the device name as a title, optional detail
 * lines, and a list of DevicePreviewView4 previews; only surface_view_0 is registered, and it is
 * initialised on the sub stream when the holder is built. bind records the list position, stores
 * the item in itemView.tag (read back through itemData), chooses which previews are visible from
 * deviceChannelCount, and then binds each visible preview with the click callbacks.
 * recyclePreviews acts on every registered preview; hidePreviews and resetPreviews act only on
 * those made visible by the last bind.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.utils.OSDStreamType
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.DevicePreviewView4
import app.json.OsdLog
import resources2.ViewIds

class VideoViewHolderV4(
    parentTag: String,
    itemView: View,
    private val isDetail: Boolean,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Handed to each preview in bindData; bind sets it before bindPreviews runs.
     */
    private var devicePositionInList = 0

    // 标题
    private val deviceTitle: TextView = itemView.findViewById(ViewIds.device_title)
    private val deviceNameTv: TextView = itemView.findViewById(ViewIds.device_name)
    private val deviceSnNumber: TextView = itemView.findViewById(ViewIds.device_sn_number)
    private val deviceAddress: TextView = itemView.findViewById(ViewIds.device_address)
    private val llSurfaceView: View = itemView.findViewById(ViewIds.ll_surface_view)

    /**
     * deviceOverlay holds every registered preview in index order, and visibleDeviceOverlay is
     * rebuilt from it on each bind.
     */
    private val deviceOverlay: MutableList<DevicePreviewView4> = mutableListOf()
    private val visibleDeviceOverlay: MutableList<DevicePreviewView4> = mutableListOf()

    protected fun finalize() {
        OsdLog.debug(tag, "finalize: " + hashCode())
    }
    private val surfaceView0: DevicePreviewView4 = itemView.findViewById(ViewIds.surface_view_0)

    /**
     * The hashCode suffix tells holder instances apart in the logs.
     */
    private var tag: String = parentTag + ".VideoViewHolderV4_${hashCode()}"

    init {
        OsdLog.info(tag, "constructor: isDetail=$isDetail")
        // surfaceView 初始化
        deviceOverlay.add(surfaceView0)

        for ((index: Int, surfaceViewObj: DevicePreviewView4) in deviceOverlay.withIndex()) {
            // The list index becomes the preview's index, so surfaceView0 gets 0.
            surfaceViewObj.initialize(index, lifecycleOwner, OSDStreamType.SUB_STREAM.value)
        }
    }

    private fun bindPreviews(
        deviceListItemDto: DevicePreviewItemDTO,
        onItemClick: (Int, Int) -> Unit,
        onErrorItemClick: (Int) -> Unit,
    ) {
        // 为每个可见的 surfaceview 绑定数据、单击和异常点击回调
        for ((index: Int, surfaceViewObj: DevicePreviewView4)
        in visibleDeviceOverlay.withIndex()) {
            // Every visible preview receives the same list position, item and callbacks.
            surfaceViewObj.bindData(
                devicePositionInList,
                deviceListItemDto,
                onItemClick,
                onErrorItemClick
            )
        }
    }

    /**
     * 绑定详情显示控件
     */
    private fun bindDetailInfo(deviceListItemDto: DevicePreviewItemDTO) {
        // When isDetail is false the three views are hidden and their text is left untouched; note
        // that deviceNameTv shows the IP.
        var visible = View.GONE
        if(isDetail) {
            visible = View.VISIBLE
            deviceNameTv.text = deviceListItemDto.deviceIp

            deviceSnNumber.text = deviceListItemDto.deviceSn
            deviceAddress.text = deviceListItemDto.deviceDetailType
        }
        deviceNameTv.visibility = visible
        deviceSnNumber.visibility = visible
        deviceAddress.visibility = visible
    }

    private fun bindPreviewVisibility(deviceListItemDto: DevicePreviewItemDTO) {
        // 清空临时列表
        visibleDeviceOverlay.clear()
        // 第一个必显示
        visibleDeviceOverlay.add(deviceOverlay[0])

        for (i in 1 until deviceOverlay.size) {
            // Preview i is shown only if i < deviceChannelCount, while preview 0 is always shown,
            // even for a count of 0; with one registered preview this loop does not run.
            if (i < deviceListItemDto.deviceChannelCount) {
                deviceOverlay[i].visibility = View.VISIBLE
                visibleDeviceOverlay.add(deviceOverlay[i])
            } else {
                deviceOverlay[i].visibility = View.GONE
            }
        }
        OsdLog.info(tag, "initSurfaceView: " + visibleDeviceOverlay.size + ", deviceChannelCount=" + deviceListItemDto.deviceChannelCount)
    }

    private fun setItemTag(deviceListItemDto: DevicePreviewItemDTO) {
        itemView.tag = deviceListItemDto
    }

    /**
     * Throws if read before the first bind has set the tag.
     */
    val itemData: DevicePreviewItemDTO
        get() = itemView.tag as DevicePreviewItemDTO

    fun bind(
        position: Int,
        deviceListItemDto: DevicePreviewItemDTO,
        onItemClick: (Int, Int) -> Unit,
        onErrorItemClick: (Int) -> Unit,
    ) {
        this.devicePositionInList = position
        deviceTitle.text = deviceListItemDto.deviceName

        setItemTag(deviceListItemDto)

        bindDetailInfo(deviceListItemDto)
        // Must precede bindPreviews, which iterates the visible list built here.
        bindPreviewVisibility(deviceListItemDto)
        bindPreviews(deviceListItemDto, onItemClick, onErrorItemClick)
    }

    fun recyclePreviews() {
        // Covers all registered previews, including hidden ones.
        for (devicePreview in deviceOverlay) {
            devicePreview.recycle()
        }
    }

    fun hidePreviews() {
        // Before any bind, the visible list is empty and nothing happens.
        for ((index: Int, surfaceViewObj: DevicePreviewView4)
        in visibleDeviceOverlay.withIndex()) {
            llSurfaceView.visibility = View.GONE
            surfaceViewObj.startPreview()
        }
    }

    fun resetPreviews() {
        for ((index: Int, surfaceViewObj: DevicePreviewView4)
        in visibleDeviceOverlay.withIndex()) {
            // Stops only the previews made visible by the last bind.
            surfaceViewObj.stopPreview()
        }
    }
}
