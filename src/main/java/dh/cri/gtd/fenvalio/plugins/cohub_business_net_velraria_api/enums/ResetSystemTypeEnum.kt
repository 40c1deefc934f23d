/*
 * Integer codes for the two reset kinds: hard is 0, soft is 1.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

enum class ResetSystemTypeEnum(val code:Int){
    HARD_RESET(0),//硬重启
    SOFT_RESET(1) //软重启
}
