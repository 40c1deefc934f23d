/*
 * Reads a device's current system language over an existing login handle and returns it both as
 * the SDK language code and as a language string. A new AV_CFG_Language is filled in place by
 * NetSdkApiModule.getDeviceSystemLanguage. Its emLanguage is mapped through
 * LanguageSupportEnum.toLanguageString, and both values go into a response DTO along with the
 * device MAC. The SDK call's result becomes the success flag of the returned BaseResponseDTO.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log

import com.company.NetSDK.AV_CFG_Language

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LanguageSupportEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取设备的系统语言
 */
object SystemLanguageGetApi :
    BaseNetDeviceApi<DeviceSysLanguageRequestParamDTO, DeviceSysLanguageResponseDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_DEVICE_SYSTEM_LANGUAGE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: DeviceSysLanguageRequestParamDTO): BaseResponseDTO<DeviceSysLanguageResponseDTO> {
        Log.i("ApiSystemLanguageGetImpl", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")

        var avCfgLanguage = AV_CFG_Language();
        // The SDK call writes into avCfgLanguage, and its result is not checked before emLanguage
        // is read. After a failed call, the response carries whatever emLanguage the freshly
        // constructed struct holds, so callers must check the result flag.
        val result = NetSdkApiModule.getDeviceSystemLanguage(requestParam.loginHandleLong, avCfgLanguage);

        // 获取到语言枚举唯一标识
        val emLanguage = avCfgLanguage.emLanguage

        // 转换为语言字符串
        val languageStr = LanguageSupportEnum.toLanguageString(emLanguage);

        // deviceMac is copied from the request so that each response can be matched to the device
        // it came from.
        var response = DeviceSysLanguageResponseDTO();
        response.deviceMac = requestParam.deviceMac;
        response.emLanguage = emLanguage;
        response.languageStr = languageStr;

        Log.i("ApiSystemLanguageGetImpl", "getDeviceSystemLanguage, result:${result}" +
            ",emLanguage:${emLanguage},languageStr:${languageStr}")
        // The response body is returned on failure as well as on success; only the first argument
        // tells them apart.
        return BaseResponseDTO(result, response);

    }
}
