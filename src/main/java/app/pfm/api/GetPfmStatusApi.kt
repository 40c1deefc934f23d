/*
 * Fetches the electrical status of a PFM device through NetSdkApiModule.getMiscElecInfo and copies
 * it into the plugin's response DTO. The request's login handle, ip and port are sent, together
 * with getLocalIp() as the sub-device MAC argument.
 */
package app.pfm.api

import android.util.Log
import com.company.NetSDK.NET_OUT_GET_MISC_ELEC_INFO
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMStatusRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMStatusResponseParamDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetPfmStatusApi : BaseNetDeviceApi<GetPFMStatusRequestParamDTO, GetPFMStatusResponseParamDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_PFM_STATUS_INFO.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetPFMStatusRequestParamDTO): BaseResponseDTO<GetPFMStatusResponseParamDataDTO> {
        var elecInfo: BaseResponseDTO<NET_OUT_GET_MISC_ELEC_INFO> =
           NetSdkApiModule.getMiscElecInfo(
               requestParam.loginHandleLong,
               ip = requestParam.ip,
               port = requestParam.port,
               subDeviceMac = getLocalIp()
           )

        val data = elecInfo.data
        // A null data payload yields a default BaseResponseDTO, which drops the SDK success flag.
        return if (data == null) {
            BaseResponseDTO()
        } else {
            // All eleven readings (voltages, currents, powers and state of charge) are copied
            // field by field under the same names. A reading added to the SDK structure is not
            // carried over unless a line is added here.
            var result = GetPFMStatusResponseParamDataDTO().apply {
                fInputVoltage = data.fInputVoltage
                fOutputCurrent = data.fOutputCurrent
                fOutputPower = data.fOutputPower
                fOutputVoltage = data.fOutputVoltage
                fPOEInputCurrent = data.fPOEInputCurrent
                fPOEInputVoltage = data.fPOEInputVoltage
                fPOEInputPower = data.fPOEInputPower
                fPOEOutputCurrent = data.fPOEOutputCurrent
                fPOEOutputPower = data.fPOEOutputPower
                fPOEOutputVoltage = data.fPOEOutputVoltage
                nStateofCharge = data.nStateofCharge
            }
            Log.e("NetSdkApiModule", "getPFMStatusInfo\n${Gson().toJson(result)}")
            // The SDK response's success flag is passed through as is.
            BaseResponseDTO(
                elecInfo.success,
                result
            )
        }
    }
}
