/*
 * Fetches the devices that can be upgraded in the given site, or null when the call throws.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun getCanUpgradeDeviceListResult(currentSiteId: String?) = try {
    NetworkAdapter.getInstance().getCanUpgradeDeviceList(currentSiteId)
}catch (e: Throwable){
    e.printStackTrace()
   null
}
