/*
 * Asks NetworkAdapter for the device upgrade number of the current site; any exception is printed
 * and the caller gets null instead.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter

private suspend fun MainViewModel.loadDeviceUpgradeNumber(): Int? {
        try {
            var siteId = SiteManager.getInstance().currentSite?.siteId ?: ""
            return NetworkAdapter.getInstance().getDeviceUpgradeNum(siteId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
