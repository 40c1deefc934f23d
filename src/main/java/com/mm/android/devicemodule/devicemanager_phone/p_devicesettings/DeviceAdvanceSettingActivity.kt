/*
 * Hosts a device's advanced settings web page inside a bridged WebView screen. onCreate reads the
 * device and the tunnel info bean from the intent; initView then binds the WebView, creates the
 * bridge, loads the tunnel URL and exposes a "JSBridge" object to page scripts. The page closes
 * the screen by calling callNative("backNative").
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp
import com.landatix.DHBWebViewBridge
import com.landatix.DHBridgeWebViewActivity
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.entity.db.Device

@Route(path = "/DeviceModule/activity/DeviceAdvanceSettingActivity")
class DeviceAdvanceSettingActivity : DHBridgeWebViewActivity() {
    private var device: Device? = null
    private var tunnelInfo: CreateIotTunnelServerResp.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_advance_new)
        device = intent.getSerializableExtra("device") as Device?
        tunnelInfo = intent.getSerializableExtra("DEVICE_ADVANCE_SETTING_INFO") as? CreateIotTunnelServerResp.DataBean
        initView()
    }

    private fun initView() {
        webView = findViewById<View>(R.id.wv_advance) as WebView
        bridge = DHBWebViewBridge(webView, this)
        // With no tunnel info or no URL, nothing is loaded and the WebView stays blank.
        tunnelInfo?.iotTunnelUrl?.let {
            webView.loadUrl(it)
        }
        webView.addJavascriptInterface(JsBridge(this), "JSBridge")
    }

    class JsBridge(private var activity: DHBridgeWebViewActivity) {
        private val expectedAction = "backNative"
        @JavascriptInterface
        fun callNative(action: String) {
            // Any action other than "backNative" does nothing.
            if (expectedAction == action) {
                activity.finish()
            }
        }
    }


    override fun onDestroy() {
        // The parent's onDestroy runs first; then the bridge is dropped and the WebView is
        // destroyed and released.
        super.onDestroy()
        bridge = null
        webView.destroy()
        webView = null
    }
}
