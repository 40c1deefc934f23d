/*
 * Serializes upgradeHandle under the key "upgradeHandle" next to the inherited loginHandle, as a
 * Long that defaults to 0L.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class SendUpgradeReqParamDTO(
    @SerializedName("upgradeHandle")
    var upgradeHandle: Long = 0L
) : BaseInSessionRequestParamDTO()
