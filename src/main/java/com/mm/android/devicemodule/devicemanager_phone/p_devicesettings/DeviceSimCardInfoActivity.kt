/*
 * Shows a device's cellular details and, for a short time, charts of its upstream rate and network
 * delay. onCreate reads the Device from the intent, attaches LiveData observers, shows empty
 * placeholders and starts requestData. requestData fetches the static SIM values through the view
 * model and the network info through SmbCommonApiFacade side by side. Each network-info emission
 * starts a polling coroutine that fetches up to ten rounds of samples and redraws both charts. The
 * polling flag is set while that loop runs, and onTitleClick checks it before starting a refresh.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.GetDeviceCellularNetInfoResp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.LineChartView
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.LayoutIds
import resources6.ResourceIds
import resources.StringIds
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * SIM卡信息
 */
@Route(path = "/DeviceModule/activity/DeviceSimCardInfoActivity")
class DeviceSimCardInfoActivity : BaseActivity() {
    private lateinit var viewModel: DeviceFunctionCombineViewModel
    /**
     * Read from the "device" intent extra; when it or its cloudDevice is null, every request falls
     * back to an empty serial number.
     */
    private var device: Device? = null
    /**
     * Last cellular info received, written by the getSimStaticInfo callback.
     */
    private var simCardInfo: GetDeviceCellularNetInfoResp.DataBean? = null

    /**
     * Built on first use and reused; formats with the default locale and the formatter's default
     * time zone.
     */
    private val timeFormat by lazy { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }

    /**
     * 是否在轮询数据
     */
    private var polling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_device_sim_card_info)
        device = intent.getSerializableExtra("device") as Device?
        viewModel = ViewModelProvider(this)[DeviceFunctionCombineViewModel::class.java]
        subscribeUI()
        initView()
        requestData()
    }

    /**
     * Runs the two fetches concurrently and hides the activity's loading view once both awaits
     * return. Because getDeviceNetWork hands polling to a separate launch, the loading view can
     * close while the charts are still being polled.
     */
    private fun requestData() {
        showLoading()
        lifecycleScope.launch {
            val task1 = async { getSimStaticInfo() }
            val task2 = async { getDeviceNetWork() }
            task1.await()
            task2.await()
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    /**
     * The view model's own loading flag drives a progress dialog, which is separate from the
     * showLoading and hideLoading view used by requestData.
     */
    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { aBoolean ->
            if (aBoolean) {
                showProgressDialog(StringIds.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        viewModel.toastTip.observe(this) { showToast(it) }
        viewModel.toastTipStr.observe(this) { showToast(it) }
    }

    /**
     * Starts both charts hidden behind their empty placeholders; the polling loop swaps each one
     * in only once its list has at least one sample.
     */
    private fun initView() {
        findViewById<CommonTitle>(ResourceIds.title)?.setOnTitleClickListener { onTitleClick(it) }
        findViewById<LinearLayout>(ResourceIds.upstream_rate_empty_lv).visibility = View.VISIBLE
        findViewById<LineChartView>(ResourceIds.upstream_rate_lcv).visibility = View.GONE

        findViewById<LinearLayout>(ResourceIds.network_delay_empty_lv).visibility = View.VISIBLE
        findViewById<LineChartView>(ResourceIds.network_delay_lcv).visibility = View.GONE
    }

    /**
     * Type 0 closes the screen. Type 1 reloads everything unless a polling loop is still running,
     * so a refresh does not start a second loop while one is updating the charts.
     */
    private fun onTitleClick(type: Int) {
        if (type == 0) {
            finish()
        }
        if (type == 1) {
            if (!polling) {
                requestData()
            }
        }
    }

    /**
     * Passes the device serial to the view model. In the callback it keeps the result and writes
     * RSRP, SINR, PCI and work mode into their rows; a null result passes null to each row.
     */
    private fun getSimStaticInfo() = viewModel.getDeviceCellularNetInfo(device?.cloudDevice?.sn ?: "") { cfg ->
        simCardInfo = cfg
        findViewById<CommonItemView>(ResourceIds.rsrp_item).showRightContent(simCardInfo?.rsrp)
        findViewById<CommonItemView>(ResourceIds.sinr_item).showRightContent(simCardInfo?.sinr)
        findViewById<CommonItemView>(ResourceIds.pci_item).showRightContent(simCardInfo?.pci)
        findViewById<CommonItemView>(ResourceIds.work_mode_item).showRightContent(simCardInfo?.workMode)
    }

    private suspend fun getDeviceNetWork() {
        // Each value the flow emits starts getDeviceUpStreamWithDelay in its own lifecycleScope
        // coroutine, so this function returns without waiting for polling to end.
        launchCatchFlow(requestBlock = { SmbCommonApiFacade.getDeviceNetWorkBySync(device?.cloudDevice?.sn ?: "") })
            .collect { lifecycleScope.launch { getDeviceUpStreamWithDelay() } }
    }

    private suspend fun getDeviceUpStreamWithDelay() {
        // Read by onTitleClick; cleared after the last round.
        polling = true
        var finished = false

        // Polls at most 10 times, waiting one second after each round until both lists are full.
        repeat(10) {
            // return@repeat only ends this round's body, so after finished is set the remaining
            // rounds return at once, with no request and no delay.
            if (finished) return@repeat
            // runCatching turns a thrown request into null, and takeIf drops responses whose
            // success is false. A failed round therefore emits null, leaves the charts as they
            // were and still waits a second.
            launchCatchFlow(requestBlock = {
                runCatching { SmbCommonApiFacade.getDeviceUpStreamWithDelay(device?.cloudDevice?.sn ?: "") }
                    .getOrNull()?.takeIf { it.success }
            })
                .collect {
                    if (it != null) {
                        if (it.data.deviceBrandWidthVOS.size > 0) {
                            findViewById<LinearLayout>(ResourceIds.upstream_rate_empty_lv).visibility = View.GONE
                            findViewById<LineChartView>(ResourceIds.upstream_rate_lcv).visibility = View.VISIBLE
                            // Sorted by time ascending, so last() is the latest sample and the
                            // chart runs left to right; the size check above keeps last() from
                            // failing.
                            val sortList = it.data.deviceBrandWidthVOS.sortedWith { o1, o2 -> return@sortedWith compareValues(o1.utcBandWidthTime, o2.utcBandWidthTime) }
                            // Values become strings for the chart and header. For example, samples
                            // at times 20 and 10 with rates 7 and 3 sort to [3, 7], so the header
                            // reads 7KB/s.
                            val valueArray = sortList.map { it.bandWidth.toString() }
                            findViewById<TextView>(ResourceIds.upstream_rate_tv).text = "${valueArray.last()}KB/s"
                            // Passes the formatted sample times, the value strings, and the same
                            // values with the unit appended.
                            findViewById<LineChartView>(ResourceIds.upstream_rate_lcv).setData(formatUtcTimes(sortList.map { it.utcBandWidthTime }), valueArray, valueArray.map { "${it}KB/s" })
                        }

                        if (it.data.deviceTimeDelayVOS.size > 0) {
                            findViewById<LinearLayout>(ResourceIds.network_delay_empty_lv).visibility = View.GONE
                            findViewById<LineChartView>(ResourceIds.network_delay_lcv).visibility = View.VISIBLE
                            val sortList = it.data.deviceTimeDelayVOS.sortedWith { o1, o2 -> return@sortedWith compareValues(o1.utcTimeDelayTime, o2.utcTimeDelayTime) }
                            val valueArray = sortList.map { it.timeDelay.toString() }
                            findViewById<TextView>(ResourceIds.network_delay_tv).text = "${valueArray.last()}ms"
                            findViewById<LineChartView>(ResourceIds.network_delay_lcv).setData(formatUtcTimes(sortList.map { it.utcTimeDelayTime }), valueArray, valueArray.map { "${it}ms" })
                        }

                        // Once both lists hold 5 samples, the remaining rounds are skipped.
                        if (it.data.deviceBrandWidthVOS.size == 5 && it.data.deviceTimeDelayVOS.size == 5) {
                            // The check needs exactly 5 of each; any other counts keep polling
                            // through the tenth round.
                            finished = true
                        }
                    }
                    // Runs after every unfinished round, failed ones included, so the loop waits
                    // at most ten seconds in total plus request time.
                    if (!finished) {
                        delay(1000)
                    }
                }
        }

        polling = false
    }

    private fun formatUtcTimes(utcTime: List<Long>): List<String> {
        // Times arrive in seconds and are multiplied by 1000 for the formatter. For example, 90061
        // becomes 90,061,000 ms, shown as 01:01:01 when the default zone is UTC.
        return utcTime.map { timeFormat.format(it * 1000) }
    }
}
