/*
 * Sets a device's system language from a language name in the request. callApi converts the name
 * to a numeric code with LanguageSupportEnum, sends it through DeviceConfigApi, and returns the
 * SDK's success flag with an empty DTO.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LanguageSupportEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

internal object SetDeviceLanguageApi : BaseNetDeviceHandler<DeviceSysLanguageRequestParamDTO, DeviceSysLanguageResponseDTO>() {
    /** API name */
    override fun getApiName(): String
        = NetDeviceApiEnum.SET_DEVICE_SYSTEM_LANGUAGE.apiName
    override fun usesBatch(): Boolean = true


    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: DeviceSysLanguageRequestParamDTO): BaseResponseDTO<DeviceSysLanguageResponseDTO> {

        // The !! throws a NullPointerException when language is null, before any SDK call is made.
        val languageId = LanguageSupportEnum.languageCode(requestParam.language!!)

        Log.i(TAG1, "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.language!!}, $languageId")

        // The Boolean result is the only outcome the caller gets back.
        val isSuccess = DeviceConfigApi.setDeviceSystemLanguage(requestParam.loginHandleLong, languageId)

        // The DTO carries no MAC and no language, so callers learn only whether the set succeeded.
        val responseDto = DeviceSysLanguageResponseDTO()

        val response = BaseResponseDTO<DeviceSysLanguageResponseDTO>(isSuccess, responseDto)

        return response
    }


    private const val TAG1: String = "ApiSystemLanguageSetImpl"


}
