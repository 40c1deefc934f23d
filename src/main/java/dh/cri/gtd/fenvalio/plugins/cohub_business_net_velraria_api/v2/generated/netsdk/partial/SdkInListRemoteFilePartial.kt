/*
 * Value holder whose fields all have defaults, so callers may omit any of them.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class SdkInListRemoteFilePartial(
    val pszPath: String = "",
    val bFileNameOnly: Boolean = false,
    val emCondition: Int = 0
)
