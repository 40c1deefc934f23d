/*
 * Holds an auth type, share start, end and period, and optional permission types.
 */
package com.mm.android.sassmodule.repo.network

data class DevicePermissionVO(
    var deviceAuthType: String?,
    var shareEndTime: Long = 0,
    var sharePeriod: Int = 0,
    var shareStartTime: Long = 0,
    var permissionTypeList: List<PermissionType>? = null
)
