/*
 * Enumerates three format-capability levels, each tied to an integer code from 0 to 2.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.storage

enum class FormatCapsType(val type: Int) {
    NO_SUPPORT(0), STATUS(1), PROGRESS(2)
}
