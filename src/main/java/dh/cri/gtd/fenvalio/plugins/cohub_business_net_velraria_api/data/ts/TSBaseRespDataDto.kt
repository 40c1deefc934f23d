/*
 * Base for these response data types, adding a numeric resultCode to the shared response fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * TS 返回基类,定义结果码
 */
open class TSBaseRespDataDto : BaseResponseDataDTO() {

    /**
     * Parsed as hex, so the default is 0x70000000 (1879048192), which stays unless the JSON
     * supplies resultCode.
     */
    @SerializedName("resultCode")
    var resultCode: Int = Integer.valueOf("70000000", 16)

}
