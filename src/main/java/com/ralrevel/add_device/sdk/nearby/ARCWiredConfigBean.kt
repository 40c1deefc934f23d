/*
 * Wired config data: JSON content, id, result flag, session and parameters, every field nullable.
 */
package com.ralrevel.add_device.sdk.nearby

import androidx.annotation.Keep

@Keep
data class ARCWiredConfigBean(
    var jsonContent: String?,
    var id: Int?,
    var result: Boolean?,
    var session: Long?,
    var params: ARCWiredConfigParamsBean?
)
