/*
 * Response data carrying the DDNS configuration as a mutable list of DdnsServerDTO records; the
 * list has no default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetDdnsConfigResponseDataDTO(
    // 记录数组
    @SerializedName("ddnsServerList")
    val ddnsServerList: MutableList<DdnsServerDTO>
) : BaseResponseDataDTO()
