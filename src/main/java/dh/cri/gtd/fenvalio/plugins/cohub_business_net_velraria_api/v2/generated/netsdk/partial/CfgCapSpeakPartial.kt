/*
 * Immutable holder for speaker capabilities: audio formats, audio play paths, a voice play plan
 * and a siren-support flag.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Counts are set separately from the array sizes, so by default both counts are 0 while 16 formats
 * and 8 play paths are preallocated.
 */
data class CfgCapSpeakPartial(
    val nAudioCapNum: Int = 0,
    val stuAudioCap: Array<CfgCapAudioFormatPartial> = Array(16) { CfgCapAudioFormatPartial() },
    val nAudioPlayPathNum: Int = 0,
    val stuAudioPlayPath: Array<CfgAudioPlayPathPartial> = Array(8) { CfgAudioPlayPathPartial() },
    val stuVoicePlayPlan: CfgVoicePlayPlanPartial = CfgVoicePlayPlanPartial(),
    val bSupportSiren: Boolean = false
)
