/*
 * Response payload that carries the numeric handle returned when an upgrade is started.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * A response without upgradeHandle leaves -1, not 0.
 */
data class StartUpgradeResponseDataDTO(
    @SerializedName("upgradeHandle")
    val upgradeHandle: Long = -1
) : BaseResponseDataDTO()
