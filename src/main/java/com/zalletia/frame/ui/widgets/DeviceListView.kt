/*
 * Wraps a load-more RecyclerView and a DeviceEmptyView from one inflated layout, and showData
 * shows exactly one of them. Properties such as adapter, loadMoreEnabled and loadMoreListener
 * store the value and push it to the list, while emptyGravity and showAddDeviceBtn forward to the
 * empty view. Callers decide emptiness with isEmpty and then call showData themselves.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R

class DeviceListView : FrameLayout {
    val rvDevices: AutoLoadMoreRecyclerView
    private val emptyView: DeviceEmptyView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_device_list, this, true)
        rvDevices = view.findViewById(R.id.rv_devices)

        rvDevices.setHasFixedSize(true)
        rvDevices.isNestedScrollingEnabled = true

        emptyView = view.findViewById(R.id.empty)
    }

    /**
     * Reports the scroll ability of whichever child is visible, so a scroll-aware parent asks the
     * view the user actually sees rather than this frame.
     */
    override fun canScrollVertically(direction: Int): Boolean =
        when {
            rvDevices.visibility == View.VISIBLE -> rvDevices.canScrollVertically(direction)
            emptyView.visibility == View.VISIBLE -> emptyView.canScrollVertically(direction)
            else -> super.canScrollVertically(direction)
        }

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            rvDevices.adapter = field
        }

    var itemDecoration: RecyclerView.ItemDecoration? = null
        set(value) {
            field = value
            // A null value is stored but leaves decorations already added to the list in place.
            field?.let(rvDevices::addItemDecoration)
        }

    var loadMoreEnabled: Boolean = false
        set(value) {
            field = value
            rvDevices.setLoadMoreEnabled(field)
        }

    var loadMoreListener: AutoLoadMoreRecyclerView.LoadMoreListener? = null
        set(value) {
            field = value
            rvDevices.setLoadMoreListener(field)
        }

    /**
     * CENTER_HORIZONTAL or CENTER equals Gravity.CENTER; the default is only stored, and reaches
     * the empty view on the first assignment.
     */
    var emptyGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        set(value) {
            field = value
            emptyView.gravity = field
        }

    /**
     * True with no adapter or with an adapter reporting zero items.
     */
    fun isEmpty() = adapter == null || adapter!!.itemCount == 0

    fun showAddDeviceBtn(visible: Boolean) {
        emptyView.updateAddDeviceVisible(visible)
    }

    /**
     * Visibilities are set as a pair, so one of the list and the empty view is shown and the other
     * is GONE.
     */
    fun showData(show: Boolean) {
        rvDevices.visibility = if (show) View.VISIBLE else View.GONE
        emptyView.visibility = if (!show) View.VISIBLE else View.GONE
    }
}
