/*
 * Updates a cached device's fields in place: the first device from the provider with a matching id
 * and fromCloud() true gets the new value, and with no match nothing changes.
 */
package com.mm.android.mobilecommon.utils

import com.fendarel.RouterProviders

fun updateEncryptMode(deviceId: String, encryptMode: Int) {
    RouterProviders.getDeviceProvider().getAllDevices()
        .firstOrNull { it -> it.deviceId == deviceId && it.fromCloud() }
        ?.let {
            it.encryptMode = encryptMode
        }
}

fun updateTLSEnable(deviceId: String, tlsEnable: Int) {
    RouterProviders.getDeviceProvider().getAllDevices()
        .firstOrNull { it -> it.deviceId == deviceId && it.fromCloud() }
        ?.let {
            it.tlsEnable = tlsEnable
        }
}
