package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO (v2)
 */
data class NetOutNortalixGetBindChannelsInfoPartial(val nInfoNum: Int = 0, val stuInfo: Array<NetBindChannelsInfoPartial> = Array(128) { NetBindChannelsInfoPartial() })
