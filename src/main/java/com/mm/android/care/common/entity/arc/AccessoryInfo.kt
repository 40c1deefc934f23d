/*
 * Basic accessory record: name, channel, model and an availability code defaulting to zero.
 */
package com.mm.android.care.common.entity.arc

class AccessoryInfo(
    var accessoryName: String? = "",
    var accessoryChannel: Int? = 0,
    var model: String? = "",
    var available: Int? = 0
)
