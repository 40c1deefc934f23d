/*
 * Declares snapshot file path lookup and reading or updating a device's stored password by id.
 */
package app.router.bridge

interface DeviceConfigApi {

    fun getDeviceSnapshotFilePath(
        deviceId: String,
        channelId: String,
        screenshotSavePath: String? = null
    ): String

    fun getDeviceUpdatePwd(deviceId: String): String?

    fun updateDevicePwd(id: String, pwd: String)
}
