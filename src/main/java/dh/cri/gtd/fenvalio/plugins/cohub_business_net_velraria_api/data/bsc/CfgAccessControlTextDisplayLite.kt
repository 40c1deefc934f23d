package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

/**
 * Holds the open-door tip type, which defaults to 0 rather than null.
 */
data class CfgAccessControlTextDisplayLite(
    var nOpenDoorTipType: Int? = 0

) {
    companion object {

    }
}
