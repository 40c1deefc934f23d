/*
 * Fetches the WAN types a device supports for a login handle and returns them as a list of ints in
 * GetWanTypeCapsResponseDataDTO. Null data, or any exception while reading "WANTypeList", yields a
 * default BaseResponseDTO. Otherwise the success flag and error code come from the service result.
 */
package app.wan

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanTypeCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanTypeCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GetWanTypeCapsApi : BaseNetDeviceHandler<GetWanTypeCapsRequestParamDTO, GetWanTypeCapsResponseDataDTO>() {
    override fun getApiName(): String = NetDeviceApiEnum.GET_WAN_TYPE_CAPS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetWanTypeCapsRequestParamDTO): BaseResponseDTO<GetWanTypeCapsResponseDataDTO> {
        val result = TslDeviceService.getInstance().getSupportWanTypeList(requestParam.loginHandle)
        val responseData = result.data ?: return BaseResponseDTO()
        try {
            // Reading, parsing and building the response all sit inside the try. A JSON array such
            // as [0, 1] becomes listOf(0, 1).
            val typeListArray = responseData.getAsJsonArray("WANTypeList")
            // Parsed with an explicit Int element type.
            val typeList: List<Int> = Gson().fromJson(typeListArray, object : TypeToken<List<Int>>() {}.type)
            val dataDto = GetWanTypeCapsResponseDataDTO(typeList)
            return BaseResponseDTO(result.success, dataDto, result.errorCode)
        } catch (e: Exception) {
            // A missing or unparseable type list yields an empty response
        }

        // Reached only after an exception. The service's success flag and error code are not
        // carried into this response.
        return BaseResponseDTO()
    }
}
