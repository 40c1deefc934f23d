/*
 * One room entry with name, index and availability, all nullable, defaulting to empty or zero.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AreaInfosItem(
    var roomName: String? = "",
    var index: Int? = 0,
    var available:Int? = 0
): Serializable {
}
