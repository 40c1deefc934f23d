package com.fendarel.api

import app.router.bridge.DeviceConfigApi

/**
 * The multi-window player module: snapshot paths and the passwords updated while playing.
 */
interface IMultiWindowPlay : IBaseProvider, DeviceConfigApi {

    fun getScreenShotFilePath(deviceId: String, channelId: String): String =
        getDeviceSnapshotFilePath(deviceId, channelId)
}
