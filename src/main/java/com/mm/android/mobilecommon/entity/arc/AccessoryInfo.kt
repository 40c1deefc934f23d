/*
 * Accessory name, channel, model and availability, all nullable, defaulting to an empty string or
 * zero.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep

@Keep
class AccessoryInfo (
    var accessoryName:String? = "",
    var accessoryChannel:Int? = 0,
    var model:String? = "",
    var available:Int? = 0
        ) {
}
