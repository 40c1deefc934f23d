/*
 * Queries a site by id, then under the view model's shared mutex writes it to the site store,
 * notifies listeners, publishes a success state and makes it the current site.
 */
package com.zalletia.frame.ui

import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun refreshCurrentSiteInfo(model: MainViewModel,siteId:String) {

    // The network query runs before the lock is taken, so the lock is held only for the local
    // update.
    var siteInfo = NetworkAdapter.getInstance().querySiteInfoById(siteId)

    MainViewModel.mutex.withLock {

        // Only apply the refreshed info when it still belongs to the current site
        if (siteInfo != null && siteInfo?.siteId == SiteManager.getInstance().currentSite?.siteId) {
            withContext(Dispatchers.IO) {
                SiteManager.getInstance().addOrUpdateBatchTask(mutableListOf<SiteEntity>(siteInfo!!))
            }
            SiteManager.getInstance().notifySiteUpdate()
            model._currentSiteState.value = SiteManager.CurrentSiteState.Success(siteInfo!!, false)
            SiteManager.getInstance().currentSite = siteInfo
        }

    }
}
