/*
 * Request parameters for a device reboot, added on top of the fields of the session request base
 * class.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSRebootDeviceReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    //1.reboot 2.scheduledReboot
    @SerializedName("operate")
    var operate: Int = 0
    /**
     * operate defaults to 0, which is outside the documented codes 1 and 2, so it needs setting
     * before the request is sent.
     */
    @SerializedName("delay")
    var delay: Int = 0
}
