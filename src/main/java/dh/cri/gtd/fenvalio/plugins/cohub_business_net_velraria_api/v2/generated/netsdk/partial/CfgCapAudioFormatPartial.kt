/*
 * Holds a compression code, a count and a fixed array of 32 default property entries.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgCapAudioFormatPartial(

    val emCompression: Int = 0,
    val nPropertyNum: Int = 0,
    val stuProperty: Array<CfgAudioPropertyPartial> = Array(32) { CfgAudioPropertyPartial() },
)
