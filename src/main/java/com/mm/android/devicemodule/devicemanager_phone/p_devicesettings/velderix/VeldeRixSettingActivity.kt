/*
 * Shows a per-channel light settings screen with two entries, each visible only when the device's
 * cloud record reports the matching ability. The device and channel number come from the launching
 * intent and are shared by both entries. Tapping an entry shows a progress dialog and runs a query
 * through ProviderManager.getSassProvider() on the IO dispatcher. The callback hides the dialog
 * and either opens the next screen with a Bundle holding the device, channel number and result, or
 * shows a failure toast when nothing usable came back. findCachedView keeps each looked-up view so
 * later lookups by the same id reuse it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.EventLinkageVeldeRixSettingActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.VeldeRixPresetModeActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.velderix.VeldeRixPresetModeBean
import com.mm.android.mobilecommon.entity.velderix.LinkageVeldeRixParamBean
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class VeldeRixSettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set from the intent in initData and read by both queries and both navigation methods.
     */
    private var device: Device? = null
    /**
     * Stays -1 when the intent carries no "channelNum" extra.
     */
    private var channelNum = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_strip_setting)
        // The title bar is set up first, then the entries' visibility, and click listeners last,
        // so a click can only reach a query after device and channelNum have been read.
        initView()
        initData()
        setClickListeners()
    }

    private fun setClickListeners() {
        (findCachedView(R.id.cs_velderix_eventlinkage) as CommonItemView).setOnClickListener(this)
        (findCachedView(R.id.cs_velderix_mode) as CommonItemView).setOnClickListener(this)
    }

    private fun initData() {
        device = intent.getSerializableExtra("device") as Device
        channelNum = intent.getIntExtra("channelNum", -1)
        // Comparing with true makes a null device, a null cloudDevice or a missing ability all
        // count as false, which hides the entry.
        val hasEventlinkage: Boolean = device?.cloudDevice?.hasAbility("VeldeRix") == true
        val hasMode: Boolean = device?.cloudDevice?.hasAbility("VeldeRixMode") == true
        (findCachedView(R.id.cs_velderix_eventlinkage) as CommonItemView).setVisibility(if (hasEventlinkage) View.VISIBLE else View.GONE)
        (findCachedView(R.id.cs_velderix_mode) as CommonItemView).setVisibility(if (hasMode) View.VISIBLE else View.GONE)
    }

    private fun initView() {
        initTitle()
    }

    private fun initTitle() {
        findViewById<ImageView>(R.id.back_iv).setBackgroundResource(R.drawable.common_title_back)
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        findViewById<ImageView>(R.id.right_more).setVisibility(View.INVISIBLE)
        findViewById<TextView>(R.id.title).text = resources.getString(R.string.light_strip_setting)
    }

    // Views already looked up, keyed by their id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * On a cache miss the view is found with findViewById and stored only if found, so an id with
     * no view is searched again on every call.
     */
    fun findCachedView(resId: Int): View? {
        var v = viewCache[resId]
        if (v == null) {
            v = findViewById<View>(resId)
            if (v != null) {
                viewCache[resId] = v
            }
        }
        return v
    }

    override fun onClick(v: View?) {
        // A null view maps to -1, which matches none of the ids below, so the click is ignored.
        val viewId = v?.id ?: -1
        if (viewId == R.id.back_iv) {
            finish()
        } else if (viewId == R.id.cs_velderix_eventlinkage) {
            queryEventLinkageVeldeRixSetting()
        } else if (viewId == R.id.cs_velderix_mode) {
            queryVeldeRixModeConfig()
        }
    }

    private fun queryEventLinkageVeldeRixSetting() {
        load {
            showProgressDialog(R.string.common_loading, false)
            withContext(Dispatchers.IO) {
                // The four linkage types asked for here are the same four that the callback gives
                // display names to.
                val operate = ArrayList<String>()
                operate.add(DeviceConstantHelper.LINKAGE_TYPE_MOTION)
                operate.add(DeviceConstantHelper.LINKAGE_TYPE_HUMAN)
                operate.add(DeviceConstantHelper.LINKAGE_TYPE_VEHICLE)
                operate.add(DeviceConstantHelper.LINKAGE_TYPE_ANIMAL)
                val result = ProviderManager.getSassProvider().linkageQuery(device?.cloudDevice?.sn, channelNum, operate, 60000)
                result
            }
        }.thenWithError { t: List<LinkageVeldeRixParamBean>?, code, msg ->
            hideProgressDialogFragment()
            // A null or empty list is treated as a failed query and ends in the toast below.
            if (!t.isNullOrEmpty()) {
                // Each entry is given a display name by its type; an entry with any other type
                // keeps whatever name it already had.
                t.forEach { linkageVeldeRixParamBean ->
                    when (linkageVeldeRixParamBean.type) {
                        DeviceConstantHelper.LINKAGE_TYPE_MOTION -> linkageVeldeRixParamBean.eventLinkageName = getString(R.string.remote_recotd_type_motion)
                        DeviceConstantHelper.LINKAGE_TYPE_HUMAN -> linkageVeldeRixParamBean.eventLinkageName = getString(R.string.remote_type_intellect_person)
                        DeviceConstantHelper.LINKAGE_TYPE_VEHICLE -> linkageVeldeRixParamBean.eventLinkageName = getString(R.string.vehicle_detect_label)
                        DeviceConstantHelper.LINKAGE_TYPE_ANIMAL -> linkageVeldeRixParamBean.eventLinkageName = getString(R.string.remote_type_intellect_animal)
                    }
                    // A null or empty lightMode is replaced by LIGHT_MODE_DEFAULT, so the next
                    // screen always receives a mode value.
                    if (linkageVeldeRixParamBean.lightMode != null) {
                        if (linkageVeldeRixParamBean.lightMode!!.isEmpty()) {
                            linkageVeldeRixParamBean.lightMode = DeviceConstantHelper.LIGHT_MODE_DEFAULT
                        }
                    } else {
                        linkageVeldeRixParamBean.lightMode = DeviceConstantHelper.LIGHT_MODE_DEFAULT
                    }
                    // A missing or zero brightness becomes 5; for example 0 becomes 5, while 3 is
                    // left as 3.
                    if (linkageVeldeRixParamBean.brightness == null || linkageVeldeRixParamBean.brightness == 0) {
                        linkageVeldeRixParamBean.brightness = 5
                    }
                }
                // The list is passed on after its entries have been filled in place.
                goToEventLinkageSetting(t as ArrayList<LinkageVeldeRixParamBean>)
            } else {
                showToast(R.string.common_query_failed)
            }
        }
    }

    private fun goToEventLinkageSetting(list: ArrayList<LinkageVeldeRixParamBean>) {
        // Uses the same "device" and "channelNum" keys that initData reads from this screen's own
        // intent.
        val bundle = Bundle()
        bundle.putSerializable("device", device)
        bundle.putInt("channelNum", channelNum)
        bundle.putSerializable("eventLinkageVeldeRixConfig", list)
        goToActivity(EventLinkageVeldeRixSettingActivity::class.java, bundle)
    }

    private fun queryVeldeRixModeConfig() {
        load {
            showProgressDialog(R.string.common_loading, true)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().modeQuery(device?.cloudDevice?.sn, channelNum, 60000)
            }
        }.thenWithError { t: VeldeRixPresetModeBean?, code, msg ->
            hideProgressDialogFragment()
            // A null result is the only failure case here, since there is no list to check for
            // emptiness.
            if (t != null) {
                goToPresetModeSetting(t)
            } else {
                showToast(R.string.common_query_failed)
            }
        }
    }

    private fun goToPresetModeSetting(veldeRixModeConfig: VeldeRixPresetModeBean) {
        // Built the same way as the event-linkage bundle, with the mode result stored under
        // "veldeRixModeConfig".
        val bundle = Bundle()
        bundle.putSerializable("device", device)
        bundle.putInt("channelNum", channelNum)
        bundle.putSerializable("veldeRixModeConfig", veldeRixModeConfig)
        goToActivity(VeldeRixPresetModeActivity::class.java, bundle)
    }
}
