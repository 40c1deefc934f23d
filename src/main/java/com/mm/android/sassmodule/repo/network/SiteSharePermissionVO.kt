/*
 * Mutable holder for a share's time window, period and optional site permission list.
 */
package com.mm.android.sassmodule.repo.network

data class SiteSharePermissionVO(
    var shareEndTime: Long = 0,
    var sharePeriod: Int = 0,
    var shareStartTime: Long = 0,
    var siteOptPermissions: List<SiteOptPermission>? = null
)
