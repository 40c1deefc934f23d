/*
 * Groups two count-and-array pairs whose arrays default to 128 slots; it holds values and has no
 * logic.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * By default both counts are 0, nNortaLixIDs is all zeros, and every stuInfo slot holds its own
 * default-built element.
 */
data class NetInNortalixSetBindChannelsInfoPartial(
    val nNortaLixIDNum: Int = 0,
    val nNortaLixIDs: IntArray = IntArray(128),
    val nInfoNum: Int = 0,
    val stuInfo: Array<NetBindChannelsInfoPartial> = Array(128) { NetBindChannelsInfoPartial() },
)
