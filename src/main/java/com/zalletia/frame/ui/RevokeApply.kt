/*
 * Revokes a site approval for the given site id and operate type, giving null on failure.
 */
package com.zalletia.frame.ui

import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun revokeApply(siteId: String, operateType: String): RevokeSiteApprovalResp? {
    return try {
        NetworkAdapter.getInstance().revokeSiteApproval(
            siteId,
            operateType
        )
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}
