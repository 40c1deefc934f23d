/*
 * Wraps the network call that cancels a site's trusteeship, returning its result, or null if the
 * call throws anything.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun cancelSiteTrusteeshipResult(siteId: String, companyId: String, reason: String, deleteSite: Boolean, retainFlag: Boolean)
= try {
    NetworkAdapter.getInstance()
        .cancelTrusteeship(siteId, companyId, reason, deleteSite, retainFlag)
}catch (e: Throwable){
    e.printStackTrace()
    null
}
