package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

/**
 * A device time as the bridge passes it: calendar fields, and for daylight-saving rules the week
 * of the month.
 */
class CommonTimeDTO {
    var year = 0
    var month = 0
    var week = 0
    var day = 0
    var hour = 0
    var minute = 0
    var second = 0
}
