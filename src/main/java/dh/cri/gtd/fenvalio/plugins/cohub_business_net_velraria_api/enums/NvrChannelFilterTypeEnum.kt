/*
 * Pairs each NVR channel filter with its integer code: ALL is 0, REMOTE is 1.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

enum class NvrChannelFilterTypeEnum(val code:Int) {
    ALL(0),
    REMOTE(1)
}
