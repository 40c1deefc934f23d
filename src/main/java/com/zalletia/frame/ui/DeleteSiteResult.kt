/*
 * Deletes a site by id, yielding the response or null on any throwable.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun deleteSiteResult(id: String) = try {
     NetworkAdapter.getInstance().deleteSite(id)
}catch (e: Throwable){
    e.printStackTrace()
    null
}
