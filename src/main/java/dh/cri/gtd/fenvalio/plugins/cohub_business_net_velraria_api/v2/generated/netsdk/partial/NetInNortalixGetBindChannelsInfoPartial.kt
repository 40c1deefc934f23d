package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Defaults to 128 Int slots. nNortaLixIDNum starts at zero, not at the array length.
 */
data class NetInNortalixGetBindChannelsInfoPartial(
    val nNortaLixIDNum: Int = 0,
    val nNortaLixIDs: IntArray = IntArray(128)
)
