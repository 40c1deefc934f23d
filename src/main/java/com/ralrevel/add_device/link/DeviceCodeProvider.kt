/*
 * Supplies a main and an alternate code, each through a suspend call.
 */
package com.ralrevel.add_device.link

interface DeviceCodeProvider {
    suspend fun getCode(): String
    suspend fun getAltCode(): String
}
