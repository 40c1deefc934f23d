/*
 * Opens a device's detail page in Flutter. operate launches in the fragment's lifecycleScope,
 * looks up the page URL for the device and channel catalogs, and then either shows a not-supported
 * toast or routes there with the device's fields as parameters. Device and Alarm are the only
 * subclasses and differ only in where the catalogs and params come from.
 */
package com.zalletia.frame.utils

import androidx.lifecycle.lifecycleScope
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.network.NetworkDeviceListFragment
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.CareDevice
import kotlinx.coroutines.launch

sealed class DeviceDetailOperation private constructor(
    private val deviceCatalog: String,
    private val isOnline: Boolean,
    private val fragment: BaseFrameFragment,
    private val params: suspend () -> Map<String, Any?>,
    private var channelCatalog: String = "",
) : DeviceOperation {

    override fun operate() {
        fragment.lifecycleScope.launch {
            val url =
                FrameConstants.getFlutterUrl(deviceCatalog, true, channelCatalog = channelCatalog)
            if (url.isEmpty()) {
                fragment.toast(R.string.common_msg_dev_not_supported)
            } else {
                // params runs inside the coroutine on each operate call, and the network device
                // list adds isShowDeviceSearch = true on top.
                val params = if (fragment is NetworkDeviceListFragment) {
                    params() + ("isShowDeviceSearch" to true)
                } else {
                    params()
                }
                fragment.routeToFlutter(url, params)
            }
        }
    }

    class Device(device: CareDevice, fragment: BaseFrameFragment) :
        DeviceDetailOperation(
            deviceCatalog = device.deviceCatalog,
            isOnline = device.isOnline,
            fragment = fragment,
            params = { device.toMap() },
            channelCatalog = device.channelCatalog
        )

    /**
     * Alarm hubs pass no channel catalog, so the lookup uses the default empty string.
     */
    class Alarm(device: AlarmHub, fragment: BaseFrameFragment) :
        DeviceDetailOperation(
            deviceCatalog = device.deviceCatalog,
            isOnline = true,
            fragment = fragment,
            params = { device.toMap() }
        )
}
