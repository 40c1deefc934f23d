package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * NET_OUT_NORTALIX_GET_CAPS (v2)
 */
data class NetOutNortalixGetCapsPartial(val nNortaLixMaxNum: Int = 0)
