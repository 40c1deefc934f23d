/*
 * Defers a QR-code analysis request: the stored params wait until a caller supplies an IMobileApi
 * to invoke.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp
import retrofit2.Call

internal class AnalysisDeviceQrCodeRequest(private val params: AnalysisDeviceQrCodeParam) :
    (IMobileApi) -> Call<AnalysisDeviceQrCodeResp> {
    /**
     * Returns the Call from analysisDeviceQrCode built with those params.
     */
    override fun invoke(api: IMobileApi) = api.analysisDeviceQrCode(params)
}
