/*
 * Bundles two counts, a flag, a camera type and 128 default supported-rule entries.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgNumberstatMultInfoPartial(
    val nMaxRules: Int = 0,
    val bHiddenDetailEnable: Boolean = false,
    val nCameraType: Int = 0,
    val nMaxSupportedRulesNum: Int = 0,
    val stuSupportedRules: Array<CfgSupportedRulesInfoPartial> = Array(128) {
        /**
         * Each of the 128 slots gets its own default instance.
         */
        CfgSupportedRulesInfoPartial()
    },
)
