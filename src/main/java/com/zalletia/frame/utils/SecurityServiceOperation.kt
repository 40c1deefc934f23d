/*
 * Logs a native statistics event and then opens the Flutter page that lists security companies to
 * bind. The page receives the device's id, catalog, source type and defence status.
 */
package com.zalletia.frame.utils

import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.ProviderManager
import com.mm.android.care.evnetstatistics.IEventStatisticV2

class SecurityServiceOperation(
    private val deviceCatalog: String,
    private val deviceId: String,
    private val sourceType: String,
    private val fragment: BaseFrameFragment,
    private val defenceStatus : Int
) : DeviceOperation {

    override fun operate() {
        val eventStatisticV2Provider: IEventStatisticV2 = ProviderManager.getEventStatisticV2Provider()
        // The event is sent before routing, so it is recorded on every call to operate.
        eventStatisticV2Provider.onNativeEvent("care_site_security_company")
        fragment.routeToFlutter(
            url = "ecloud://flutterPage/BindCompanyListScreen",
            params = mapOf(
                "deviceId" to deviceId, "deviceCatalog" to deviceCatalog,
                "sourceType" to sourceType, "defenceStatus" to defenceStatus
            )
        )
    }
}
