/*
 * Shows a device's Wi-Fi details and polls its upstream bandwidth and network delay into two line
 * charts. onCreate reads the device from the intent, styles the rows, shows empty placeholders,
 * and then runs two requests in parallel under a loading indicator. The static Wi-Fi info fills
 * the rows, and the network request's completion starts a separate polling coroutine. Each poll
 * result goes to UpStreamCollector, which sorts the samples by time, builds label, value and unit
 * lists, and updates the charts and the latest-value texts. The shared autoRefresh flag stops
 * polling early, and the title's refresh action sets it back to true and repeats the requests.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayResp
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.LineChartView
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.galtedex.core.utils.catchFlow
import com.galtedex.protocol.projson.SmbCommonApiFacade
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2

@Route(path = "/DeviceModule/activity/DeviceWiFiInfoActivity")
class DeviceWiFiInfoActivity: BaseActivity() {

    /**
     * Created on first use and shared by every time label; it formats with the default locale and
     * the default time zone of SimpleDateFormat.
     */
    private val format by lazy {
        SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_device_wifi_info)
        // Must be set before initData runs, because every request reads its serial number from
        // this field.
        mDevice = intent.getSerializableExtra("device") as DeviceEntity?

        initView()
        initData()
    }
    /**
     * Stays null when the intent carries no "device" extra.
     */
    private var mDevice: DeviceEntity? = null
    /**
     * Polling continues while this is true. UpStreamCollector clears it once a full set of samples
     * arrives, and requestData sets it back to true.
     */
    private var autoRefresh = true
    private fun initView(){
        findViewById<CommonTitle>(ResourceIds.title)?.let {
            // Index 0 closes the screen and index 1 reloads the data; any other index does
            // nothing.
            it.setOnTitleClickListener { index: Int ->
                if (index == 0){
                    finish()
                }
                if (index == 1){
                    requestData()
                }
            }
            it.getmTitle().setTypeface(Typeface.DEFAULT_BOLD)
        }
        val contentColor = ContextCompat.getColor(this,ColorRes2.item_title_color)
        arrayListOf(findViewById<CommonItemView>(ResourceIds.ssid_item),findViewById<CommonItemView>(ResourceIds.ip_address_item),findViewById<CommonItemView>(ResourceIds.rssi_item),findViewById<CommonItemView>(ResourceIds.speed_item),findViewById<CommonItemView>(ResourceIds.loss_ratio_item)).forEach {
            it.setTitleColor(contentColor)
        }
        arrayListOf(findViewById<CommonItemView>(ResourceIds.ssid_item).getRightContentTV(),findViewById<CommonItemView>(ResourceIds.ip_address_item).getRightContentTV(),findViewById<CommonItemView>(ResourceIds.rssi_item).getRightContentTV(),findViewById<CommonItemView>(ResourceIds.speed_item).getRightContentTV(),findViewById<CommonItemView>(ResourceIds.loss_ratio_item).getRightContentTV()).forEach {
            it.setTextColor(ContextCompat.getColor(this,ColorRes2.item_content_color))
        }
        arrayListOf(findViewById<CommonItemView>(ResourceIds.ssid_item).getDividerView(),findViewById<CommonItemView>(ResourceIds.ip_address_item).getDividerView(),findViewById<CommonItemView>(ResourceIds.rssi_item).getDividerView(),findViewById<CommonItemView>(ResourceIds.speed_item).getDividerView(),findViewById<CommonItemView>(ResourceIds.loss_ratio_item).getDividerView()).forEach {
            // The cast assumes the divider's parent gives it margin-capable layout params.
            // Assigning the params back makes the cleared margins take effect.
            val param = it.layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(0,0,0,0)
            it.layoutParams = param
        }
        getTitle()
    }
    private fun requestData() {
        showLoading()
        // Clearing the flag first lets a new poll loop run its iterations after an earlier loop
        // has stopped.
        autoRefresh = true
        lifecycleScope.launch {
            val getWifiStaticInfoTask = async { getWifiStaticInfo() }
            val getDeviceWifiNetWorkTask = async { getDeviceNetWork() }
            // Both requests run together, and the loading indicator hides only after both finish.
            // The polling started by getDeviceNetWork runs in its own launched coroutine, so it is
            // not awaited here.
            getWifiStaticInfoTask.await()
            getDeviceWifiNetWorkTask.await()
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    /**
     * Returns one time label per sample, in the same order as the samples, so the labels line up
     * by index with upstreamRateValues.
     */
    private fun upstreamTimes(beans: List<GetDeviceUpStreamWithDelayResp.DataBean.DeviceBrandWidthVOSBean>): List<String> {
         return formatUtcTimes(utcTime = beans.map {
             it.utcBandWidthTime
         }.toList())
     }

     /**
      * Turns each value into a chart unit label, for example "12" becomes "12KB/s".
      */
     private fun appendRateUnit(brands: List<String>): List<String> {
         return brands.map {

             "${it}KB/s"
         }.toList()
     }

    private fun upstreamRateValues(beans: List<GetDeviceUpStreamWithDelayResp.DataBean.DeviceBrandWidthVOSBean>): List<String> {
        return beans.map {
                it.bandWidth.toString()
        }.toList()
    }

     private fun delayTimes(beans: List<GetDeviceUpStreamWithDelayResp.DataBean.DeviceTimeDelayVOSBean>): List<String> {
         return formatUtcTimes(beans.map {
             it.utcTimeDelayTime
         }.toList())
     }

     /**
      * Turns each value into a chart unit label, for example "35" becomes "35ms".
      */
     private fun appendDelayUnit(delays: List<String>): List<String> {
         return delays.map {
             "${it}ms"
         }.toList()
     }

     private fun delayValueStrings(beans: List<GetDeviceUpStreamWithDelayResp.DataBean.DeviceTimeDelayVOSBean>): List<String> {
         return beans.map {
                 it.timeDelay.toString()
             }.toList()
     }

    private fun initData(){
        // Sets the starting state: the empty view is shown and both sections are hidden. Inside
        // each section, the placeholder is shown instead of the chart until data replaces it.
        findViewById<LinearLayout>(ResourceIds.empty_content_ll).visibility = View.VISIBLE
        findViewById<LinearLayout>(ResourceIds.upstream_rate_ll).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.network_delay_ll).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.upstream_rate_empty_lv).visibility = View.VISIBLE
        findViewById<LineChartView>(ResourceIds.upstream_rate_lcv).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.network_delay_empty_lv).visibility = View.VISIBLE
        findViewById<LineChartView>(ResourceIds.network_delay_lcv).visibility = View.GONE

        showLoading()
        lifecycleScope.launch {
            val getWifiStaticInfoTask = async { getWifiStaticInfo() }
            val getDeviceWifiNetWorkTask = async { getDeviceNetWork() }
            getWifiStaticInfoTask.await()
            getDeviceWifiNetWorkTask.await()
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    /**
     *  this function converts UTC timestamps in seconds to HH:mm:ss
     */
    private fun formatUtcTimes(utcTime: List<Long>): List<String> {

        return utcTime.map {
            // Seconds are multiplied by 1000 because format expects milliseconds, so 90 becomes
            // 90000 before formatting.
            format.format(it * 1000)
        }.toList()

    }
    private suspend fun getDeviceNetWork() {
        // The response itself is dropped. The completion callback launches the polling as a new
        // coroutine, so this function returns without waiting for the polling to finish.
        catchFlow({
            SmbCommonApiFacade.getDeviceNetWorkBySync(mDevice?.sn ?: "")
        }, completion = {
            lifecycleScope.launch {
                getDeviceUpStreamWithDelay()
            }
        }).collect(NetWorkCollector)
    }
    /**
     * Declared as an object because it keeps no state.
     */
    private object NetWorkCollector : FlowCollector<GetDeviceNetWorkBySyncResp>{
        // the response is not used; the request only leads to the completion above
        override suspend fun emit(value: GetDeviceNetWorkBySyncResp) {
        }
    }

    /**
     * this function used for getting upload bandwidth and delay as well
     */
    private suspend fun getDeviceUpStreamWithDelay(){
            // Sends at most 15 polls. After autoRefresh turns false, the remaining iterations skip
            // the request. Each value that reaches the collector while the flag is still true adds
            // a 2-second pause, so polling can last about 30 seconds plus request time.
            for (i in 0 .. 14){
                if (autoRefresh){
                    catchFlow({
                        // A thrown request error becomes null, so the collector receives null
                        // instead of an exception.
                        runCatching {
                            SmbCommonApiFacade.getDeviceUpStreamWithDelay(mDevice?.sn?:"")
                        }.getOrNull()
                    }).collect(UpStreamCollector(this))
                }
            }
    }

    /**
     * A new instance is made for each poll. It keeps the activity so it can reach its views, its
     * list helpers and the autoRefresh flag.
     */
    private class UpStreamCollector(private val activity: DeviceWiFiInfoActivity) : FlowCollector<GetDeviceUpStreamWithDelayResp?>{
        override suspend fun emit(value: GetDeviceUpStreamWithDelayResp?) {
            value.updateCharts()
        }

        private suspend fun GetDeviceUpStreamWithDelayResp?.updateCharts() {
            // A null or unsuccessful response leaves the charts as they are but still falls
            // through to the pause below.
            if (this != null && this.success){
                // bandwidth line chart
                val vBandWidth = activity.findViewById<LinearLayout>(ResourceIds.upstream_rate_empty_lv)
                val lBandWidth = activity.findViewById<LineChartView>(ResourceIds.upstream_rate_lcv)
                vBandWidth.visibility = View.GONE
                lBandWidth.visibility = View.VISIBLE
                // delay line chart
                val vDelay = activity.findViewById<LinearLayout>(ResourceIds.network_delay_empty_lv)
                val lDelay = activity.findViewById<LineChartView>(ResourceIds.network_delay_lcv)
                vDelay.visibility = View.GONE
                lDelay.visibility = View.VISIBLE
                // bandwidth entries
                val bandwidthList = this.data.deviceBrandWidthVOS.sortedWith(BandWidthComparator())
                val upStreamTimesBandwidth = activity.upstreamTimes(bandwidthList)
                val upStreamValuesBandwidth = activity.upstreamRateValues(bandwidthList)
                val upStreamUnitsBandwidth = activity.appendRateUnit(upStreamValuesBandwidth)
                val tvBandWidth = activity.findViewById<TextView>(ResourceIds.upstream_rate_tv)
                // Shows the newest bandwidth value, or "0KB/s" when the list is empty.
                tvBandWidth.text = "${upStreamValuesBandwidth.lastOrNull() ?: 0}KB/s"
                // delay entries
                val delayList = this.data.deviceTimeDelayVOS.sortedWith(DelayComparator())
                val upStreamTimesDelay = activity.delayTimes(delayList)
                val upStreamValuesDelay = activity.delayValueStrings(delayList)
                val upStreamUnitsDelay = activity.appendDelayUnit(upStreamValuesDelay)
                val tvDelay = activity.findViewById<TextView>(ResourceIds.network_delay_tv)
                tvDelay.text = "${upStreamValuesDelay.lastOrNull() ?: 0}ms"
                lBandWidth.setData(upStreamTimesBandwidth,upStreamValuesBandwidth,upStreamUnitsBandwidth)
                lDelay.setData(upStreamTimesDelay,upStreamValuesDelay,upStreamUnitsDelay)
                // stop polling once five samples of each kind have arrived
                if (this.data.deviceTimeDelayVOS.size == 5 && this.data.deviceBrandWidthVOS.size == 5){
                    activity.autoRefresh = false
                }
            }
            // The pause is skipped once polling has been stopped, so the loop ends without
            // waiting.
            if (activity.autoRefresh){
                delay(2000)
            }
        }
        private class BandWidthComparator : Comparator<GetDeviceUpStreamWithDelayResp.DataBean.DeviceBrandWidthVOSBean>{
            override fun compare(
                o1: GetDeviceUpStreamWithDelayResp.DataBean.DeviceBrandWidthVOSBean?,
                o2: GetDeviceUpStreamWithDelayResp.DataBean.DeviceBrandWidthVOSBean?
            ): Int {
                // compareValues puts a null bean or timestamp before any non-null one.
                return compareValues(o1?.utcBandWidthTime,o2?.utcBandWidthTime)
            }

        }
        private class DelayComparator : Comparator<GetDeviceUpStreamWithDelayResp.DataBean.DeviceTimeDelayVOSBean>{
            override fun compare(
                o1: GetDeviceUpStreamWithDelayResp.DataBean.DeviceTimeDelayVOSBean?,
                o2: GetDeviceUpStreamWithDelayResp.DataBean.DeviceTimeDelayVOSBean?
            ): Int {
                return compareValues(o1?.utcTimeDelayTime,o2?.utcTimeDelayTime)
            }
        }
    }

    /**
     * Each emitted response reveals the content sections and fills the five rows. A null SSID is
     * shown as an empty string, and speed and loss ratio get "(Mbps)" and "%" appended.
     */
    private suspend fun getWifiStaticInfo(){
        catchFlow({
            SmbCommonApiFacade.getDeviceStaticWifiInfo(mDevice?.sn?:"")
        }).collect {
            findViewById<LinearLayout>(ResourceIds.empty_content_ll).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.upstream_rate_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(ResourceIds.network_delay_ll).visibility = View.VISIBLE
            findViewById<CommonItemView>(ResourceIds.ssid_item).setRightContent(it.data.ssid ?: "")
            findViewById<CommonItemView>(ResourceIds.ip_address_item).setRightContent(it.data.ipAddress)
            findViewById<CommonItemView>(ResourceIds.rssi_item).setRightContent(it.data.rssi.toString())
            findViewById<CommonItemView>(ResourceIds.speed_item).setRightContent("${it.data.speed}(Mbps)")
            findViewById<CommonItemView>(ResourceIds.loss_ratio_item).setRightContent("${it.data.lossRatio}%")
        }
    }
}
