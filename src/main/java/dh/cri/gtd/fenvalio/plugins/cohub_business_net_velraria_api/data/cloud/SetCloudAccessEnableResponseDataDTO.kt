/*
 * Holds an enable flag that is false until set; it has no @SerializedName, so its key is the
 * property name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SetCloudAccessEnableResponseDataDTO(
    var enable: Boolean = false
) : BaseResponseDataDTO()
