package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Value holder for a file array and two counts, defaulting to empty or zero.
 */
data class SdkOutListRemoteFilePartial(
    val pstuFiles: Array<SdkRemoteFileInfoPartial> = emptyArray(),
    val nMaxFileCount: Int = 0,
    val nRetFileCount: Int = 0
)
