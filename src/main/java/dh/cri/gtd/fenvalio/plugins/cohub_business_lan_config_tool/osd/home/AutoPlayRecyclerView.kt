/*
 * Wraps a RecyclerView around OsdPreviewAdapterV4 and forwards list operations and item clicks to
 * it. setLayoutMode must be called before initRecyclerView, because the adapter takes the column
 * and detail flags when it is built and picks its row layout from them. The other methods go
 * through the lateinit adapter, so calling any of them before initRecyclerView throws.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.OsdLog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto

/**
 * 自动播放的RecyclerView
 */
class AutoPlayRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var isSingleColumn = false // 默认两列显示
    private var isDetail = false
    /**
     * The hash code distinguishes the log lines of several instances.
     */
    private var tag = "AutoPlayRecyclerView_" + this.hashCode()
    private lateinit var videoAdapter: OsdPreviewAdapterV4

    fun setLayoutMode(
        isSingle: Boolean, isDetail: Boolean
    ) {
        this.isSingleColumn = isSingle
        this.isDetail = isDetail
        // Single column uses a vertical list; otherwise the layout is a grid with 2 spans.
        layoutManager = if (isSingleColumn) {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, 2)
        }
    }

    fun initRecyclerView(
        flag: Int,
        lifecycleOwner: LifecycleOwner,
        onItemClick: (Int, Int) -> Unit,
        onErrorItemClick: (Int) -> Unit
    ) {
        // The lambdas log the clicked position before passing the click on to the caller's
        // callbacks.
        videoAdapter = OsdPreviewAdapterV4(
            flag, isSingleColumn, isDetail, onItemClick = { position, state ->
                OsdLog.info(tag, "onItemClick: $position")
                onItemClick(position, state)
            }, onErrorItemClick = { position ->
                OsdLog.info(tag, "onItemRetryClick: $position")
                onErrorItemClick(position)
            }, lifecycleOwner = lifecycleOwner
        )
        adapter = videoAdapter
        OsdLog.info(
            tag,
            "initRecyclerView: $isSingleColumn, videoAdapter=${videoAdapter.hashCode()}"
        )
    }

    fun destroy() {
        videoAdapter.release()
    }

    fun detachAdapter() {
        // The adapter is unset before its list is emptied, so the view no longer observes it when
        // the items are cleared.
        adapter = null
        videoAdapter.releaseViews()
    }

    fun updateData(position: Int, videoItem: DevicePreviewItemDto) {
        OsdLog.info(tag, "updateData: ++++. videoAdapter=${videoAdapter.hashCode()}")
        videoAdapter.updateItem(position, videoItem)
    }

    fun updateItemBySn(videoItem: DevicePreviewItemDto) {
        videoAdapter.updateItemBySn(videoItem)
    }

    fun getData(): List<DevicePreviewItemDto> {
        return videoAdapter.getData()
    }

    fun setData(videoItems: List<DevicePreviewItemDto>) {
        videoAdapter.setData(videoItems)
    }

    /** Appends one device at the end of the list. */
    fun addItem(videoItem: DevicePreviewItemDto) {
        // `+` builds a new list before setData clears the backing one; for example, 3 items become
        // 4 and the whole list is redrawn.
        videoAdapter.setData(videoAdapter.getData() + videoItem)
    }
}
