/*
 * Base parameter that carries a device MAC and a device type, both empty strings by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

open class BaseRequestParamDTO {
    var deviceMac = ""

    var deviceType = ""
}
