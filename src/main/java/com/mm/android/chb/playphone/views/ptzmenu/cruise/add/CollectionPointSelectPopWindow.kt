/*
 * A pop-up window lists a device's presets as selectable collection points in a two-column grid,
 * with pull-to-refresh and manual load-more paging. initContent binds the views, builds the
 * adapter from the beans given through setBeanList and starts the first page request. Each request
 * runs on the IO dispatcher and applies its result on the main thread, merging it with beanList
 * and updating the empty view, tips banner and next button. Item taps toggle selection up to six
 * points. Closing or pressing next hands the selection to the PresetSelectListener, or cancels
 * when nothing is selected.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.add

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.PresetSelectListener
import res.IdRes
import res.StringRes
import com.mm.android.chb.playmodule.helper.PlayPreferences
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playphone.views.ptzmenu.adapter.CollectionPointSelectListAdapter
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.DialogUtils
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.mm.android.mobilecommon.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 采集点选择弹窗。
 * - 支持下拉刷新与翻页加载，最多同时选择 6 个点。
 * - 首次展示时会读取并累积提示计数，提示超限后不再显示。
 */
class CollectionPointSelectPopWindow(
    view: View,
    widthDp: Int,
    heightDp: Int,
    private val windowInfo: WindowInfo,
) : BasePopWindow(view, widthDp, heightDp),
    OnRefreshListener,
    OnLoadMoreListener {
    private lateinit var mCloseIv: ImageView
    private lateinit var mEmptyView: LinearLayout
    private lateinit var mTipsCl: ConstraintLayout
    private lateinit var mSmrLy: SmartRefreshLayout
    private lateinit var mSwipeRecyclerView: SwipeRecyclerView
    private lateinit var mNextTv: TextView
    private lateinit var mAdapter: CollectionPointSelectListAdapter

    /**
     * Assigned only by setCallBack, which must run before the close or next button is tapped, or
     * onSelectFinish reads an uninitialized property.
     */
    private lateinit var mCallBack: PresetSelectListener
    private var presenter: PlayPresenter3<*, *>? = null
    private var activity: FragmentActivity? = null

    /**
     * Set once the user taps the tips banner; after that, later loads never show the banner again
     * in this window.
     */
    private var isClickTips = false
    private var isFirstShow = false
    /**
     * One-based page of the current list; load-more raises it before the request and lowers it
     * again on an empty or failed result.
     */
    private var pageNum: Int = 1
    private var beanList: List<CollectionPointSelectBean> = ArrayList()
    /**
     * The order matters: initViews assigns mSmrLy and the other views, which the first request
     * started by initRecyclerView needs, and initListener registers on mAdapter, which
     * initRecyclerView creates. The cast requires a FragmentActivity.
     */
    override fun initContent(activity: Activity?) {
        this.activity = activity as FragmentActivity
        initViews(getContentView())
        initRecyclerView()
        initListener()
    }

    private fun initViews(contentView: View) {
        mCloseIv = contentView.findViewById(IdRes.close_iv)
        mEmptyView = contentView.findViewById(IdRes.empty_view)
        mTipsCl = contentView.findViewById(IdRes.collection_point_item_tips_layout)
        mSwipeRecyclerView = contentView.findViewById(IdRes.collection_point_select_item_rv)
        mNextTv = contentView.findViewById(IdRes.next_tv)
        mEmptyView.visibility = View.VISIBLE
        initRefreshLayout(contentView)
        // Lets only the first successful load of this window raise the stored tip counter.
        isFirstShow = true
    }

    /**
     * 刷新提示的显隐并更新计数。
     * - 初次进入累加提示次数。
     * - 达到上限时隐藏提示。
     */
    private fun refreshTipsLayoutVisableChange() {
        // Count is kept in preferences across windows: at 9 the banner shows and 10 is stored, so
        // later windows hide it.
        var showTimes = PlayPreferences.getInstance().collectionTipShowCount

        if (showTimes >= 10) {
            mTipsCl.visibility = View.GONE
        } else {
            mTipsCl.visibility = View.VISIBLE
            if (isFirstShow) {
                PlayPreferences.getInstance().setCollectionTipShowCount(++showTimes)
                isFirstShow = false
            }
        }
    }

    /**
     * 提交当前选择结果并关闭弹窗。
     */
    private fun onSelectFinish() {
        // Copied into a new list so the callback gets its own list; an empty selection ends in
        // onCancel instead.
        val list: ArrayList<CollectionPointSelectBean> = ArrayList(mAdapter.getSelectedBeans())
        if (list.isNotEmpty()) {
            mCallBack.onCollectionPointsLoaded(list)
        } else {
            mCallBack.onCancel()
        }
        dismiss()
    }

    /**
     * 协程请求采集点数据。
     * @param isLoadMore 是否为加载更多
     */
    private fun getCollectionPointList(isLoadMore: Boolean) {
        // Example: after pages 1 and 2, load-more requests page 3; a refresh always restarts at 1.
        if (isLoadMore) {
            pageNum++
        } else {
            pageNum = 1
        }
        DialogUtils.showProgressDialog(activity, activity?.resources?.getString(StringRes.device_request_loading), false)
        // The request runs off the main thread, and each view update below is done inside
        // withContext(Dispatchers.Main).
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val resultList: List<PresetInfo>? =
                    ProviderManager.getSassProvider()
                        .getPresetList(
                            windowInfo.deviceSn,
                            windowInfo.ptzChannelNum,
                            pageNum,
                            26,
                            60000,
                        )
                // Both finish calls run whichever gesture started the request, so neither the
                // refresh header nor the load-more footer stays spinning.
                withContext(Dispatchers.Main) {
                    DialogUtils.hideProgressDialogFragment()
                    mSmrLy.finishRefresh()
                    mSmrLy.finishLoadMore()
                    if (resultList != null && resultList.size > 0) {
                        mEmptyView.visibility = View.GONE
                        if (!isClickTips) {
                            refreshTipsLayoutVisableChange()
                        }
                        mNextTv.visibility = View.VISIBLE
                        val tempList: MutableList<CollectionPointSelectBean> = ArrayList<CollectionPointSelectBean>()
                        // On refresh the beans from setBeanList come first in the new list; on
                        // load-more they are added only when pageNum is 1.
                        if (isLoadMore) {
                            if (pageNum == 1) {
                                tempList.addAll(beanList)
                            }
                        } else {
                            tempList.addAll(beanList)
                        }
                        for (item in resultList) {
                            val temp = CollectionPointSelectBean(presetInfo = item)
                            var isExists = false
                            // A preset whose index matches a bean from setBeanList renames that
                            // bean in place and is not added again, so the index shows once.
                            for (b in beanList) {
                                if (b.presetInfo.index == item.index) {
                                    b.presetInfo.name = item.name
                                    isExists = true
                                }
                            }
                            if (!isExists) {
                                tempList.add(temp)
                            }
                        }
                        // Load-more appends to the rows already shown, while a refresh replaces
                        // them all.
                        if (isLoadMore) {
                            mAdapter.addAll(tempList)
                        } else {
                            mAdapter.submitList(tempList)
                        }
                        // Redraws every row, which also shows names changed in place on the
                        // existing beans.
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Rolls the page back, so an empty page 3 leaves pageNum at 2 and the next
                        // load-more asks for page 3 again.
                        if (isLoadMore) {
                            pageNum--
                        }
                        // A failed or empty load-more keeps the rows already shown; only a refresh
                        // switches to the empty state.
                        if (!isLoadMore) {
                            mEmptyView.visibility = View.VISIBLE
                            mTipsCl.visibility = View.GONE
                            mNextTv.visibility = View.GONE
                        }
                    }
                }
            } catch (e: BusinessException) {
                // Mirrors the empty-result path: undo the page step, stop the dialog and spinners,
                // and show the empty state only on refresh.
                withContext(Dispatchers.Main) {
                    if (isLoadMore) {
                        pageNum--
                    }
                    DialogUtils.hideProgressDialogFragment()
                    mSmrLy.finishRefresh()
                    mSmrLy.finishLoadMore()
                    if (!isLoadMore) {
                        mEmptyView.visibility = View.VISIBLE
                        mTipsCl.visibility = View.GONE
                        mNextTv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 初始化列表与首次数据拉取。
     */
    private fun initRecyclerView() {
        // The adapter starts from beanList, so setBeanList has to be called before initContent for
        // those beans to appear.
        mAdapter = CollectionPointSelectListAdapter(beanList)
        mSwipeRecyclerView.setAdapter(mAdapter)
        val layoutManager = GridLayoutManager(contentView.context, 2)
        mSwipeRecyclerView.setLayoutManager(layoutManager)
        getCollectionPointList(false)
    }

    private fun initListener() {
        mCloseIv.setOnClickListener { v -> onSelectFinish() }
        mNextTv.setOnClickListener { v -> onSelectFinish() }
        mTipsCl.setOnClickListener { v ->
            mTipsCl.visibility = View.GONE
            isClickTips = true
        }
        // Example: with six points selected, tapping an unchecked item only shows the limit toast,
        // while tapping a checked one still deselects it.
        mAdapter.addOnItemChildClickListener(IdRes.device_custom_cruise_add_item_select_iv) { adapter, view, position ->
            val selectCount: Int = mAdapter.getSelectedBeans().size
            val bean = mAdapter.items[position] as CollectionPointSelectBean
            if (selectCount >= 6 && !bean.check) {
                ToastUtil.show(
                    contentView.context,
                    contentView.resources.getString(StringRes.collection_point_select_max_notice),
                )
            } else {
                mAdapter.toggleSelection(position, bean)
            }
        }
    }

    private fun initRefreshLayout(contentView: View) {
        mSmrLy = contentView.findViewById(IdRes.collection_point_list_smart_refresh_layout)
        mSmrLy.setOnRefreshListener(this)
        mSmrLy.setOnLoadMoreListener(this)
        // Loading the next page needs an explicit pull-up gesture, not just scrolling to the end.
        mSmrLy.setEnableAutoLoadMore(false)
        mSmrLy.setEnableLoadMore(true)
    }

    /**
     * 设置选择回调。
     * @param callBack 采集点选择结果回调
     */
    fun setCallBack(callBack: PresetSelectListener) {
        this.mCallBack = callBack
    }

    /**
     * Replaces the beans that lead the list on refresh and that incoming presets are matched
     * against by index.
     */
    fun setBeanList(list: List<CollectionPointSelectBean>) {
        this.beanList = list
    }

    fun setPresenter(presenter: PlayPresenter3<*, *>?) {
        this.presenter = presenter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getCollectionPointList(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getCollectionPointList(true)
    }

    companion object
}
