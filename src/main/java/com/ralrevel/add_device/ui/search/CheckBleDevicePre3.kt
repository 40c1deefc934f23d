package com.ralrevel.add_device.ui.search

/**
 * A private suspending function with an empty body, which does nothing.
 */
private suspend fun checkBleDevicePre3() {
}
