/*
 * Groups three integer audio settings, each defaulting to zero.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgAudioPropertyPartial(

    val nBitRate: Int = 0,
    val nSampleBit: Int = 0,
    val nSampleRate: Int = 0,
)
