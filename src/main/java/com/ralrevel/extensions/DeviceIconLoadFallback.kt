/*
 * Runs as a fallback callback when a device icon fails to load, and picks a built-in icon resource
 * to put into the target view. The mode passed in chooses the source. Mode 1 asks the app bridge
 * for the icon of the device entity. Mode 2 looks the icon up by hwid and device type. Any other
 * value leaves the view unchanged.
 */
package com.ralrevel.extensions

import android.util.Log
import android.widget.ImageView
import com.fendarel.RouterProviders
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.utils.DeviceUtilStub

/**
 * Being a () -> Unit, an instance can be passed straight in as the onFailure callback of
 * loadDeviceIcon.
 */
class DeviceIconLoadFallback(
    private val failLoadHandleWay: Int,
    private val targetView: ImageView,
    private val deviceEntity: IDeviceEntity,
    private val hwid: String,
    private val deviceType: Int,
    exceptionLoadWay: DeviceUtilStub
) : () -> Unit {
    override fun invoke() {
        when (failLoadHandleWay) {
            1 -> {
                Log.d(
                    "DeviceIconImageUtil",
                    "loadDeviceIconImage: failLoadHandleWay(GET_DEFAULT_ICON_BY_DEVICE)"
                )
                targetView.setImageResource(
                    RouterProviders.factory.appBridge.getDeviceIcon(
                        deviceEntity
                    )
                )
            }

            2 -> {
                Log.d(
                    "DeviceIconImageUtil",
                    "loadDeviceIconImage: failLoadHandleWay(GET_DEFAULT_ICON_BY_HWID_AND_TYPE)"
                )
                targetView.setImageResource(
                    getImageByHwidAndType(
                        hwid,
                        deviceType,
                        exceptionLoadWay = null
                    )
                )
            }
        }
    }
}
