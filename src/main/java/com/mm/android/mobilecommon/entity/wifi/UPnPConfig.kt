/*
 * Mutable UPnP mapping entry; serviceType starts as "-1" rather than null.
 */
package com.mm.android.mobilecommon.entity.wifi

class UPnPConfig {
    var enable = false
    var working = false
    var outerPort = 0
    var name: String? = null
    var protocol: String? = null
    var innerPort: String? = null
    var serviceType = "-1"
}
