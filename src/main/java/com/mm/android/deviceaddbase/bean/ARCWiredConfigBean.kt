/*
 * Holds JSON content, an id, a result, a session and params. No field has a default, so each must
 * be passed, even as null.
 */
package com.mm.android.deviceaddbase.bean

data class ARCWiredConfigBean(
    var jsonContent: String?,
    var id: Int?,
    var result: Boolean?,
    var session: Long?,
    var params: ARCWiredConfigParamsBean?
)
