/*
 * Captures the nullable channel-to-resolution-list map type so Gson can deserialize cached
 * resolutions.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem

class DeviceResolutionsCacheTypeToken :
    TypeToken<MutableMap<Int, MutableList<VideoResolutionItem>>?>() {
}
