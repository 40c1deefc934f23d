/*
 * Holds a RevokeSiteApprovalParam and, when applied to an IMobileApi, returns that API's
 * revokeSiteApproval Call without sending it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalParam
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class RevokeSiteApprovalRequest(private val params: RevokeSiteApprovalParam) :
    Function1<IMobileApi, Call<RevokeSiteApprovalResp>> {
    /**
     * Every invoke reuses the same params instance and yields a new Call.
     */
    override fun invoke(execute: IMobileApi): Call<RevokeSiteApprovalResp> {
        return execute.revokeSiteApproval(params)
    }
}
