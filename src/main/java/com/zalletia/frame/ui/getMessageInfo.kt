/*
 * Fetches message info for the view model's current site over the network.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.MessageInfo
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun getMessageInfo(model: MainViewModel): MessageInfo? {
    return try {
        NetworkAdapter.getInstance().getMessageInfo(model.currentSiteId)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception is logged and turned into null here.
        null
    }
}
