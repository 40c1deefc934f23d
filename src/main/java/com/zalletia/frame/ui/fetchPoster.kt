/*
 * Requests the poster for the business singleton's channel through the network adapter.
 */
package com.zalletia.frame.ui

import com.talberel.businesslogic.base.Business
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun MainViewModel.fetchPoster(): GetPosterResp? {
    return try {
        NetworkAdapter.getInstance().getPoster(Business.getInstance().channel)
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Exceptions are printed and swallowed, so callers see null on failure.
        null
    }
}
