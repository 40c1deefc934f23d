/*
 * UPnP status result with outer address, port and a list of UPnPConfig entries.
 */
package com.mm.android.mobilecommon.entity.wifi

class UPnPResult {
    var enable = false

    var startDeviceDiscover = false

    var outerAddress: String? = null

    var outerPort: String? = null
    var upnpConfigs: List<UPnPConfig>? = null

    var mode = ""
}
