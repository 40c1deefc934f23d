/*
 * Stores a GetChannelListPicParam and, when invoked with an IMobileApi, returns its
 * getChannelListPic call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicResp
import retrofit2.Call

internal class GetChannelListPicRequest(private val param: GetChannelListPicParam) : (IMobileApi) -> Call<GetChannelListPicResp> {
    /**
     * Each invoke reuses the same param object; the returned Call has not been started.
     */
    override fun invoke(execute: IMobileApi): Call<GetChannelListPicResp> = execute.getChannelListPic(param)
}
