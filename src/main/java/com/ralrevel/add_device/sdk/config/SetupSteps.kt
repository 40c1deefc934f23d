/*
 * Declares two suspending setup steps: waiting for the device, then checking the network.
 */
package com.ralrevel.add_device.sdk.config

interface SetupSteps {
    suspend fun waitForDevice()
    suspend fun checkNetwork()
}
