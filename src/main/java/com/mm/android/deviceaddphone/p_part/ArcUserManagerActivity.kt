/*
 * Lists a device's users in a pull-to-refresh swipe list. Tapping a row opens an edit screen,
 * swiping offers a delete action behind a confirmation dialog, and the title's right action opens
 * an add-user screen. Every load goes through loadUserList, which hands the presenter's current
 * device to the presenter. Results come back through the ArcUserView callbacks showUsers,
 * hideUsers and showUserCount, which update the adapter and the shared empty/failure view and stop
 * the spinner. Loads start on each onResume, on pull-to-refresh and on a matching EventBus event,
 * and every device-dependent action is skipped while the presenter has no device.
 */
package com.mm.android.deviceaddphone.p_part

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.care.common.entity.arc.ArcUserBean
import com.mm.android.care.common.mvp.BaseMvpActivity
import com.mm.android.care.common.utils.AppConstant
import com.mm.android.care.common.widget.CommonTitle
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView
import com.mm.android.deviceaddmoudle.databinding.ActivityArcUserManagerBinding
import com.mm.android.deviceaddphone.adapter.ArcUserManagerAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.devicesetup2.ArcUserPresenter
import org.greenrobot.eventbus.Subscribe
import kotlin.LazyThreadSafetyMode
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.mvp.ArcUserView
import app.mvp.DeviceBindPresenter
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.resources2.ColorRes2
import resources2.DimenRes2
import app.resources2.DrawableRes2
import app.resources2.IdRes2
import app.resources2.LayoutIds
import app.resources2.StringResourceIds
import java.io.Serializable

class ArcUserManagerActivity<T : DeviceBindPresenter> : BaseMvpActivity<T>(), ArcUserView, OnRefreshListener {

    /**
     * Inflated on first use, which is setContentView in initLayout; the views initView finds by id
     * exist only after that. The lazy takes no lock, so it should only be touched on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityArcUserManagerBinding.inflate(layoutInflater)
    }

    private var title: CommonTitle? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var recyclerView: SwipeRecyclerView? = null

    private var adapter: ArcUserManagerAdapter? = null

    private var emptyView: View? = null

    override fun initLayout() {
        setContentView(binding.root)
    }

    override fun initImmersionBar(resId: Int, showDark: Boolean, fullscreen: Boolean) {
        super.initImmersionBar(ColorRes2.colorStatusBar, showDark, fullscreen)
    }

    override fun initPresenter() {
        // The presenter is built with this activity for both constructor arguments; the cast to T
        // is unchecked.
        mPresenter = ArcUserPresenter(this, this) as T?
    }

    override fun initView() {
        refreshLayout = findViewById(IdRes2.refreshLayout)
        refreshLayout!!.setEnableRefresh(true)
        refreshLayout!!.setOnRefreshListener(this)

        title = findViewById(IdRes2.titleBar)
        recyclerView = findViewById(IdRes2.recyclerView)
        emptyView = findViewById(IdRes2.emptyView)
        initTitle()
    }

    override fun initData() {
        mPresenter.dispatchBundleData(getBundle())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh uses the same load path as onResume; the spinner is stopped later in
        // showUsers or hideUsers.
        loadUserList()
    }

    override fun bindEvent() {
        recyclerView!!.apply {
            layoutManager = LinearLayoutManager(this@ArcUserManagerActivity)
            setSwipeMenuCreator(swipeMenuCreator)
            setOnItemMenuClickListener(onItemMenuClickListener)
        }
        adapter = ArcUserManagerAdapter(LayoutIds.itemArcUserManager)
        recyclerView!!.adapter = adapter
        // A row tap opens the edit screen with the device and that row's bean under
        // "Arc_User_Bean"; nothing happens while the presenter has no device.
        adapter!!.setOnItemClickListener { _: View?, position: Int ->
            if (mPresenter.getDevice() != null) {
                val bundle = Bundle()
                bundle.putSerializable(AppConstant.DEVICE, mPresenter.getDevice())
                bundle.putSerializable(
                    "Arc_User_Bean",
                    adapter!!.getData(position) as Serializable?
                )
                goToActivity(ArcEditUserActivity2::class.java, bundle)
            }
        }
    }

    /**
     * Gives every row one right-side delete item, as wide as the swipe dimension and as tall as
     * the row.
     */
    private val swipeMenuCreator =
        SwipeMenuCreator { _, swipeRightMenu, _ ->
            val deleteWidth = resources.getDimensionPixelSize(DimenRes2.dimenSwipeWidth)
            val deleteItem = SwipeMenuItem(this@ArcUserManagerActivity)
                .setBackground(ColorRes2.colorDelete)
                .setImage(DrawableRes2.drawableDelete)
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(deleteWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem)
        }

    private val onItemMenuClickListener =
        OnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            menuBridge.closeMenu()
            // The menu closes on any click, but only a click reported with direction -1 shows the
            // delete confirmation.
            if (menuBridge.direction == -1) {
                val builder = CommonAlertDialog.Builder(this)
                builder.setMessage(StringResourceIds.deleteUserTip)
                builder.setPositiveButton(StringResourceIds.confirm) { _, _ ->
                    if (mPresenter.getDevice() != null) {
                        val entity = mPresenter.getDevice()
                        // On confirm, the device, the row's user id and its adapter position are
                        // passed to the presenter; without a device the confirm does nothing.
                        mPresenter.bindDevice(entity, (adapter!!.getData(adapterPosition) as ArcUserBean).id, adapterPosition)
                    }
                }.setNegativeButton(StringResourceIds.cancel) { dialog, _ -> dialog.cancel() }.show()
            }
        }

    private fun loadUserList() {
        if (mPresenter.getDevice() != null) {
            mPresenter.unbindDevice(mPresenter.getDevice())
        }
    }

    /**
     * Both branches hand the list to the adapter, so an empty result also clears stale rows, and
     * the spinner stops either way.
     */
    override fun showUsers(arcUserBeanList: List<ArcUserBean>) {
        if (arcUserBeanList.isNotEmpty()) {
            hideEmptyView()
            adapter!!.refreshDatas(arcUserBeanList)
        } else {
            // Old rows are cleared from the adapter before the empty view is shown.
            adapter!!.refreshDatas(arcUserBeanList)
            showEmptyListView()
        }
        stopRefreshing()
    }

    /**
     * A failed load shows the failure image and text but leaves the adapter's existing rows as
     * they were.
     */
    override fun hideUsers() {
        showLoadFailedView()
        stopRefreshing()
    }

    /**
     * Removes one row, then rebinds from that position to the end so the rows below pick up their
     * new positions. For example, position 1 with dataSize 4 after removal notifies 3 items,
     * positions 1 to 3. Before bindEvent creates the adapter this does nothing.
     */
    override fun showUserCount(position: Int) {
        val adapter = adapter
        if (adapter != null) {
            adapter.removeData(position)
            adapter.notifyItemRangeChanged(position, adapter.dataSize - position)
        }
    }

    /**
     * The empty and failure states share one view and differ only in image and text.
     */
    private fun showEmptyListView() {
        binding.emptyImage.setImageResource(DrawableRes2.drawableEmpty)
        binding.emptyText.text = this.getString(StringResourceIds.emptyList)
        emptyView!!.visibility = View.VISIBLE
    }

    private fun showLoadFailedView() {
        binding.emptyImage.setImageResource(DrawableRes2.drawableLoadFailed)
        binding.emptyText.text = this.getString(StringResourceIds.loadFailed)
        emptyView!!.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView!!.visibility = View.GONE
    }

    private fun goToAddUser() {
        if (mPresenter.getDevice() != null) {
            val bundle = Bundle()
            bundle.putSerializable(AppConstant.DEVICE, mPresenter.getDevice())
            goToActivity(ArcAddNewUserActivity2::class.java, bundle)
        }
    }

    private fun stopRefreshing() {
        refreshLayout?.finishRefresh()
    }

    private fun initTitle() {
        binding.titleBar.setLeftIvRightIv(0, StringResourceIds.userManagerTitle, DrawableRes2.drawableMore)
        // Click code 100 closes the screen and 250 opens the add-user screen; any other code is
        // ignored.
        binding.titleBar.setOnTitleClickListener { y: Int ->
            when (y) {
                100 -> finish()
                250 -> goToAddUser()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-cancelable loading dialog appears on every resume. The load is posted to the
        // refresh layout's queue, so it runs after onResume returns rather than inside it.
        showProgressDialog(StringResourceIds.loading, false)
        refreshLayout!!.post { loadUserList() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceManagerCommonEvent) {
        if ("refresh_arc_user_manager_list_action" == event.code) {
            // This plays only the refresh animation, which does not call onRefresh, so the load is
            // started explicitly on the next line. Events with any other code are ignored.
            refreshLayout!!.autoRefreshAnimationOnly()
            loadUserList()
        }
    }
}
