/*
 * Opens the Flutter page for bridge STA devices. The site id, device id and MAC list are passed as
 * route parameters, with no checks and no state kept between calls.
 */
package com.zalletia.frame.utils

import com.zalletia.frame.ui.base.BaseFrameFragment

class STAOperation(
    private val deviceMacs: List<String>,
    private val siteId: String,
    private val deviceId: String,
    private val fragment: BaseFrameFragment
) : DeviceOperation {

    override fun operate() {
        fragment.routeToFlutter(
            "ecloud://flutterPage/BridgeStaDeviceListScreen",
            mapOf(
                "siteId" to siteId,
                "deviceId" to deviceId,
                "deviceMacs" to deviceMacs
            )
        )
    }

}
