package com.ralrevel.device_set.provider

import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterProviders
import com.fendarel.api.IDeviceSetBridge
import com.fendarel.provider.BaseProvider

/**
 * The device check's service, found at /device_detection/provider: when the checked device is
 * gone, the check is left for the play side, which closes its route.
 */
@Route(path = "/device_detection/provider")
class DeviceDetectionProvider : BaseProvider(), IDeviceSetBridge {
    override fun openPlayHome() {
        RouterProviders.getPlay().finishRoute()
    }
}
