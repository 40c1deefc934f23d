/*
 * Turns an ImageSource into an image URL. Direct sources return their url, and the other two kinds
 * ask the default image provider, either by model and sid or by JSON and image type; a null answer
 * becomes an empty string.
 */
package com.ralrevel.utils

import com.fendarel.RouterProviders
import com.ralrevel.constant.DeviceModelImageType

class DeviceImageUrls {
    companion object {
        fun getImageUrl(way: ImageSource): String{
            return when (way) {
                is ImageSource.Direct -> way.url
                is ImageSource.TypeOrSid -> {
                    // Only the middle and large icon types get their own calls, and every other
                    // type falls back to the plain icon lookup.
                    when (way.deviceModelImageType) {
                        DeviceModelImageType.deviceIconMiddle -> RouterProviders.getDefaultImageProvider().getDeviceMiddleIconByTypeOrSid(deviceMode = way.deviceModel, sid = way.sid)
                        DeviceModelImageType.deviceIconLarge -> RouterProviders.getDefaultImageProvider().getDeviceLargeIconByTypeOrSid(deviceMode = way.deviceModel, sid = way.sid)
                        else -> RouterProviders.getDefaultImageProvider().getDeviceIconByTypeOrSid(deviceMode = way.deviceModel, sid = way.sid)
                    }.orEmpty()
                }

                is ImageSource.DeviceModelImageJson -> {
                    RouterProviders.getDefaultImageProvider().getDeviceImageUrlByType(jsonObject = way.deviceModelImageJson, imageType = way.deviceModelImageType).orEmpty()
                }
            }
        }
    }
}
