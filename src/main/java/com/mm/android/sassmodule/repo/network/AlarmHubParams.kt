/*
 * Holds page, page size and site values, with optional status, device and id-or-name filters that
 * default to empty.
 */
package com.mm.android.sassmodule.repo.network

class AlarmHubParams(
    val page: Int,
    val pageSize: Int,
    val siteId: String,
    val siteName: String,
    val onlineStatus: List<Int> = emptyList(),
    val deviceId: String = "",
    val filterIdOrName: String = "",
)
