/*
 * Opens the gateway care page in two steps. It first saves the requested default device through
 * DssConfigPreferencesUtils, then posts a FlutterExEvent named GatewayCarePage with the caller's
 * bundle on the default EventBus.
 */
package com.mm.android.mobilecommon.flutter

import android.os.Bundle
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils
import com.mm.android.unifiedapimodule.ProviderManager
import org.greenrobot.eventbus.EventBus

object FlutterRoutes {

    /**
     * @param deviceId 默认页设备
     * @param bundle 跳转参数
     */
    @JvmStatic
    fun launchGatewayCarePage(deviceId: String?, bundle: Bundle) {
        val provider = ProviderManager.getAppProvider()
        // The device is saved before the event is posted, and a null device id is saved as an
        // empty string.
        DssConfigPreferencesUtils.getInstance(provider.getAppContext())
            .setStartDefaultPageDevice(deviceId ?: "")

        EventBus.getDefault().post(FlutterExEvent("GatewayCarePage", bundle))
    }
}
