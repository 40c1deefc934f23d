/*
 * Queries whether the site workbench is enabled for a site and model type, and returns null on
 * failure.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun getDeviceCountStateResult(mSiteId: String, modelType: Int?) = try {
    NetworkAdapter.getInstance().getSiteWorkbenchEnable(mSiteId, modelType)
}catch (e: Throwable){
    e.printStackTrace()
    null
}
