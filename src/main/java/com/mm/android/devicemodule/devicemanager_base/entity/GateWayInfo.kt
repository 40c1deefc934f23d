/*
 * Immutable data record of a gateway's id, name, catalog, version and integer status.
 */
package com.mm.android.devicemodule.devicemanager_base.entity

import androidx.annotation.Keep

@Keep
data class GateWayInfo(
    val deviceId: String?,
    val deviceName: String?,
    val deviceCatalog: String?,
    val version: String?,
    val status: Int
)
