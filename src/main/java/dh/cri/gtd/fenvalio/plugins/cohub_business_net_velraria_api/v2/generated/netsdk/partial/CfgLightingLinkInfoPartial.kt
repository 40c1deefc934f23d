/*
 * Holds lighting-link settings: enable and flicker values, duration and brightness, and a
 * white-light schedule of 8 rows of 6 time sections (48 entries by default).
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Because this is a data class, equals and hashCode compare the nested schedule array by
 * reference, not by its contents.
 */
data class CfgLightingLinkInfoPartial(
    val bEnable: Boolean = false,
    val emFilckerLightType: Int = 0,
    val emLightlinkType: Int = 0,
    val fFilckerIntevalTime: Float = 0f,
    val nFilckerTimes: Int = 0,
    val nLightDuration: Int = 0,
    val nLightBright: Int = 0,
    val stuWhiteLightTimeSection: Array<Array<CfgTimeSectionPartial>> =
        Array(8) { Array(6) { CfgTimeSectionPartial() } },
    val bWLTimeSectionEnable: Boolean = false,
    val bEventUpAuto: Boolean = false
)
