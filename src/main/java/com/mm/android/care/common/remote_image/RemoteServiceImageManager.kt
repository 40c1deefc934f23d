/*
 * Builds remote device-icon URLs from the image address kept in shared preferences, and keeps an
 * in-memory registry of RemoteServiceImage objects per device. Each icon getter returns an empty
 * string when no image address is stored or no identifier is given. Otherwise it appends
 * /device/image/<encoded id>/<icon file>. The registry is filled through putImage, read through
 * getRemoteServiceImage and emptied by clear.
 */
package com.mm.android.care.common.remote_image

import android.net.Uri
import com.mm.android.care.common.utils.SharedPreferUtility

object RemoteServiceImageManager {

    const val KEY_V2_COMMON_LIST = "v2_common_list"

    /**
     * Maps a device id to its image set; entries are created lazily by putImage and stay until
     * clear is called.
     */
    private val mRemoteServiceImageMap: MutableMap<String, RemoteServiceImage> = mutableMapOf()


    fun clear() = mRemoteServiceImageMap.clear()

    /**
     * 获取远程大图标
     * @param sid 设备sid，为空时使用设备型号
     * @param deviceMode 设备型号
     */
    fun getRemoteDeviceIconWithLarge(sid: String?, deviceMode: String?): String {
        val imageAddress = SharedPreferUtility.getImageAddress()
        // A non-empty sid wins over deviceMode, and the chosen id goes through Uri.encode; for
        // example, sid null and deviceMode "A B" give the segment A%20B, so the URL ends in
        // /device/image/A%20B/DeviceIconLarge.png.
        return if (imageAddress.isNullOrEmpty()) {
            ""
        } else if (!sid.isNullOrEmpty() || !deviceMode.isNullOrEmpty()) {
            "$imageAddress/device/image/${Uri.encode(if (sid.isNullOrEmpty()) deviceMode else sid)}/DeviceIconLarge.png"
        } else ""
    }

    /**
     * 获取远程中图标
     * @param sid 设备sid，为空时使用设备型号
     * @param deviceMode 设备型号
     */
    fun getRemoteDeviceIconWithMiddle(sid: String?, deviceMode: String?): String {
        val imageAddress = SharedPreferUtility.getImageAddress()
        // Same rule as the large icon; only the file name differs.
        return if (imageAddress.isNullOrEmpty()) {
            ""
        } else if (!sid.isNullOrEmpty() || !deviceMode.isNullOrEmpty()) {
            "$imageAddress/device/image/${Uri.encode(if (sid.isNullOrEmpty()) deviceMode else sid)}/DeviceIconMiddle.png"
        } else ""
    }

    /**
     * 获取远程小图标
     * @param sid 设备sid，为空时使用设备型号
     * @param deviceMode 设备型号
     */
    fun getRemoteDeviceIconWithSmall(sid: String?, deviceMode: String?): String {
        val imageAddress = SharedPreferUtility.getImageAddress()
        // Same rule as the large icon; only the file name differs.
        return if (imageAddress.isNullOrEmpty()) {
            ""
        } else if (!sid.isNullOrEmpty() || !deviceMode.isNullOrEmpty()) {
            "$imageAddress/device/image/${Uri.encode(if (sid.isNullOrEmpty()) deviceMode else sid)}/DeviceIconSmall.png"
        } else ""
    }

    /**
     * 获取远程V2版本图标
     * @param deviceMode 设备型号
     */
    fun getRemoteDeviceIconWithV2CommonList(deviceMode: String?): String {
        val imageAddress = SharedPreferUtility.getImageAddress()
        // Only deviceMode is used here, and the file name is KEY_V2_COMMON_LIST followed by .png.
        return if (imageAddress.isNullOrEmpty()) {
            ""
        } else if (!deviceMode.isNullOrEmpty()) {
            "$imageAddress/device/image/${Uri.encode(deviceMode)}/v2_common_list.png"
        } else ""
    }

    fun getRemoteServiceImage(deviceId: String): RemoteServiceImage? {
        // An empty id gives null without a lookup, the same result as an unknown id.
        if (deviceId.isEmpty()) return null
        return mRemoteServiceImageMap[deviceId]
    }

    /**
     * 获取远程大图标
     * @param deviceMode 设备型号
     */
    fun getRemoteDeviceIconWithLarge(deviceMode: String?): String {
        val imageAddress = SharedPreferUtility.getImageAddress()
        // This overload ignores sid and always keys the URL by deviceMode.
        return if (imageAddress.isNullOrEmpty()) {
            ""
        } else if (!deviceMode.isNullOrEmpty()) {
            "$imageAddress/device/image/${Uri.encode(deviceMode)}/DeviceIconLarge.png"
        } else ""
    }

    fun putImage(deviceId: String, key: String, url: String) {
        // An empty deviceId or key makes the call a no-op, so the registry never holds an empty
        // key.
        if (deviceId.isEmpty() || key.isEmpty()) return
        // Gets or creates the device's image set, so later keys for the same device land in one
        // object.
        var remoteServiceImage = mRemoteServiceImageMap[deviceId]
        if (remoteServiceImage == null) {
            remoteServiceImage = RemoteServiceImage()
            mRemoteServiceImageMap[deviceId] = remoteServiceImage
        }
        remoteServiceImage.putImageUrl(key, url)
    }



}
