/*
 * Immutable holder pairing two integer counts with an array of NetNortalixInfoPartial entries,
 * which is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class NetCfgNortalixInfoPartial(
    val nMaxNortaLixNum: Int = 0,
    val nRetNortaLixNum: Int = 0,
    val pstuNortaLixInfo: Array<NetNortalixInfoPartial> = emptyArray()
)
