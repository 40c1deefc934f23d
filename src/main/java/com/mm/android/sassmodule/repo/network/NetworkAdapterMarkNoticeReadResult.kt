/*
 * Holds a NoticeMarkReadParam and yields the noticeMarkRead Retrofit call once applied to an
 * IMobileApi.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadParam
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadResp

import retrofit2.Call

private class NetworkAdapterMarkNoticeReadResult(private val param: NoticeMarkReadParam) :
    (IMobileApi) -> Call<NoticeMarkReadResp> {

    /**
     * Only constructs the request. The Call still has to be executed or enqueued by the caller to
     * reach the server.
     */
    override fun invoke(mobileApi: IMobileApi): Call<NoticeMarkReadResp> {
        return mobileApi.noticeMarkRead(param)
    }
}
