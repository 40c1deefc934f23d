/*
 * Suspend wrapper that turns any Exception from the upgrade-count request into a null result.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter

/**
 * 获取当前站点的设备升级数量
 */
suspend fun requestUpgradeNumber(): Int? {
    return try {
        // With no current site, an empty site id is still sent instead of skipping the call.
        NetworkAdapter.getInstance().getDeviceUpgradeNum(
            SiteManager.getInstance().currentSite?.siteId ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
