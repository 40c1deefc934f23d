/*
 * Queries a device's production definition through its login handle and turns the language slots
 * into two lists: the raw language names and the locale values LanguageSupportEnum maps them to.
 * The response always carries the request's device MAC. Its success flag is copied from the query,
 * so a failed query yields success false with both lists empty.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceLanguageSupportRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceLanguageSupportResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LanguageSupportEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import util.getStr

/**
 * @Description: 设备支持语言获取
 */
object DeviceLanguageSupportGetApi :
    BaseNetDeviceApi<DeviceLanguageSupportRequestDTO, DeviceLanguageSupportResponseDTO>() {

    override fun getLogTag(): String =
        NetDeviceApiEnum.GET_DEVICE_LANGUAGE_SUPPORT.apiName

    override fun isBatch(): Boolean =
        true

    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: DeviceLanguageSupportRequestDTO): BaseResponseDTO<DeviceLanguageSupportResponseDTO> {
        Log.i(
            "ApiLanguageSupportGetImpl",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        // The login handle picks the connected device, and no other request field is sent to the
        // query.
        val resultDTO = NetSdkApiModule.queryProductionDefinition2(requestParam.loginHandleLong)
        val responseDTO = DeviceLanguageSupportResponseDTO()
        responseDTO.deviceMac = requestParam.deviceMac
        // Both checks are needed: a result with success true but null data still returns empty
        // lists instead of reaching the !! reads below.
        if (resultDTO.success && resultDTO.data != null) {
            Log.i(
                "LanguageSupport", "LanguagesNum: ${
                    resultDTO.data!!.nLanguagesNum
                }"
            )
            val languageArray = resultDTO.data!!.szLanguages
            // Slots whose getStr result is null or empty are skipped, and each kept name adds one
            // entry to each list, so the lists stay index-aligned; for slots [name, empty, null]
            // each list gets exactly one entry.
            for (item in languageArray) {
                val translation = item?.getStr()
                if (translation != null && translation.isNotEmpty()) {
                    responseDTO.languageList.add(translation)
                    responseDTO.localeLanguageList.add(LanguageSupportEnum.getLocaleLanguage(translation))
                }
            }
        }
        Log.i("LanguageSupport", "responseData json: ${Gson().toJson(responseDTO)}")
        return BaseResponseDTO(resultDTO.success, responseDTO)
    }

}
