/*
 * Reads the WAN types a device supports from TtlvApiModule.getWanTypeCaps and returns them as a
 * list of Ints. Parsing is wrapped in try/catch, so malformed "WANTypeList" content yields a
 * default BaseResponseDTO instead of an exception. Otherwise success and errorCode are copied from
 * the device reply.
 */
package dorrovel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanTypeCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanTypeCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule
import java.lang.reflect.Type

object GetWanTypeCapsApi :
    BaseNetDeviceApi<GetWanTypeCapsRequestParamDTO, GetWanTypeCapsResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_WAN_TYPE_CAPS.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetWanTypeCapsRequestParamDTO): BaseResponseDTO<GetWanTypeCapsResponseDataDTO> {
        val netResp = TtlvApiModule.getWanTypeCaps(requestParam.loginHandle)
        val data = netResp.data ?: return BaseResponseDTO()
        // Any failure while parsing, such as a non-numeric element, ends in the catch below.
        return try {
            // Read with an explicit Int element type.
            val list: List<Int> = Gson().fromJson(
                data.getAsJsonArray("WANTypeList"),
                object : TypeToken<List<Int>>() {}.type
            )
            val dto = GetWanTypeCapsResponseDataDTO(wanTypeList = list)

            BaseResponseDTO(
                success = netResp.success,
                data = dto,
                errorCode = netResp.errorCode
            )
        } catch (e: Exception) {
            // The exception is dropped without logging, and the device's error code is lost.
            BaseResponseDTO()
        }

    }
}
