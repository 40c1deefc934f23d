/*
 * Sends a request to revoke a site approval with the given operate type; any throwable,
 * cancellation included, is printed and mapped to a null response.
 */
package com.zalletia.frame.ui

import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

private suspend fun MainViewModel.revokeApplyResult(
        siteId: String,
        operateType: String
    ): RevokeSiteApprovalResp? =
        try {
            NetworkAdapter.getInstance().revokeSiteApproval(siteId, operateType)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
