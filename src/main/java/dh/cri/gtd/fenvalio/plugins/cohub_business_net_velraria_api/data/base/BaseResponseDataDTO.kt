/*
 * Base response data that carries the device MAC address, empty by default, for subclasses to
 * extend.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

open class BaseResponseDataDTO {
    /**
     * 设备mac地址
     */
    var deviceMac = ""

}
