/*
 * Shows a device's quick-response ringtones in two lists: default rings and user-recorded custom
 * rings. initData reads the extras and builds the title bar, then asks the presenter for the
 * ringtone config of the device serial. The presenter answers through showRingConfig, which splits
 * the config list by ringMode into the two adapters and switches the status page between content
 * and empty. Tapping a ring sends its index to the presenter, and a confirmed delete removes the
 * row once onCustomRingDeleted reports its position. Adding a ring opens the record screen, and
 * its result, like the language screen's, triggers a fresh config query.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ability.ChannelPresenter
import ability.DeviceRingtoneView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingtonePresenter
import com.mm.android.devicemodule.devicemanager_phone.adapter.QuickResponseAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingRecordActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.CustomStatusPageView
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import resources6.DimenIds
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class DoorQuickResponseActivity<T:ChannelPresenter> : BaseMvpActivity<T>(), DeviceRingtoneView {

    private var titleBar: CommonTitle? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRecyclerView: SwipeRecyclerView? = null
    private var ringstoneConfig: RingstoneConfig? = null
    private var device: Device? = null
    /**
     * Filled by getViewById and kept for the activity's lifetime, so repeated lookups of the same
     * id skip findViewById.
     */
    var viewCache = mutableMapOf<Int, View>()
    /**
     * Both adapters are created lazily on first use and are bound to their RecyclerViews in
     * bindEvent; the custom one is built with an extra true flag.
     */
    private val defaultAdapter: QuickResponseAdapter by lazy { QuickResponseAdapter(ResourceIds2.item_quick_response) }
    private val customAdapter: QuickResponseAdapter by lazy { QuickResponseAdapter(ResourceIds2.item_quick_response, true) }
    /**
     * Stays empty when the "deviceSN" extra is absent, and loadRingConfig then sends no query.
     */
    private var deviceSn = ""
    /**
     * Cap used both by canAddCustomRing and by the count label, which reads, for example, "… 2/3".
     */
    private var maxCustomRings = 3
    /**
     * -1 when the extra is missing; it is forwarded unchanged to the record and language screens.
     */
    private var channelNum = -1

    private val menuCreator = SwipeMenuCreator { menu, menu1, i ->
        buildSwipeMenu(menu ,menu1, i)
    }
    private val menuClickListener = OnItemMenuClickListener { bridge, i->
        onSwipeMenuClick(bridge, i)
    }

    override fun initLayout() {
        setContentView(ResourceIds2.activity_door_quick_response)
    }

    override fun initPresenter() {
        // The presenter is always a RingtonePresenter, whatever T is, cast unchecked to T.
        mPresenter = RingtonePresenter(this) as T
    }

    /**
     * device must be read before initTitle, because initTitle checks the device's cloud abilities
     * to choose the title icons.
     */
    override fun initData() {
        deviceSn = bundle.getString("deviceSN", "")
        device = bundle.getSerializable("device") as Device?
        channelNum = bundle.getInt("channelNum", -1)
        initTitle()
        loadRingConfig()
    }

    /**
     * Only the second menu gets an item: a full-height delete entry whose width comes from the
     * swipe_menu_item_width dimension.
     */
    private fun buildSwipeMenu(menu: SwipeMenu, menu1: SwipeMenu, i: Int) {
        val width = resources.getDimensionPixelSize(DimenIds.swipe_menu_item_width)
        val deleteItem = SwipeMenuItem(this)
            .setBackground(DrawableRes2.swipe_menu_delete_bg)
            .setText(getString(StringRes2.delete))
            .setTextColor(Color.WHITE).setTextSize(16)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        menu1.addMenuItem(deleteItem)
    }

    /**
     * Sends the tapped ring's index as the device's bell music; no local selection state changes
     * here.
     */
    private fun onDefaultItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = defaultAdapter.getItem(i) ?: return
        mPresenter.setBellMusicConfig(deviceSn, item.index)
    }

    /**
     * Passes the adapter position along with the ring index; onCustomRingDeleted later takes a
     * position and removes that row.
     */
    private fun deleteCustomRingAt(position: Int, dialog: CommonAlertDialog, i1: Int) {
        val ringtone = customAdapter.getItem(position)
        mPresenter.deleteRingtone(deviceSn, ringtone.index, position)
    }

    private fun onCustomItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = customAdapter.getItem(i) ?: return
        mPresenter.setBellMusicConfig(deviceSn, item.index)
    }

    /**
     * Only the tv_delete child reacts. The dialog cannot be cancelled by back or an outside tap,
     * and only the positive button deletes.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (view.id == ResourceIds.tv_delete) {
            CommonAlertDialog.Builder(this)
                .setMessage(StringRes2.delete_confirm_message)
                .setCancelable(false)
                .setNegativeButton(StringRes2.cancel, null)
                .setPositiveButton(StringRes2.delete) { dialog, which ->
                    deleteRingFromChild(i, dialog, which)
                }
                .show()
        }
    }

    /**
     * Same request as deleteCustomRingAt, reached from the row's delete button instead of the
     * swipe menu.
     */
    private fun deleteRingFromChild(position: Int, dialog: CommonAlertDialog, i1: Int) {
        val ringtone = customAdapter.getItem(position)
        mPresenter.deleteRingtone(deviceSn, ringtone.index, position)
    }

    /**
     * Request code 10000 is the one onActivityResult matches to reload the config after recording.
     */
    private fun onAddCustomRingClick(view: View?) {
        if (canAddCustomRing()) {
            startRecordActivity(10000)
        } else {
            showToastInfo(StringRes2.custom_ring_limit_reached)
        }
    }

    /**
     * RelateType is written into the activity's own bundle before it is copied into the intent, so
     * that bundle keeps the key afterwards. The current config and channel travel as separate
     * extras.
     */
    private fun startRecordActivity(requestCode: Int) {
        val intent = Intent(this, CustomRingRecordActivity::class.java)
        bundle.putString("RelateType", "reply")
        intent.putExtras(bundle)
        intent.putExtra("config", ringstoneConfig)
        intent.putExtra("channelNum", channelNum)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Index 0 closes the screen and index 2 opens the language screen with request code 11111. Any
     * other index is ignored.
     */
    private fun onTitleClick(i: Int) {
        when (i) {
            0 -> finish()
            2 -> {
                val intent = Intent(this, DeviceLanguageActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("channelNum", channelNum)
                goToActivityForResult(intent, 11111)
            }
        }
    }

    private fun initTitle() {
        titleBar = findViewById(ResourceIds.title)
        titleBar?.setVisibleBottom(View.VISIBLE)

        val cloudDevice = device?.cloudDevice
        // The language icon is offered only when the cloud device reports the "MLD" ability;
        // otherwise 0 is passed for that slot.
        if (cloudDevice != null && cloudDevice.hasAbility("MLD")) {
            titleBar?.initView(DrawableRes2.title_back, DrawableRes2.title_language, 0)
        } else {
            titleBar?.initView(DrawableRes2.title_back, 0, 0)
        }
        titleBar?.setTitleTextCenter(getString(StringRes2.quick_response_title))
        titleBar?.setOnTitleClickListener { i ->
            onTitleClick(i)
        }
    }

    /**
     * Counts entries whose ringMode matches RingType.custom.name exactly, with case. For example,
     * two custom rings against a cap of 3 returns true, and three returns false.
     */
    private fun canAddCustomRing(): Boolean {
        var customRingCount = 0
        for (bean in customAdapter.data) {
            if (TextUtils.equals(bean.ringMode, RingstoneConfig.RingType.custom.name)) {
                customRingCount++
            }
        }

        return customRingCount < maxCustomRings
    }

    /**
     * Without a serial nothing is queried, so the status page keeps whatever view it already
     * shows.
     */
    private fun loadRingConfig() {
        if (StringUtils.notNullNorEmpty(deviceSn)) {
            mPresenter.queryRingtoneConfig(deviceSn)
        }
    }

    /**
     * Keeps only entries whose ringMode is "custom", ignoring case. With rings present, it shows
     * the count label, fills the adapter and enables or dims the add button. With none, it only
     * hides the label.
     */
    private fun showCustomRings(config: RingstoneConfig?) {
        config?.let {
            val list = config.list
            if (list?.isNotEmpty() == true) {
                val customRings = mutableListOf<RingstoneConfig.RingBean>()
                config.list.forEach {
                    if ("custom".equals(it.ringMode, true)) {
                        customRings.add(it)
                    }
                }

                if (customRings.size > 0) {
                    getViewById<TextView>(ResourceIds.tv_num)!!.visibility = View.VISIBLE
                    getViewById<TextView>(ResourceIds.tv_num)!!.text = getString(StringRes2.custom_ring_count_label) + " ${customRings.size}/$maxCustomRings"
                    customAdapter.setList(customRings)
                    UIUtils.setEnabledWithAlpha(canAddCustomRing(), getViewById<TextView>(ResourceIds.tv_add))
                } else {
                    getViewById<TextView>(ResourceIds.tv_num)!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Keeps only entries whose ringMode is "default", ignoring case. The section header is shown
     * only when at least one is found.
     */
    private fun showDefaultRings(config: RingstoneConfig?) {
        if (config == null) {
            return
        }

        val list = config.list
        if (list?.isNotEmpty() == true) {
            val defaultRings = mutableListOf<RingstoneConfig.RingBean>()
            config.list.forEach {
                if ("default".equals(it.ringMode, true)) {
                    defaultRings.add(it)
                }
            }

            if (defaultRings.size > 0) {
                getViewById<TextView>(ResourceIds.tv_sys)!!.visibility = View.VISIBLE
                defaultAdapter.setList(defaultRings)
            } else {
                getViewById<TextView>(ResourceIds.tv_sys)!!.visibility = View.GONE
            }
        }
    }

    /**
     * The menu is closed before the confirmation opens, so the row is not left swiped open behind
     * the dialog.
     */
    private fun onSwipeMenuClick(bridge: SwipeMenuBridge, i: Int) {
        bridge.closeMenu()
        val direction = bridge.direction

        // -1: menu swiped in from the right
        if (direction == -1) {
            CommonAlertDialog.Builder(this)
                .setMessage(StringRes2.delete_confirm_message)
                .setCancelable(false)
                .setNegativeButton(StringRes2.cancel, null)
                .setPositiveButton(StringRes2.delete) { dialog, which ->
                    deleteCustomRingAt(i, dialog, which)
                }
                .show()
        }
    }

    /**
     * The default list is a plain RecyclerView; the custom list uses SwipeRecyclerView.
     */
    override fun initView() {
        recyclerView = findViewById(ResourceIds.rv_sys)
        swipeRecyclerView = findViewById(ResourceIds.rv_custom)
    }

    override fun bindEvent() {
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@DoorQuickResponseActivity)
            adapter = defaultAdapter
        }
        defaultAdapter.setOnItemClickListener { adapter, view, i ->
            onDefaultItemClick(adapter, view, i)
        }
        swipeRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@DoorQuickResponseActivity)
            adapter = customAdapter
        }
        customAdapter.setOnItemClickListener { adapter, view, i ->
            onCustomItemClick(adapter, view, i)
        }
        customAdapter.setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(adapter, view, i)
        }

        // The status page swaps visibility with cl_content, and its retry action repeats the
        // config query.
        getViewById<CustomStatusPageView>(ResourceIds.status_page_view)!!
            .bindContentView(getViewById<ConstraintLayout>(ResourceIds.cl_content))
            .setOnRetryClick {
                loadRingConfig()
            }

        getViewById<TextView>(ResourceIds.tv_add)?.setOnClickListener { view ->
            onAddCustomRingClick(view)
        }
    }

    /**
     * The config is stored even when empty, because startRecordActivity forwards it to the record
     * screen. A null, missing or zero-size list shows the empty page.
     */
    override fun showRingConfig(config: RingstoneConfig?) {
        this.ringstoneConfig = config
        if (config == null || config.list == null || config.list.size <= 0) {
            showEmpty()
        } else {
            showContent()
            showDefaultRings(config)
            showCustomRings(config)
        }
    }

    /**
     * The toast and the error page together; the page's retry button calls loadRingConfig again.
     */
    override fun onRingConfigError() {
        showToast(getString(StringRes2.ring_config_load_error))
        showError()
    }

    /**
     * index is the adapter position given to deleteRingtone. After removal the label and the add
     * button are recomputed from the remaining rows.
     */
    override fun onCustomRingDeleted(index: Int) {
        customAdapter.removeAt(index)
        updateCustomCount()
    }

    override fun onLoadFailed() {
        showToast(getString(StringRes2.load_failed))
    }

    override fun onSaveFailed() {
        showToast(StringRes2.save_failed)
    }

    override fun onDeleteFailed() {
        showToast(getString(StringRes2.delete_failed))
    }

    override fun getDevice(): Device? {
        return device
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is the value of Activity.RESULT_OK, so both branches reload only after a successful
        // result. Cancelled results leave the lists unchanged.
        if (requestCode == 10000 && resultCode == -1) {
            mPresenter.queryRingtoneConfig(deviceSn)
        } else if (requestCode == 11111 && resultCode == Activity.RESULT_OK) {
            mPresenter.queryRingtoneConfig(deviceSn)
        }
    }

    private fun showError() {
        getViewById<CustomStatusPageView>(ResourceIds.status_page_view)!!
            .showErrorView()
    }

    private fun showEmpty() {
        getViewById<CustomStatusPageView>(ResourceIds.status_page_view)!!
            .showEmptyView()
    }

    private fun showContent() {
        getViewById<CustomStatusPageView>(ResourceIds.status_page_view)!!
            .showContentView()
    }

    /**
     * Uses the adapter's total row count for the label. For example, removing one of three rows
     * shows "2/3" and enables adding again.
     */
    private fun updateCustomCount() {
        if (customAdapter.data.size <= 0) {
            getViewById<TextView>(ResourceIds.tv_num)!!.visibility = View.GONE
        } else {
            getViewById<TextView>(ResourceIds.tv_num)!!.visibility = View.VISIBLE
            getViewById<TextView>(ResourceIds.tv_num)!!.text = getString(StringRes2.custom_ring_count_label) + " ${customAdapter.data.size}/$maxCustomRings"
            UIUtils.setEnabledWithAlpha(canAddCustomRing(), getViewById<TextView>(ResourceIds.tv_add))
        }
    }

    // Finds a view by id, caching the views that were found
    fun <V : View> getViewById(id: Int): V? {
        // Only non-null results are cached, so an id missing from the layout is searched again on
        // every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked: a view of the wrong type fails only where the caller uses it as
        // V.
        @Suppress("UNCHECKED_CAST")
        return view as V?
    }
}
