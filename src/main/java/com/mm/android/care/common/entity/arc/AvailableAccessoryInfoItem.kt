/*
 * Serializable accessory entry; indexInfo is non-null with a fresh IndexInfo default, while the
 * other fields are nullable.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class AvailableAccessoryInfoItem (
    var accessoryName: String? ="",
    var accessoryChannel: Int? = 0,
    var indexInfo: IndexInfo = IndexInfo(),
    var model: String? = "",
    var available: Int? = 0
    ): Serializable {
}
