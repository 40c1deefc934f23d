/*
 * Wraps a RecyclerView around a BoundaryPreviewAdapter, exposing the adapter's device list and its
 * update calls through this view's own methods. The order of calls matters: setLayoutMode stores
 * the linear and detail flags and installs a linear or two-column grid layout manager, and
 * initRecyclerView then builds the adapter from those stored flags. Changing the mode afterwards
 * swaps the layout manager but does not change the item layout the adapter inflates. Every other
 * method reaches the adapter through a lateinit field, so each one throws if initRecyclerView has
 * not run.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto

class BoundaryAutoPlayRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private lateinit var videoAdapter: BoundaryPreviewAdapter
    private var isLinear = false
    private var isDetail = false

    private var TAG = "Boundary.BoundaryAutoPlayRecyclerView"

    init {
        // Appends this instance's hash code so that log lines from several lists on screen can be
        // told apart.
        TAG = "Boundary.BoundaryAutoPlayRecyclerView_${hashCode()}"
    }

    /**
     * Reads and writes go straight to the adapter, whose setter decides between a full refresh and
     * per-row change notices.
     */
    var data: MutableList<DevicePreviewItemDto>
        get() {
            return videoAdapter.data
        }
        set(videoItems) {
            videoAdapter.data = videoItems
        }

    fun setLayoutMode(
        isLinear: Boolean,
        isDetail: Boolean
    ) {
        this.isLinear = isLinear
        this.isDetail = isDetail
        layoutManager = if (isLinear) {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, 2)
        }
    }

    fun initRecyclerView(
        adapterIndex: Int,
        lifecycleOwner: LifecycleOwner,
        onItemClick: (Int, Int) -> Unit,
        onErrorItemClick: (position: Int) -> Unit,
        sharedViewModel: BoundarySharedViewModel? = null
    ) {
        // The click callbacks are wrapped only to log before forwarding, and adapterIndex becomes
        // part of the adapter's log tag.
        videoAdapter = BoundaryPreviewAdapter(
            adapterIndex, isLinear, isDetail,
            { position, extra ->
                Log.i(TAG, "onItemClick: ${position}")
                onItemClick.invoke(position, extra)
            }, {
                Log.i(TAG, "onItemRetryClick: ${it}")
                onErrorItemClick.invoke(it)
            }, lifecycleOwner,
            sharedViewModel = sharedViewModel
        )
        this.adapter = videoAdapter
        Log.i(TAG, "initRecyclerView: ${isLinear}, videoAdapter=${videoAdapter.hashCode()}")
    }

    fun destroy() {
        videoAdapter.destroy()
    }

    fun destroyView() {
        //主动解绑下。
        adapter = null
        // Because the adapter is detached first, its list is emptied without this view being asked
        // to redraw.
        videoAdapter.destroyView()
    }

    fun updateItem(
        position: Int, videoItem: DevicePreviewItemDto
    ) {
        Log.i(TAG, "updateData: ++++. videoAdapter=${videoAdapter.hashCode()}")
        videoAdapter.updateItem(position, videoItem)
    }

    fun updateItemBySn(videoItem: DevicePreviewItemDto) {
        videoAdapter.updateItemBySn(videoItem)
    }

    fun updateItemAt(
        position: Int, videoItem: DevicePreviewItemDto
    ) {
        videoAdapter.updateItemAt(position, videoItem)
    }

}
