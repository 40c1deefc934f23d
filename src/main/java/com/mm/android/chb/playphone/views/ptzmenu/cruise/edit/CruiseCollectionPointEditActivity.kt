/*
 * Lets the user choose up to six presets for a cruise route from a device channel's preset list,
 * which is fetched page by page, and returns the choice to the caller. `launch` packs the device,
 * channel and optional cruise into the Intent. `onCreate` then builds the views, then the adapter
 * plus the first load, then the listeners. `loadData` merges the cruise's existing presets, shown
 * pre-checked at the head, with fetched pages, leaving out fetched presets the cruise already
 * holds. Confirm returns the selection with RESULT_OK once at least two presets are checked. Back
 * asks for confirmation when the selection differs from the cruise.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.mm.android.chb.playphone.views.ptzmenu.adapter.CollectionPointSelectListAdapter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import playphone.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CruiseCollectionPointEditActivity : BaseActivity(), CommonTitle.OnTitleClickListener,
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private lateinit var swipeRecyclerView: SwipeRecyclerView
    private lateinit var commonTitle: CommonTitle
    private lateinit var adapter: CollectionPointSelectListAdapter
    private var channelId: Int = 0
    private var cruiseInfo: CruiseInfo? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var bottomConfirmLayout: ConstraintLayout

    private var deviceId: String = ""
    private lateinit var emptyView: View
    /**
     * Page number of the last request. A refresh resets it to 1, a load-more adds one, and an
     * empty load-more takes it back.
     */
    private var page: Int = 1
    /**
     * Starts as the cruise's own presets, all checked. It is put at the head of the list on every
     * first-page load.
     */
    private var selectedBeans = arrayListOf<CollectionPointSelectBean>()

    companion object Launcher {
        fun launch(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: Int?,
            bean: CruiseInfo?
        ) {
            Intent(activity, CruiseCollectionPointEditActivity::class.java).run {
                putExtra("channel_id", channelId)
                putExtra("deviceId", deviceId)
                // Without a cruise extra, `initData` starts with nothing selected and
                // `isPresetListChanged` always reports a change.
                bean?.apply {
                    putExtra("cruise_bean", this)
                }
                requestDataLauncher.launch(this)
            }
        }
    }

    private fun initData() {
        channelId = intent?.getIntExtra(
            "channel_id",
            0
        ) ?: 0
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        //根据CruiseBean中的presets进行已选择列表的创建
        intent?.getParcelableExtra<CruiseInfo>("cruise_bean")?.apply {
            val cruiseInfo = this
            this@CruiseCollectionPointEditActivity.cruiseInfo = cruiseInfo
            // `sortIndex` follows the cruise's preset order starting at 1, so three presets get 1,
            // 2 and 3.
            var index = 1
            cruiseInfo.presets?.forEach {
                val collectionPointSelectBean = CollectionPointSelectBean(presetInfo = it)
                collectionPointSelectBean.check = true
                collectionPointSelectBean.sortIndex = index
                selectedBeans.add(collectionPointSelectBean)
                index++
            }
        }
        // The adapter must exist before `loadData` fills it and before `initListeners` registers
        // item clicks on it.
        adapter = CollectionPointSelectListAdapter(selectedBeans)
        swipeRecyclerView.setAdapter(adapter)
        swipeRecyclerView.setLayoutManager(GridLayoutManager(this@CruiseCollectionPointEditActivity, 2))
        loadData(showLoading = true)
    }

    private fun initView() {
        swipeRecyclerView = findViewById(R.id.swipe_recycler_view)
        commonTitle = findViewById(R.id.title_bar)
        refreshLayout = findViewById(R.id.refresh_layout)
        emptyView = findViewById(R.id.empty_view)
        bottomConfirmLayout = findViewById(R.id.layout_bottom_confirm)
        bottomConfirmLayout.setOnClickListener(this)
    }


    /**
     * Compares by name and position, so reordering also counts as a change: a cruise of [A, B]
     * against a selection of [B, A] returns true. A missing preset list or a different count
     * returns true straight away.
     */
    private fun isPresetListChanged(): Boolean {
        if (cruiseInfo?.presets == null || cruiseInfo?.presets?.size != adapter.getSelectedBeans().size) {
            return true
        } else {
            cruiseInfo?.presets?.forEachIndexed { index, presetInfo ->
                if (presetInfo.name != adapter.getSelectedBeans()[index].presetInfo.name) {
                    return true
                }
            }
        }
        return false
    }

    private fun loadData(isLoadMore: Boolean = false, showLoading: Boolean = false) {
        // 预置点超过26需要分页加载数据
        if (isLoadMore) page += 1 else page = 1
        // The progress dialog is shown inside the load block, so it appears only when the request
        // actually starts.
        load {
            if (showLoading) {
                showProgressDialog(R.layout.progress_dialog)
            }
            ProviderManager.getSassProvider().getPresetList(
                deviceId,
                channelId,
                page,
                26,
                60000
            )
        }.thenWithError { details, _, _ ->
            if (showLoading) {
                dismissProgressDialog()
            }
            // Both are finished whichever gesture started the load, so neither spinner is left
            // running.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            if (details != null && details.size > 0) {
                emptyView.visibility = View.GONE
                bottomConfirmLayout.visibility = View.VISIBLE
                val newDetailsList = ArrayList<CollectionPointSelectBean>()
                // A load-more always has page 2 or higher here, so in practice only refreshes and
                // the first load add the selected beans, and they appear only once.
                if (!isLoadMore || page == 1) {
                    // 添加之前选中的列表
                    newDetailsList.addAll(selectedBeans)
                }
                details.forEach { preset ->
                    val collectionPointSelectBean = CollectionPointSelectBean(presetInfo = preset)
                    var removeFromList = false
                    // 在选中的列表里排除重复的数据
                    cruiseInfo?.presets?.forEach {
                        // Matches against the cruise's original presets by `index`, so a cruise
                        // preset appears only once, as the checked copy added above.
                        if (preset.index == it.index) removeFromList = true
                    }
                    if (removeFromList) {
                        // 如果在选中的列表请出现，则在未选中的列表中移除
                    } else {
                        newDetailsList.add(collectionPointSelectBean)
                    }
                }

                // A load-more appends the page, while a refresh replaces the whole list, which
                // discards pages loaded earlier.
                if (isLoadMore) {
                    adapter.addAll(newDetailsList)
                } else {
                    adapter.submitList(newDetailsList)
                }
                adapter.notifyDataSetChanged()
            } else if (!isLoadMore) {
                // An empty first page hides the confirm bar, so nothing can be submitted from an
                // empty list.
                emptyView.visibility = View.VISIBLE
                bottomConfirmLayout.visibility = View.GONE
            } else {
                // An empty or failed load-more rolls the page back. For example, if page 2 returns
                // nothing, page returns to 1 and the next pull asks for page 2 again.
                page -= 1
            }
        }
    }

    private fun initListeners() {
        commonTitle.setOnTitleClickListener(this)
        adapter.addOnItemChildClickListener(R.id.item_select_layout) { baseQuickAdapter, view, position ->
            val selectedSize = adapter.getSelectedBeans().size
            val recyclerData =
                adapter.items[position] as CollectionPointSelectBean
            // The limit applies only when checking an item, so an already-checked item can always
            // be unchecked. With six checked, tapping an unchecked item only shows the toast.
            if (selectedSize >= 6 && !recyclerData.check) {
                //最多只可选择六个
                showToast(R.string.cruise_selected_six_points)
            } else {
                adapter.toggleSelection(position, recyclerData)
            }
        }
        refreshLayout.setEnableLoadMore(true)
        // More pages load only on an explicit pull-up, not automatically at the list end.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Dismisses only, leaving the user on the edit screen with the selection intact.
     */
    private fun closeDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun confirmExit(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        finish()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(isLoadMore = true)
    }

    override fun onClick(v: View) {
        if (v == bottomConfirmLayout) {
            if (adapter.getSelectedBeans().toMutableList().size < 2) {
                //巡航路线最少需要添加两个预置点
                showToast(R.string.cruise_least_two_point)
            } else {
                val intent = Intent()
                val selectedBeans = adapter.getSelectedBeans().toMutableList()
                // The caller reads the checked beans under this key from the result Intent.
                intent.putParcelableArrayListExtra(
                    "CollectionPointSelectList",
                    ArrayList(selectedBeans)
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCommonTitleClick(index: Int) {
        when (index) {
            // Only title index 0 is handled; other indexes do nothing.
            0 -> if (isPresetListChanged()) {
                val builder = AlertDialog.Builder(this)
                builder.setContentView(R.layout.dialog_confirm_cancel)
                    .setText(R.id.tv_dialog_content, resources.getString(R.string.cruise_edit_exit_tip))
                    .setText(R.id.tv_dialog_confirm, resources.getString(R.string.button_ok))
                    .setCancelable(false)
                val dialog = builder.create()
                dialog.setOnClickListener(R.id.tv_dialog_cancel) { v1: View ->
                    closeDialog(
                        dialog,
                        v1
                    )
                }
                dialog.setOnClickListener(R.id.tv_dialog_confirm) { v12: View ->
                    confirmExit(
                        dialog,
                        v12
                    )
                }
                dialog.show()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cruise_collection_point_edit)
        // `initData` needs the views found here, and `initListeners` needs the adapter that
        // `initData` creates.
        initView()
        initData()
        initListeners()
    }
}
