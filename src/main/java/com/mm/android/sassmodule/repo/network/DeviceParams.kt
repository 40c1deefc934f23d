/*
 * Bundles page number and size, site, catalog, and optional keyword and status-list filters that
 * default to null.
 */
package com.mm.android.sassmodule.repo.network

class DeviceParams(
    val page: Int,
    val pageSize: Int,
    val siteId: String,
    val siteName: String,
    val catalog: String,
    val keyword: String? = null,
    val onlineStatusList: List<Int>? = null,
    val authorizationStatusList: List<Int>? = null,
    val defenceStatusList: List<Int>? = null
)
