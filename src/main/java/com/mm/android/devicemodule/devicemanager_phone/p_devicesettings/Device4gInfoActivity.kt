/*
 * Shows a device's cellular SIM details as a horizontal list of cards, fetched through the view
 * model when the screen opens and again on each refresh tap. onCreate reads the device from the
 * intent, attaches the loading and toast observers, builds the adapter, and only then requests
 * data. The request callback shows exactly one of three containers: empty, content or load failed.
 * Content data goes through simInfoBean to the adapter. Tapping a card's cellular tool opens the
 * SIM card info screen for the same device.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_phone.adapter.Device4gInfoAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.title.CommonTitle

@Route(path = "/DeviceModule/activity/Device4gInfoActivity")
class Device4gInfoActivity : BaseActivity(), View.OnClickListener {
    private var device: Device? = null
    private lateinit var viewModel: DeviceFunctionCombineViewModel
    private var simInfoBean: GetSimInfoResp.DataBean? = null
    /*** 适配器*/
    private var adapter: Device4gInfoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_4g_info)
        viewModel = ViewModelProvider(this)[DeviceFunctionCombineViewModel::class.java]
        // If the "device" extra is missing, device stays null and is still handed to the adapter
        // and the view model.
        device = intent.getSerializableExtra("device") as Device?
        simInfoBean = intent.getSerializableExtra("SIM_INFO_BEAN") as? GetSimInfoResp.DataBean
        subscribeUI()
        // initView must run before initData, because the request callback reaches the adapter
        // through adapter?. and would skip setting data if the adapter did not exist yet.
        initView()
        initData()
    }


    private fun initData() {
        requestSimInfo()
    }


    private fun initView() {
        findViewById<CommonTitle>(R.id.title)?.setOnTitleClickListener(this::onTitleClicked)
        adapter = Device4gInfoAdapter(R.layout.item_device_4g_info, device)
        findViewCached<RecyclerView>(R.id.simInfo).adapter = adapter
        // Horizontal orientation lays the SIM cards side by side.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewCached<RecyclerView>(R.id.simInfo).layoutManager = linearLayoutManager
        findViewCached<TextView>(R.id.tv_info_refresh).setOnClickListener(this)
    }

    private fun onTitleClicked(pos: Int) {
        // Only position 0 closes the screen; any other title position is ignored.
        if (pos == 0) finish()
    }


    private fun requestSimInfo() {
        // The matching hideLoading is the first step of the request callback, whatever the
        // outcome.
        showLoadingBlue()
        viewModel.getSimInfo(device) { resp: GetSimInfoResp.DataBean?, simMoudle: Boolean ->
            hideLoading()
            // A false simMoudle shows the failed layout whatever resp holds; a "NOSIM" type shows
            // the empty layout and leaves simInfoBean and the adapter as they were.
            if (simMoudle) {
                if ("NOSIM" == resp?.simType) {
                    showEmptyLayout()
                } else {
                    // A null resp also lands here, because the "NOSIM" comparison is false;
                    // updateSimInfoList then returns without refreshing the list.
                    simInfoBean = resp
                    adapter?.setDataBean(simInfoBean)
                    showContentLayout()
                    updateSimInfoList()
                }
            } else {
                showLoadFailedLayout()
            }
        }
    }


    /**
     * Each of these three methods makes exactly one container visible and hides the other two.
     */
    private fun showContentLayout() {
        findViewCached<View>(R.id.empty_lv).visibility = View.GONE
        findViewCached<View>(R.id.sim_card_info_sv).visibility = View.VISIBLE
        findViewCached<View>(R.id.load_failed_layout).visibility = View.GONE
    }

    private fun showEmptyLayout() {
        findViewCached<View>(R.id.empty_lv).visibility = View.VISIBLE
        findViewCached<View>(R.id.sim_card_info_sv).visibility = View.GONE
        findViewCached<View>(R.id.load_failed_layout).visibility = View.GONE
    }

    private fun showLoadFailedLayout() {
        findViewCached<View>(R.id.empty_lv).visibility = View.GONE
        findViewCached<View>(R.id.sim_card_info_sv).visibility = View.GONE
        findViewCached<View>(R.id.load_failed_layout).visibility = View.VISIBLE
    }


    private fun subscribeUI() {
        // These observers handle loading and toasts raised by the view model itself, apart from
        // the blue loading shown around requestSimInfo.
        viewModel.showLoading.observe(this, Observer { isShow: Boolean ->
            if (isShow) showLoading() else hideLoading()
        })
        viewModel.toastTip.observe(this, Observer { resId: Int ->
            showToast(resId)
        })
        viewModel.toastTipStr.observe(this, Observer { content: String? ->
            showToast(content)
        })
    }

    private fun updateSimInfoList() {
        // An early return leaves the adapter's list unchanged and the tool click listener
        // unregistered.
        if (simInfoBean == null) return
        val simInfos = simInfoBean!!.simInfos
        // Two SIM entries give two cards; a null or empty list gives one card built from a blank
        // SimInfosBean, so the list never renders empty.
        if (simInfos != null && simInfos.size > 0) {
            adapter?.refreshDatas(simInfoBean?.simInfos)
        } else {
            // Show a single empty card when the device reports no SIM entries
            val list = ArrayList<GetSimInfoResp.DataBean.SimInfosBean>()
            list.add(GetSimInfoResp.DataBean.SimInfosBean())
            adapter?.refreshDatas(list)
        }
        // The listener is set again after every successful load; a tool tap on any card opens the
        // same screen for this device.
        adapter?.setOnCellularToolClickListener {
            openSimCardInfo()
        }
    }

    private fun openSimCardInfo() {
        // Only the device is forwarded, so the target screen has to load its own SIM data.
        ARouter.getInstance().build("/DeviceModule/activity/DeviceSimCardInfoActivity")
            .withSerializable("device", device)
            .navigation()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Any click other than the refresh text is ignored.
        if (v.id == R.id.tv_info_refresh) {
            requestSimInfo()
        }
    }

    /**
     * Stores each view after its first lookup by id. Because getOrPut treats a stored null as
     * missing, an id with no view is searched again on the next call. The cast is unchecked, so
     * the caller's type must match the real view.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()
    private fun <T : View> findViewCached(id: Int): T =
        cachedViews.getOrPut(id) { findViewById<T>(id) } as T
}
