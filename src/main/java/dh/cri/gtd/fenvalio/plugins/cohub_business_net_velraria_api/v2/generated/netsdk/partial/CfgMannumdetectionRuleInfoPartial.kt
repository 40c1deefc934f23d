/*
 * Wraps one integer, nMaxRules, as an immutable value that defaults to zero.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgMannumdetectionRuleInfoPartial(
    val nMaxRules: Int = 0,
)
