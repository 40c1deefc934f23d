/*
 * Asks the device for its production definition and turns the szLanguages byte buffers into two
 * parallel lists. The first holds the device's own language names and the second the matching app
 * locale names from LanguageSupportEnum.toLocaleLanguage. Null entries, and entries that trim to
 * an empty string, are skipped. Both lists grow in the same branch, so they stay equal in length
 * and index-aligned. The response always carries a DTO with the device MAC; its lists are empty
 * when the call fails or returns no data.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log
import api.core.BaseNetDeviceHandler
import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceLanguageSupportRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceLanguageSupportResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LanguageSupportEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object LanguageSupportGetApi :
    BaseNetDeviceHandler<DeviceLanguageSupportRequestDTO, DeviceLanguageSupportResponseDTO>() {

    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.GET_DEVICE_LANGUAGE_SUPPORT.apiName

    /**
     * The log tag ApiLanguageSupportGetImpl has 25 characters, which is more than Android lint's
     * 23-character tag limit. This annotation silences that warning.
     */
    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: DeviceLanguageSupportRequestDTO): BaseResponseDTO<DeviceLanguageSupportResponseDTO> {
        Log.i("ApiLanguageSupportGetImpl", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")
        val result = DeviceConfigApi.instance.getProductionDefinition2(
            requestParam.loginHandleLong
        )

        val responseData = DeviceLanguageSupportResponseDTO()
        responseData.deviceMac = requestParam.deviceMac

        // 设备支持的语音名集合
        if (result.success && result.data != null) {
            val definition = result.data!!
            Log.i("LanguageSupport", "LanguagesNum: " + definition.nLanguagesNum)
            // The loop walks every entry of szLanguages. nLanguagesNum is only logged and does not
            // bound the loop, so entries are filtered by their content instead.
            for (bytes in definition.szLanguages) {
                // A null buffer maps to null here, so the check below drops it.
                val oneLanguage = if (bytes != null) bytes.trimBytesToString() else null

                // For entries [A, empty, B], only A and B are added, at indices 0 and 1 in both
                // lists.
                if (oneLanguage != null && oneLanguage.isNotEmpty()) {
                    // 设备语音名
                    responseData.languageList.add(oneLanguage)

                    // APP语言名称
                    responseData.localeLanguageList.add(LanguageSupportEnum.toLocaleLanguage(oneLanguage))
                }
            }
        }

        // A new Gson instance is created on every call, only to write this log line.
        Log.i("LanguageSupport", "responseData json: ${Gson().toJson(responseData)}")
        return BaseResponseDTO(
            success = result.success,
            data = responseData
        )
    }
}
