/*
 * Reads a device's current system language over the SDK and returns it as both the raw enum value
 * and a readable name, tagged with the request's device MAC. The base handler learns the API name
 * and batch flag from the two small overrides, then calls callApi with the login handle. callApi
 * fills a fresh AV_CFG_Language through DeviceConfigApi, converts its emLanguage with
 * LanguageSupportEnum, and wraps the DTO with the SDK call's success flag.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log

import com.company.NetSDK.AV_CFG_Language

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LanguageSupportEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

internal object GetDeviceLanguageApi : BaseNetDeviceHandler<DeviceSysLanguageRequestParamDTO, DeviceSysLanguageResponseDTO>() {
    /** API name */
    override fun getApiName(): String
        = NetDeviceApiEnum.GET_DEVICE_SYSTEM_LANGUAGE.apiName
    override fun usesBatch(): Boolean = true


    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: DeviceSysLanguageRequestParamDTO): BaseResponseDTO<DeviceSysLanguageResponseDTO> {
        Log.i(TAG1, "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")

        val languageInfo = AV_CFG_Language()

        // The SDK call fills languageInfo in place, and its Boolean result becomes the response's
        // success flag.
        val isSuccess = DeviceConfigApi.getDeviceSystemLanguage(requestParam.loginHandleLong, languageInfo)

        // The name lookup runs even when the call failed, so on failure it describes whatever
        // emLanguage the freshly built struct holds.
        val languageStr = LanguageSupportEnum.languageName(languageInfo.emLanguage)

        val responseDto = DeviceSysLanguageResponseDTO().apply {
            deviceMac = requestParam.deviceMac
            emLanguage = languageInfo.emLanguage
            this.languageStr = languageStr
        }

        Log.i(TAG1, "getDeviceSystemLanguage, result:$isSuccess,emLanguage:${languageInfo.emLanguage},languageStr:$languageStr")
        // The filled DTO is returned on failure as well, so callers must check the success flag
        // before trusting emLanguage.
        val response = BaseResponseDTO<DeviceSysLanguageResponseDTO>(isSuccess, responseDto)
        return response
    }


    private const val TAG1: String = "ApiSystemLanguageGetImpl"


}
