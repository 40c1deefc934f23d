/*
 * Hosts a refresh layout and an empty-state layout inflated from one XML layout. The refresh
 * layout's refresh event is forwarded to onRefresh, and the add button's click to onAddSite.
 * showLoading starts the refresh animation. showEmpty finishes the refresh and makes the empty
 * layout visible, and no method here hides it again.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zalletia.frame.R

class SiteLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layoutEmpty: View
    private val refreshLayout: FrameRefreshLayout

    /**
     * Both callbacks are read when the event fires, so they can be assigned after construction.
     * While one is null, its event is ignored.
     */
    var onRefresh: (() -> Unit)? = null
    var onAddSite: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the returned view is this FrameLayout, and the lookups below
        // search its inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_frame_site_loading, this, true)
        layoutEmpty = view.findViewById(R.id.layout_empty)
        refreshLayout = view.findViewById<FrameRefreshLayout>(R.id.refresh_layout).apply {
            onRefresh {
                this@SiteLoadingView.onRefresh?.invoke()
            }
        }
        view.findViewById<View>(R.id.bt_add_site).setOnClickListener {
            onAddSite?.invoke()
        }
    }

    fun showLoading() {
        refreshLayout.autoRefreshAnimationOnly()
    }

    fun showEmpty() {
        refreshLayout.finishRefresh()
        layoutEmpty.visibility = View.VISIBLE
    }
}
