/*
 * Fetches the poster for the channel reported by Business, using the same log-and-return-null
 * handling for any thrown exception.
 */
package com.zalletia.frame.ui

import com.talberel.businesslogic.base.Business
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun getPoster(): GetPosterResp? {
    return try {
        NetworkAdapter.getInstance().getPoster(Business.getInstance().getChannel())
    } catch (e: Exception) {
        e.printStackTrace()
        // Callers must treat null as a possibly failed request.
        null
    }
}
