/*
 * Response data for national-standard access configuration: a multi-channel flag and a list of
 * StuSipServerInfo entries.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Unlike isMultiChannel, stuSipServerInfos has no default, so callers constructing this must
 * supply it.
 */
data class GetNationalAccessConfigResponseDataDTO(
    // 是否多通道
    @SerializedName("isMultiChannel")
    var isMultiChannel: Boolean = false,
    // 国标接入配置列表
    @SerializedName("stuSipServerInfos")
    val stuSipServerInfos: MutableList<StuSipServerInfo>
) : BaseResponseDataDTO()
