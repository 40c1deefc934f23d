/*
 * Shows a device's storage media in a pull-to-refresh list and lets the user toggle, format and
 * schedule ERS and local recording. The activity asks the presenter for the storage list, then
 * waits for per-item status and capacity callbacks. statusDone and capacityDone, keyed by adapter
 * position, track which of those callbacks have arrived, and the progress dialog is hidden only
 * once every entry is marked. Row clicks and switches go to the presenter with the first channel
 * number, and the results come back through the StorageView callbacks.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ability.StoragePresenter
import ability.StorageView
import app.device5.ToggleState
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.IpcStoragePresenter
import com.mm.android.devicemodule.devicemanager_phone.adapter.SpecialDiskStateAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.SmartRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2
import resources6.ViewIds

class SpecialDiskStateActivity<T : StoragePresenter> : BaseMvpActivity<T>(), StorageView,
    OnRefreshListener {
    private var titleBar: CommonTitle? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SpecialDiskStateAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var device: Device? = null
    private var ersItem: CommonItemView? = null
    private var localRecordItem: CommonItemView? = null
    private var cloudItem: CommonItemView? = null

    /**
     * Stays -1 when the device has no channels; otherwise initData sets it to the first channel's
     * number, and every format and configure call uses it.
     */
    private var channelNum: Int = -1

    //data state
    private val statusDone = mutableMapOf<Int, Boolean>()
    /**
     * showStorageList rebuilds both maps with one false entry per position, and the per-item
     * callbacks flip those entries to true.
     */
    private val capacityDone = mutableMapOf<Int, Boolean>()

    override fun initData() {
        // The cast throws if the intent carries no device, so callers must pass one under this
        // key.
        device = this.intent.getSerializableExtra("device") as Device
        val channels = device!!.channelList
        if (null != channels && channels.size > 0) {
            channelNum = channels[0].num
        }
        // Each ability reveals its row and calls formatStorage for it, with true selecting ERS and
        // false local record; a device without a cloud device gets neither row and also loses the
        // cloud row.
        if (device!!.cloudDevice != null && device!!.cloudDevice.hasAbility("ERS")) {
            findViewById<CommonItemView>(ViewIds.home_ers).visibility = View.VISIBLE
            mPresenter?.formatStorage(channelNum, device, true)
        }
        if (device!!.cloudDevice != null && device!!.cloudDevice.hasAbility("LocalRecord")) {
            findViewById<CommonItemView>(ViewIds.home_localRecord).visibility = View.VISIBLE
            mPresenter?.formatStorage(channelNum, device, false)
        }
        if (null == device!!.cloudDevice) {
            findViewById<CommonItemView>(ViewIds.remark_item).visibility = View.GONE
        }
        showProgressDialog(StringRes2.loadingMessage, false)
        loadStorages() //获取存储列表
        // Binding a storage from a list row needs a device; with none, the tap does nothing.
        adapter!!.setListener { storage ->
            device?.let {
                mPresenter?.bindStorage(it, storage)
            }
        }
        titleBar!!.setTitleTextCenter(if (null == device) getString(StringRes2.unknownDevice) else device?.deviceName)
    }

    override fun initLayout() {
        setContentView(ResourceIds2.diskStateLayout)
    }

    override fun initPresenter() {
        mPresenter = IpcStoragePresenter(this) as T
    }

    override fun initView() {
        titleBar = findViewById<CommonTitle>(ViewIds.title_bar)
        initTitle()
        recyclerView = findViewById<RecyclerView>(ViewIds.record_plate_list)
        refreshLayout = findViewById<SmartRefreshLayout>(ViewIds.refresh_layout)
        ersItem = findViewById<CommonItemView>(ViewIds.home_ers)
        localRecordItem = findViewById<CommonItemView>(ViewIds.home_localRecord)
        cloudItem = findViewById<CommonItemView>(ViewIds.remark_item)
    }

    private fun initTitle() {
        titleBar!!.initView(DrawableRes2.titleBg, 0, 0)
        titleBar!!.setVisibleBottom(0)
        titleBar!!.setOnTitleClickListener { position ->
            if (position == 0) {
                this@SpecialDiskStateActivity.finish()
            }
        }
    }

    // ===== private helpers =====

    private fun checkAllLoaded() {
        // all() is true on an empty map, so if a status or capacity callback arrives before any
        // list has been set up, the content is shown at once.
        val allStatusDone = statusDone.values.all { it }
        val allCapacityDone = capacityDone.values.all { it }
        // the list is shown only once every item has both its status and its capacity
        if (allStatusDone && allCapacityDone) {
            hideProgressDialog()
            showContent()
        }
    }

    private fun finishRefreshing() {
        // SmartRefreshLayout closes the header after an 800 ms delay rather than immediately.
        refreshLayout?.finishRefresh(800)
    }

    private fun loadStorages() {
        device?.let { mPresenter!!.loadStorage(it) }
    }

    // ===== view state =====

    private fun showContent() {
        findViewById<RelativeLayout>(ViewIds.none_text).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.record_plate_list).visibility = View.VISIBLE
    }

    private fun showEmpty() {
        findViewById<RelativeLayout>(ViewIds.none_text).visibility = View.VISIBLE
        findViewById<RecyclerView>(ViewIds.record_plate_list).visibility = View.GONE
    }

    // ===== OnRefreshListener =====

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull refresh reloads without the progress dialog; only initData shows it.
        loadStorages()
    }

    // ===== StorageView callbacks =====

    override fun showFormatDialog() {
        finishRefreshing()
    }

    override fun showStorageState(msg: Int) {
        showToast(msg)
    }

    override fun showStorageList(storageList: MutableList<SolarIPCStorage>?) {
        finishRefreshing()
        // An empty or null list hides the dialog straight away and shows the placeholder instead
        // of waiting for item callbacks.
        if (storageList != null && storageList.size > 0) {
            adapter!!.refreshDatas(storageList)
            // Clearing first drops flags left by an earlier, possibly longer list; for example,
            // three storages give keys 0..2, all false, so the check that follows keeps the dialog
            // up.
            statusDone.clear()
            capacityDone.clear()
            for (i in storageList.indices) {
                statusDone[i] = false
                capacityDone[i] = false
            }
            checkAllLoaded()
        } else {
            hideProgressDialog()
            showEmpty()
        }
    }

    override fun showStorage(solarIPCStorage: SolarIPCStorage?) {
        // Matches by id, copies only the status into the adapter's own object and marks that
        // position's status as done; an unknown id marks nothing but still runs the check.
        for (i in 0 until adapter!!.datas.size) {
            if ((adapter!!.getData(i) as SolarIPCStorage).id == solarIPCStorage!!.id) {
                ((adapter!!.datas[i]) as SolarIPCStorage).status = solarIPCStorage.status
                adapter!!.notifyItemChanged(i)
                statusDone[i] = true
                break
            }
        }
        checkAllLoaded()
    }

    override fun showStorageDetail(solarIPCStorage: SolarIPCStorage?) {
        for (i in 0 until adapter!!.datas.size) {
            // Uses the same lookup as showStorage, but copies the used and total bytes and marks
            // the capacity flag.
            if ((adapter!!.getData(i) as SolarIPCStorage).id == solarIPCStorage!!.id) {
                ((adapter!!.datas[i]) as SolarIPCStorage).usedBytes = solarIPCStorage.usedBytes
                ((adapter!!.datas[i]) as SolarIPCStorage).totalBytes = solarIPCStorage.totalBytes
                adapter!!.notifyItemChanged(i)
                capacityDone[i] = true
                break
            }
        }
        checkAllLoaded()
    }

    override fun showStorageItem(state: ToggleState?) {
        // One callback serves both rows; for local record, the cloud row is shown only while the
        // switch is on.
        if (state!!.isErs) {
            ersItem?.showSwitch(true, state.isEnabled)
        } else {
            localRecordItem?.showSwitch(true, state.isEnabled)
            cloudItem?.visibility = if (state.isEnabled) View.VISIBLE else View.GONE
        }
    }

    override fun showLightSchedule(scheduleInfo: LightTimeSectionInfo?) {
        val bundle = Bundle()
        bundle.putSerializable("time_section_info", scheduleInfo)
        bundle.putSerializable("device", device)
        // The schedule screen reads the time section, the device and the normal-recording type
        // ordinal under these keys.
        bundle.putInt(
            "schedule_time_type",
            AppConstant.TimeRangeSettingType.normalRecording.ordinal
        )
        this@SpecialDiskStateActivity.goToActivity(ScheduleTimeListNewActivity::class.java, bundle)
    }

    /**
     * Puts the chosen row into its error view; tapping that row then runs onErrorClick, which
     * shows loading and calls formatStorage again.
     */
    override fun setStorageEnabled(isErs: Boolean) {
        (if (isErs) ersItem else localRecordItem)?.showErrorView(true)
    }

    override fun showStorageMessage(success: Boolean, message: String?) {
        if (success) {
            showToast(getString(StringRes2.operationSucceeded))
            loadStorages() // refresh after success
        } else {
            // A failure only shows a toast and leaves the list as it was.
            showToast(getString(StringRes2.operationFailed))
        }
    }

    // ===== bindEvent =====

    override fun bindEvent() {
        refreshLayout!!.setEnableRefresh(true)
        // Only pull-down refresh is used; both forms of load-more are turned off.
        refreshLayout!!.setEnableAutoLoadMore(false)
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshListener(this)
        (findViewById<SmartRefreshHeader>(ViewIds.smartRefresh)).setBackgroundColor(
            resources.getColor(
                ResourceIds.colorId_d2
            )
        )
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // The adapter is created here, not in initView, and initData dereferences it, so this must
        // run before initData.
        adapter = SpecialDiskStateAdapter(this, ResourceIds2.diskItemLayout)
        recyclerView!!.adapter = adapter
        ersItem?.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                ersItem?.showLoading(true)
                if (null != device) {
                    mPresenter?.formatStorage(channelNum, device, true)
                }
            }

            override fun onSwitchClick(isChecked: Boolean) {
                if (null != device) {
                    // The presenter receives the negation of isChecked as reported by the item
                    // view, plus true for ERS.
                    mPresenter?.configureStorage(channelNum, device, !isChecked, true)
                }
            }
        })
        localRecordItem?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                localRecordItem?.showLoading(true)
                if (null != device) {
                    mPresenter?.formatStorage(channelNum, device, false)
                }
            }

            override fun onSwitchClick(isChecked: Boolean) {
                if (null != device) {
                    // As for ERS, the negated switch state is sent, here with false for local
                    // record.
                    mPresenter?.configureStorage(channelNum, device, !isChecked, false)
                }
            }
        })
        cloudItem?.setOnClickListener {
            // Rapid repeated taps are ignored; each accepted tap sends every channel number of the
            // device (an empty list when it has none) together with the cloud device serial, which
            // may be null.
            if (!UIUtils.isFastDoubleClick()) {
                val channelList = ArrayList<Int>()
                if (null != device) {
                    val channels = device?.channelList
                    channels?.forEach { channel -> channelList.add(channel.num) }
                }
                mPresenter?.let {
                    it.applyStorageList(device?.cloudDevice?.sn, channelList)
                }
            }
        }
    }
}
