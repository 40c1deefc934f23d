/*
 * Asks the network adapter for message info about the view model's current site id.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.MessageInfo
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun MainViewModel.fetchMessageInfo(): MessageInfo? {
    return try {
        NetworkAdapter.getInstance().getMessageInfo(currentSiteId)
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Any exception becomes null, so null means failure.
        null
    }
}
