/*
 * Pairs a FindSonSearchedDeviceListParam with findSonSearchedDeviceList, yielding that Call for
 * whichever IMobileApi is handed in.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListParam
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListResp
import retrofit2.Call

/**
 * The class name drops the Son part of the API method and param type it forwards to.
 */
internal class FindSearchedDeviceListRequest(private val param: FindSonSearchedDeviceListParam) : (IMobileApi) -> Call<FindSonSearchedDeviceListResp> {
    override fun invoke(execute: IMobileApi): Call<FindSonSearchedDeviceListResp> = execute.findSonSearchedDeviceList(param)
}
