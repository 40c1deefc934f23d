/*
 * Holds permission timing fields; every field defaults to zero or an empty string.
 */
package com.mm.android.sassmodule.repo.network

data class SiteOptPermission(
    var duration: Int = 0,
    var endTime: Long = 0L,
    var permissionType: String = "",
    var remainTime: Int = 0,
    var startTime: Long = 0L
)
