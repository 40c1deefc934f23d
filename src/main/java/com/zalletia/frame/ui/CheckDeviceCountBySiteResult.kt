package com.zalletia.frame.ui

import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.DeviceParams
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun checkDeviceCountBySiteResult(site: SiteEntity): Boolean {
    // first page with a single entry is enough to know whether the site has devices
    val params =
        DeviceParams(1, 1, site.id, site.name, "")
    return try {
        val opsSiteDevicePage = NetworkAdapter.getInstance().getOpsSiteDevicePage(params)
        // A null or empty page counts as no devices, and any request error also reports false.
        opsSiteDevicePage?.isNotEmpty() == true
    }catch (e: Throwable){
        e.printStackTrace()
        false
    }
}
