/*
 * Holds eight nullable string fields, each defaulting to an empty string, so omitted arguments
 * give "" rather than null.
 */
package com.mm.android.care.common.eventbus.event

data class SwitchOneCodeEvent(
    val siteId: String? = "",
    val deviceId: String? = "",
    val deviceType: String? = "",
    val deviceExist: String? = "",
    val status: String? = "",
    val sc: String? = "",
    val pid: String? = "",
    val dn: String? = ""
)
