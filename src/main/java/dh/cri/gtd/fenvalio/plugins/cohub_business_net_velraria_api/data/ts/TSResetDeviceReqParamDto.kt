/*
 * Serializes the type under the key "type" on top of BaseTTLVInSessionRequestParamDTO, and it
 * defaults to 0 when unset.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSResetDeviceReqParamDto(
    @SerializedName("type")
    var type: Int = 0
) : BaseTTLVInSessionRequestParamDTO()
