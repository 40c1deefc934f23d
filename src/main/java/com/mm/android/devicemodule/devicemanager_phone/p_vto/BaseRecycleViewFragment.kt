/*
 * Builds a vertical list screen with pull-to-refresh and load-more, leaving the adapter and the
 * fetching of each page to subclasses. A refresh sets the refresh flag and resets the page to 1. A
 * load-more clears the flag and asks for the next page. Subclasses read isRefresh() to decide
 * whether to replace or append what comes back. The page counter only moves forward through an
 * adapter observer when rows are inserted. onViewCreated must run before any refresh or load-more
 * callback, because it creates mAdapter and attaches the listeners.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_vto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseRecycleViewFragment<T> : BaseFragment(), BaseRecycleAdapter.RecycleViewItemClick<T>, OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Starts true, so the first lazy load is handled as a refresh rather than an append.
     */
    private var refresh = true
    /**
     * The last page counted as loaded: refresh resets it to 1, and the adapter observer increments
     * it.
     */
    private var page = 1

    protected fun isRefresh() = refresh

    abstract fun getLayoutId(): Int
    abstract fun createAdapter(): BaseRecycleAdapter<T>
    abstract fun loadData(page: Int)

    open fun clearViews(){
        viewCache.clear()
    }

    // Views looked up by id, kept until the fragment's view is destroyed
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view, or else looks it up in the current view and caches it. It returns
     * null before the view exists or when the id is absent, and null results aren't cached, so a
     * later call tries again.
     */
    fun findViewCached(id: Int): View? {
        var t: View? = viewCache[id]
        if (t == null && view != null){
            t = view?.findViewById(id)
            if (t != null){
                viewCache[id] = t
            }
        }
        return t
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh = true
        // Turns load-more back on, since RecordCallFragment disables it after an empty page.
        page = 1
        (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMore(true)
        loadData(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refresh = false
        // The page after the last one that came back is asked for, so the first load-more asks
        // for page 2 and a failed page is asked for again.
        loadData(page + 1)
    }


    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mAdapter: BaseRecycleAdapter<T>

    /**
     * Does nothing by default; subclasses override it to react to row taps.
     */
    override fun onItemClick(view: View?, data: T, position: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_base_recycle_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findViewCached(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        mAdapter = createAdapter()
        // A load-more page counts once its rows are appended
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { page++ }
        })
        (findViewCached(R.id.recycler_view) as RecyclerView).adapter = mAdapter
        mAdapter.setItemClick(this)
        (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).setOnRefreshListener(this)
        (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).setOnLoadMoreListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so they are dropped to force fresh
        // lookups when the view is recreated.
        clearViews()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Asks for the current page, which stays 1 until rows have been inserted.
        loadData(page)
    }

}
