/*
 * Supplies the device serial number and password, each through a suspending call.
 */
package com.ralrevel.add_device.link

interface AddDeviceDataSource {
    suspend fun getSn(): String

    suspend fun getDevPwd(): String
}
