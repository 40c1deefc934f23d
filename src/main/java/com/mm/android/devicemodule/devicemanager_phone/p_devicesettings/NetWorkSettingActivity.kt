/*
 * Lists network options for a device and opens the matching settings screen for each one. initData
 * reads the Device from the intent, hides the wired and cellular rows, and shows the Wi-Fi row
 * only when the cloud device has the "WLAN" ability. The wired, Wi-Fi and cellular screens receive
 * the "deviceSN" string taken from this activity's own intent, while the MTU screen receives the
 * whole Device. The wired and cellular screen classes come from the alarm-gateway provider in
 * ProviderManager.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.MTUSettingActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class NetWorkSettingActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id once and caches it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * Assigned in initData, which runs last in onCreate; the listeners bound before that read it
     * only when a row is clicked.
     */
    lateinit var device: Device

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_network_setting_layout)
        initView()
        bindEvent()
        initData()
    }

    private fun initData() {
        // The cast is to a non-null Device, so a missing "device" extra makes this line throw.
        device = intent.getSerializableExtra("device") as Device
        findCachedView<DHBasicTextView>(ResourceIds.tv_wired_setting).visibility = View.GONE
        findCachedView<DHBasicTextView>(ResourceIds.tv_cellular_setting).visibility = View.GONE
        // A null cloud device also hides the Wi-Fi row.
        findCachedView<DHBasicTextView>(ResourceIds.tv_wifi_config).visibility =
            if (device.cloudDevice != null && device.cloudDevice.hasAbility("WLAN")) View.VISIBLE else View.GONE
    }

    private fun bindEvent() {
        findCachedView<DHBasicTextView>(ResourceIds.tv_wired_setting).setOnClickListener { v ->
            val intent = Intent()
            // The serial number is passed on unchanged, so if this activity was started without
            // "deviceSN" the extra carries null.
            intent.putExtra("deviceSN", this.intent.getStringExtra("deviceSN"))
            intent.setClass(this, ProviderManager.getAlarmGatewayProvider().arcWiredNetWorkSettingActivityClass)
            goToActivity(intent) }

        findCachedView<DHBasicTextView>(ResourceIds.tv_wifi_config).setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra("deviceSN", this.intent.getStringExtra("deviceSN"))
            intent.setClass(this, DeviceWifiConfigListActivity::class.java)
            goToActivity(intent)
        }

        findCachedView<DHBasicTextView>(ResourceIds.tv_cellular_setting).setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra("deviceSN", this.intent.getStringExtra("deviceSN"))
            intent.setClass(this, ProviderManager.getAlarmGatewayProvider().arcNetworkSettingCellularActivityClass)
            goToActivity(intent)
        }

        findCachedView<DHBasicTextView>(ResourceIds.tv_mtu_setting).setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra("device", device)
            intent.setClass(this, MTUSettingActivity::class.java)
            goToActivity(intent)
        }
    }

    private fun initView() {
        val title: CommonTitle = findCachedView(ResourceIds.title_bar)
        title.initView(DrawableRes2.theme_back, 0, StringRes2.network_setting)
        // Flag 0 from the title closes the screen, and any other flag is ignored.
        title.setOnTitleClickListener { flag ->
            if(flag == 0) finish()
        }
    }
}
