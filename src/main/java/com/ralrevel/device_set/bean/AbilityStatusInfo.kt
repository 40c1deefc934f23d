/*
 * Holds ability status maps: device-wide key/value pairs plus per-channel maps keyed by channel
 * number.
 */
package com.ralrevel.device_set.bean

import android.util.SparseArray
import java.util.HashMap

data class AbilityStatusInfo(
    var deviceMap: HashMap<String, String> = hashMapOf(),
    var channelArray: SparseArray<HashMap<String, String>> = SparseArray()
)
