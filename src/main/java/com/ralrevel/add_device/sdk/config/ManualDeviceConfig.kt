/*
 * Device configuration for manual mode that always reports itself ready and does nothing to
 * prepare.
 */
package com.ralrevel.add_device.sdk.config

import com.ralrevel.add_device.data.model.DeviceModel

/**
 * æ‰‹åŠ¨é…ç½®æ¨¡å¼è®¾å¤‡é…ç½®å®ç°
 */
class ManualDeviceConfig(private val model: DeviceModel) : AbsDeviceWifiConfig(model) {
    /**
     * Returns true on every call, so nothing has to be checked before this mode counts as ready.
     */
    override suspend fun checkReady(): Boolean {
       return true
    }

    /**
     * Empty body, so calling prepare has no effect in manual mode.
     */
    override suspend fun prepare() {
    }

}
