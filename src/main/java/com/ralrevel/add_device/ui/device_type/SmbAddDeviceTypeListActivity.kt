/*
 * Shows a device-type catalog as two linked lists: one of top-level categories and one flattening
 * every category's subcategories in order. Catalog data comes from the view model's flow and fills
 * both adapters. A click on a category smooth-scrolls the flat list so that category's first
 * subcategory snaps to the top. Scrolling the flat list moves the category selection back the
 * other way. A chosen type goes to the view model when the screen was opened by launchWithBundle,
 * and otherwise to the add-state listener from AddDeviceFlowProvider.
 */
package com.ralrevel.add_device.ui.device_type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ext.setVisible
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DeviceSmallCategory
import com.ralrevel.add_device.data.model.DeviceType
import com.ralrevel.add_device.databinding.SmbAddDeviceDevTypeListActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.adapter.DeviceCatalogAdapter
import com.ralrevel.add_device.ui.adapter.DeviceCatalogExpandAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchOnMainSafe
import kotlinx.coroutines.launch

class SmbAddDeviceTypeListActivity :
    BaseVMActivity<SmbAddDeviceDevTypeListActivityBinding, SmbDeviceTypeListViewViewModel>(
    SmbAddDeviceDevTypeListActivityBinding::inflate
) {

    /**
     * createViewModel returns this same instance, so the base class and this activity share one
     * view model.
     */
    private val viewModel by viewModels<SmbDeviceTypeListViewViewModel>()
    private lateinit var catalogAdapter: DeviceCatalogAdapter
    private lateinit var catalogExpandAdapter: DeviceCatalogExpandAdapter
    /**
     * Set only in initData from the "isFromOldAddWay" extra, and read by returnResult to pick the
     * path a selection takes.
     */
    private var fromOldAddWay = false

    companion object Launcher {
        /**
         * With a launcher, the caller can receive a result when this screen finishes; without one,
         * it is a plain start.
         */
        fun launch(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, SmbAddDeviceTypeListActivity::class.java)
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }

        /**
         * Packs the values into a nested "bundle" extra and always flags the old add way. The
         * nullable values are stored as null strings.
         */
        fun launchWithBundle(
            context: Context,
            sn: String,
            deviceCodeModel: String,
            sid: String?,
            pwd: String,
            scCode: String?,
            storeId: String?,
            unBindInfo: String?,
        ) {
            val intent = Intent(context, SmbAddDeviceTypeListActivity::class.java).apply {
                this.putExtra(
                    "bundle", Bundle().apply {
                        this.putString("sn", sn)
                        this.putString("deviceCodeModel", deviceCodeModel)
                        this.putString("sid", sid)
                        this.putString("pwd", pwd)
                        this.putString("scCode", scCode)
                        this.putString("storeId", storeId)
                        this.putString("unBindInfo", unBindInfo)
                    }
                )
                this.putExtra("isFromOldAddWay", true)
            }
            context.startActivity(intent)
        }
    }

    override fun createViewModel(): SmbDeviceTypeListViewViewModel {
        return viewModel
    }

    override fun getTitleRes(): Int? {
        return StringRes2.deviceTypeListTitle
    }

    override fun initData() {
        intent?.let {
            viewModel.setBundleFromIntent(intent)
        }

        // Defaults to false, so screens opened through launch take the flow-provider path in
        // returnResult.
        fromOldAddWay = intent.getBooleanExtra("isFromOldAddWay", false)
    }

    override fun initObserver() {
        super.initObserver()

        // Uses catalogAdapter and catalogExpandAdapter, so initView must have assigned them before
        // anything is emitted. Each emission replaces both lists. For catalogs A with 2
        // subcategories and B with 3, flat positions 0–1 belong to A and 2–4 belong to B.
        viewModel.observeCatalog().fCollect {
            actViewBinding.d.setVisible(true)
            actViewBinding.e.setVisible(false)
            catalogAdapter.submitList(it.catalogList)
            val expandList = mutableListOf<DeviceSmallCategory>()
            it.catalogList.forEach { catalog ->
                expandList.addAll(catalog.deviceSmallCategoryList)
            }
            catalogExpandAdapter.submitList(expandList)

            if (expandList.isNotEmpty()) {
                // Posting delays the reset to the first category until the list has processed the
                // new items.
                actViewBinding.g.post {
                    catalogAdapter.setSelectedPosition(0)
                }
            }
        }

        // Only a true value changes the views. A later successful emission switches the visibility
        // back.
        viewModel.observeLoadFailed().observe(this) {
            if (it) {
                actViewBinding.d.setVisible(false)
                actViewBinding.e.setVisible(true)
                // Focusability is turned back on here because the retry click turns it off.
                actViewBinding.b.isFocusable = true
            }
        }
        // The first load starts only after both observers are attached.
        viewModel.loadDeviceTypeList()
    }

    override fun initView() {

        catalogAdapter = DeviceCatalogAdapter().apply {
            //大类点击，把对应的子类置顶
            setOnItemClickListener { position ->
                val item = this.getItem(position)
                //找到所属大类中的第一个所拥有的子类
                val expandItem = catalogExpandAdapter.items.find { small ->
                    small.smallCategoryName == item?.deviceSmallCategoryList?.get(0)?.smallCategoryName
                }
                //在子列表中找到要置顶的子类
                if (expandItem != null) {
                    // The index in the flat list. Clicking B in the example above gives 2.
                    val catagraphWillBeMovedTo = catalogExpandAdapter.items.indexOf(expandItem)
                    val linearLayoutManager = actViewBinding.g.layoutManager as LinearLayoutManager
                    val smoothScroller = object :
                        LinearSmoothScroller(actViewBinding.root.context) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            return super.calculateSpeedPerPixel(displayMetrics)
                        }

                        // SNAP_TO_START puts the target item's top at the list's top instead of
                        // scrolling it only into view.
                        override fun getVerticalSnapPreference(): Int {
                            return SNAP_TO_START// 使子项位于顶部
                        }
                    }
                    smoothScroller.targetPosition = catagraphWillBeMovedTo
                    linearLayoutManager.startSmoothScroll(smoothScroller)
                }

                //设置选中的大类
                lastClickedPosition = position
                setSelectedPosition(lastClickedPosition)
            }
        }

        actViewBinding.f.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = catalogAdapter
        }

        catalogExpandAdapter = DeviceCatalogExpandAdapter().apply {
            setOnTypeSelectedListener {
                returnResult(it)
            }
        }
        actViewBinding.g.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = catalogExpandAdapter
        }
        actViewBinding.g.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True from a user drag until the list is idle again. A programmatic smooth scroll
            // does not pass through DRAGGING, so the flag stays false during it.
            private var settling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //从停止变成滚动，或从惯性滚进行滑动，外部触发滑动，这时候是由用户触发需要更新大类selected
                        settling = true
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //恢复滚动空闲状态
                        settling = false
                    }

                    else -> {}
                }

            }

            // Maps the first visible subcategory to the category whose first subcategory has the
            // same name. Other positions match nothing and leave the selection unchanged. In the
            // example, first visible index 3, which is B's second subcategory, changes nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = actViewBinding.g.layoutManager as LinearLayoutManager
                val first = layoutManager.findFirstVisibleItemPosition()
                //当前第一条子列表项
                val small = catalogExpandAdapter.getItem(first)
                if (small == null) {
                    return
                }
                //找到对应的大类
                val find = catalogAdapter.items.find { large ->
                    large.deviceSmallCategoryList.firstOrNull()?.smallCategoryName == small.smallCategoryName
                }
                find?.let {
                    // A user-driven scroll selects the matched category, while a click-driven
                    // scroll selects the clicked one again.
                    val targetSelectedPos = if (settling) {
                        catalogAdapter.items.indexOf(it)
                    } else {
                        catalogAdapter.lastClickedPosition
                    }
                    catalogAdapter.setSelectedPosition(targetSelectedPos)
                }
            }
        })

        // The query click uses the nested "bundle" extra.
        actViewBinding.i.setOnClickListener {
            onQueryClick(it)
        }

        // Focusability is cleared before reloading, and the load-failed observer turns it back on.
        actViewBinding.b.clickWithTrigger {
            actViewBinding.b.isFocusable = false
            viewModel.loadDeviceTypeList()
        }
    }

    private fun onQueryClick(view: View) {
        launchOnMainSafe {
            // No bundle is present when the screen was opened through launch, so the query screen
            // does not open in that case.
            intent.getBundleExtra("bundle")?.let {
                SmbAddDeviceTypeQueryActivity.start(
                    this,
                    viewModel.catalogList,
                    it,
                )
            }
        }
    }


    /**
     * A null type is ignored on both paths.
     */
    private fun returnResult(it: DeviceType?) {
        if (fromOldAddWay) {
            it?.let {
                viewModel.onDeviceTypeSelected(this, it)
            }

        } else {
            // The coroutine runs in lifecycleScope and is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                it?.let {
                    AddDeviceFlowProvider.getAddStateListener()
                        .onDeviceSelected(it.deviceModel, it.sid)
                }
            }
        }
    }
}
