/*
 * Response data of ten Float readings and one Int, nStateofCharge, all starting at zero.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetPFMStatusResponseParamDataDTO : BaseResponseDataDTO() {
    /**
     * The f prefix marks Float fields, and each POE field mirrors a plain input or output field.
     */
    var fInputVoltage: Float = 0F
    var fOutputCurrent: Float = 0F
    var fOutputPower: Float = 0F
    var fOutputVoltage: Float = 0F
    var fPOEInputCurrent: Float = 0F
    var fPOEInputPower: Float = 0F
    var fPOEInputVoltage: Float = 0F
    var fPOEOutputCurrent: Float = 0F
    var fPOEOutputPower: Float = 0F
    var fPOEOutputVoltage: Float = 0F
    /**
     * The n prefix marks the only Int field, which stays 0 unless it is assigned.
     */
    var nStateofCharge: Int = 0
}
