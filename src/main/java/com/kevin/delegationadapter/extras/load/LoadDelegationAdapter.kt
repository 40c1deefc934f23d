/*
 * Adds a trailing load footer to a span-aware delegation adapter. Once the adapter is attached, a
 * scroll listener watches the list. When its e() callback sees the load state report 4,
 * startLoading sets the state to 1 and marks loading. It then either appends the footer with a
 * full refresh or rebinds the footer already on screen. While a delegate is set and the footer is
 * shown, getItemCount adds one row, getItem answers that row with the shared LoadState, and the
 * delegate binds it through the holder remembered in onCreateViewHolder.
 */
package com.kevin.delegationadapter.extras.load

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kevin.delegationadapter.AdapterDelegate
import com.kevin.delegationadapter.extras.span.SpanDelegationAdapter
import java.lang.ref.WeakReference
import state.LoadState

/**
 *
 * 滚动加载Adapter
 */
class LoadDelegationAdapter
@JvmOverloads
constructor(hasConsistItemType: Boolean = false) : SpanDelegationAdapter(hasConsistItemType) {

    // Delegate that renders the footer; while it is null, hasDelegate is false and the adapter
    // adds no extra row.
    private var delegate: AdapterDelegate<*, *>? = null

    private var footerShown: Boolean = false

    // Held weakly so the adapter does not keep a footer view alive; once it clears, bindFooter
    // falls back to a full refresh.
    private var footerHolder: WeakReference<RecyclerView.ViewHolder>? = null

    private val loadState: LoadState = LoadState(1)

    private var loading: Boolean = false

    // Registered in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView, so it
    // reacts only between attach and detach.
    private val scrollListener = object : ScrollListener() {
        override fun b(): Boolean {
            return canLoadMore(this@LoadDelegationAdapter)
        }

        override fun e() {
            if (getLoadState(this@LoadDelegationAdapter).currentState() == 4) {
                startLoadingFromListener(this@LoadDelegationAdapter)
            }

            if (!isLoading(this@LoadDelegationAdapter) && isFooterShown(this@LoadDelegationAdapter)) {
                getLoadListener(this@LoadDelegationAdapter)
            }
        }

    }

    private fun hasDelegate(): Boolean = delegate != null

    private fun getLoadListener(adapter: LoadDelegationAdapter): LoadListener? = null

    private fun isFooterShown(adapter: LoadDelegationAdapter): Boolean =
        adapter.footerShown

    private fun getLoadState(adapter: LoadDelegationAdapter): LoadState =
        adapter.loadState

    private fun isLoading(adapter: LoadDelegationAdapter): Boolean =
        adapter.loading

    private fun canLoadMore(adapt: LoadDelegationAdapter): Boolean =
        adapt.hasDelegate()

    private fun startLoadingFromListener(adapt: LoadDelegationAdapter) = adapt.startLoading()

    // Example: with 10 data rows and the footer shown, itemCount is 11, so position 10 is the
    // footer.
    private fun isFooterPosition(position: Int): Boolean {
        return footerShown && position == itemCount - 1
    }

    private fun bindFooter(position: Int) {
        val holder = footerHolder?.get()
        if (holder != null) {
            (delegate as AdapterDelegate<Any?, RecyclerView.ViewHolder>)
                .onBindViewHolder(holder, position, loadState)
        } else {
            // Footer holder not created yet, refresh the whole list
            notifyDataSetChanged()
        }
    }

    // State and flag are set before the refresh or rebind, so the footer is drawn with the new
    // state rather than the old one.
    private fun startLoading() {
        loadState.state(1)
        loading = true

        if (!footerShown) {
            footerShown = true
            notifyDataSetChanged()
        } else if (hasDelegate()) {
            // Footer is visible, bind it to refresh its state
            bindFooter(itemCount - 1)
        }
    }

    override fun getItem(position: Int): Any {
        return if (hasDelegate() && isFooterPosition(position)) {
            loadState
        } else {
            super.getItem(position)
        }
    }

    override fun getItemCount(): Int {
        return if (!hasDelegate() || !footerShown) {
            super.getItemCount()
        } else {
            super.getItemCount() + 1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    // When the delegate found for viewType is the footer delegate, the new holder is remembered so
    // bindFooter can rebind it later without a full refresh.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (hasDelegate() && delegate == g().a(viewType)) {
            super.onCreateViewHolder(parent, viewType).apply {
                footerHolder = WeakReference(this)
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    // Footer rows span every column of a staggered grid, and for them the parent's attach handling
    // is not called; other rows go through it.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (hasDelegate() && isFooterPosition(holder.layoutPosition)) {
            val layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
            if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        } else {
            super.onViewAttachedToWindow(holder)
        }
    }

    interface LoadListener {

    }
}
