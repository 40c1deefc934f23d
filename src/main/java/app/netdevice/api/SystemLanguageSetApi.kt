/*
 * Sets a device's system language from a language string in the request. The string is mapped to
 * the SDK language code with LanguageSupportEnum.toEmLanguage. That code is passed with the login
 * handle to NetSdkApiModule.setSystemLanguage. Only the resulting boolean carries information: the
 * returned DTO is always empty.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.DeviceSysLanguageResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LanguageSupportEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 *
 * 设置设备的系统语言
 */
object SystemLanguageSetApi :
    BaseNetDeviceApi<DeviceSysLanguageRequestParamDTO, DeviceSysLanguageResponseDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_DEVICE_SYSTEM_LANGUAGE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }


    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: DeviceSysLanguageRequestParamDTO): BaseResponseDTO<DeviceSysLanguageResponseDTO> {

        // 通过枚举的字符串，获取到对应系统语言的唯一标识
        val emLanguage = LanguageSupportEnum.toEmLanguage(requestParam.language!!);

        Log.i(
            "ApiSystemLanguageSetImpl", "doRequest: +++, ${requestParam.loginHandleLong}, " +
                    "${requestParam.language!!}, $emLanguage"
        );

        // The boolean from the SDK is the whole outcome of the request. No field of the response
        // DTO is filled, either on success or on failure.
        var result: Boolean = NetSdkApiModule.setSystemLanguage(
            requestParam.loginHandleLong,
            emLanguage
        );

        //  当前接口响应为空
        return BaseResponseDTO(result, DeviceSysLanguageResponseDTO());
    }
}
