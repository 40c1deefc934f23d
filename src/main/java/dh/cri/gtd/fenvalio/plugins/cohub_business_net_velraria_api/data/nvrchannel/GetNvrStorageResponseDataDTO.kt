/*
 * Holds totalSpace and useSpace as Doubles, both 0.0 until set, each keyed by its property name,
 * since neither has @SerializedName.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetNvrStorageResponseDataDTO(
    var totalSpace: Double = 0.0,
    var useSpace: Double = 0.0
) : BaseResponseDataDTO()
